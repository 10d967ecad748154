/*
 * Adds nothing to EmptyResponse; results are the Empty model.
 */
package com.weldero.api.v1.response.settings;

import com.weldero.api.v1.response.EmptyResponse;

public class ResyncResponse extends EmptyResponse {
}
