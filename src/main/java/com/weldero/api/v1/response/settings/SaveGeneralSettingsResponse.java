/*
 * Unlike its siblings it extends no envelope, so it exposes no results or meta.
 */
package com.weldero.api.v1.response.settings;

public class SaveGeneralSettingsResponse {
}
