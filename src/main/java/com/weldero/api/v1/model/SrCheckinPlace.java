package com.weldero.api.v1.model;

/**
 * One checked-in place of a RangeResult ("checkedin_places"). No field of it is read by the app.
 */
public class SrCheckinPlace {

}
