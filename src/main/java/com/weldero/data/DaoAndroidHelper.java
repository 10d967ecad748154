/*
 * An empty class with no fields or methods; nothing in it runs.
 */
package com.weldero.data;

public class DaoAndroidHelper {

}
