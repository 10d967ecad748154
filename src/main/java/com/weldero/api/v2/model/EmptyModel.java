/*
 * Holds a single nullable flag mapped from the "unimplemented" key.
 */
package com.weldero.api.v2.model;

import com.google.gson.annotations.SerializedName;

public class EmptyModel {
    @SerializedName("unimplemented")
    public Boolean unimplemented;
}
