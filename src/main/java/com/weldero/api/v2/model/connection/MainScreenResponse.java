/*
 * Read-only Gson model of the main screen's reply, holding just its list of counts.
 */
package com.weldero.api.v2.model.connection;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainScreenResponse {

    @SerializedName("counts")
    protected List<CountItem> counts;

    public List<CountItem> getCounts() {
        return counts;
    }
}
