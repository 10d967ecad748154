package com.weldero.api.v1.model;

/**
 * One connection count of a RangeResult ("connections"). No field of it is read by the app.
 */
public class SrConnectionCount {

}
