package com.weldero.api.v1.model;

/**
 * This is an empty wrapper used for response serialization of responses which do not provide
 * any data.
 */
public class Empty {

}
