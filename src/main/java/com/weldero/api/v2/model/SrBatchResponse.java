/*
 * Declares no fields, so Gson fills nothing into it.
 */
package com.weldero.api.v2.model;

public class SrBatchResponse {
}
