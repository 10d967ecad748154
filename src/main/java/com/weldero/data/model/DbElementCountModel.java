/*
 * Empty deprecated class that holds no fields and no methods.
 */
package com.weldero.data.model;

@Deprecated
public class DbElementCountModel {
}
