/*
 * Pairs a summary kind, kept as the raw JSON string, with its count, and converts the string to a
 * SummaryType through fromStringParameterValue on each call to getSummaryType.
 */
package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;
import com.weldero.api.v1.type.SummaryType;

public class RangeSummary {

    @SerializedName("summary")
    protected String summaryString;

    /**
     * Boxed, so a missing count stays null rather than becoming zero.
     */
    @SerializedName("count")
    protected Integer count;

    public RangeSummary() {
        super();
    }

    public SummaryType getSummaryType() {
        return SummaryType.fromStringParameterValue(this.getSummaryString());
    }

    public String getSummaryString() {
        return this.summaryString;
    }

    public void setSummaryString(String summaryString) {
        this.summaryString = summaryString;
    }

    public Integer getCount() {
        return this.count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
