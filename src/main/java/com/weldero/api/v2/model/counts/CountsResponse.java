/*
 * Read-only Gson model of one screen's counts. The counts list and the meta block are parsed
 * independently, so either may be null.
 */
package com.weldero.api.v2.model.counts;

import com.google.gson.annotations.SerializedName;
import com.weldero.api.v2.model.connection.CountItem;
import com.weldero.api.v2.model.connection.Range;

import java.util.List;

/**
 * The counts of one screen together with the screen's metadata.
 */
public class CountsResponse {

    @SerializedName("counts")
    protected List<CountItem> counts;

    /**
     * The JSON key is meta, while the field and its getter use metadata.
     */
    @SerializedName("meta")
    protected Meta metadata;

    /**
     * Null when the reply lacks counts.
     */
    public List<CountItem> getCounts() {
        return counts;
    }

    /**
     * Null when the response has no meta.
     */
    public Meta getMetadata() {
        return metadata;
    }

    public static class Meta {

        @SerializedName("name")
        protected String name;

        @SerializedName("main_screen_image")
        protected String mainScreenImage;

        /**
         * Ranges reuse Range from the connection model package, just as counts reuse CountItem.
         */
        @SerializedName("ranges")
        protected List<Range> ranges;

        public String getName() {
            return name;
        }

        public String getMainScreenImage() {
            return mainScreenImage;
        }

        public List<Range> getRanges() {
            return ranges;
        }
    }
}
