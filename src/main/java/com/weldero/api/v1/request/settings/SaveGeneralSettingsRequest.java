/*
 * Declares a class with no members and no explicit superclass.
 */
package com.weldero.api.v1.request.settings;

public class SaveGeneralSettingsRequest {
}
