package com.weldero.api.v2.model.map;

/**
 * Response of the count of users without an exact location. Its content is not read.
 */
public class Count {
}
