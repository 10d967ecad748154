/*
 * Declares no members, so implementing it adds no methods to write.
 */
package com.weldero.app.stats.adapter;

public interface HasReorder {
}
