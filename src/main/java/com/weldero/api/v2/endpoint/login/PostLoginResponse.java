/*
 * Declares an empty type with no fields or methods of its own.
 */
package com.weldero.api.v2.endpoint.login;

public class PostLoginResponse {
}
