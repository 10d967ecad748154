/*
 * Declares an empty model type with no fields or methods.
 */
package com.weldero.api.v2.debug.model;

public class BackdoorUserModel {
}
