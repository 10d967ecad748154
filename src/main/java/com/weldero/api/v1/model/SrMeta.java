package com.weldero.api.v1.model;

/**
 * The "meta" part of the v1 response envelope. No field of it is read by the app.
 */
public class SrMeta {

}
