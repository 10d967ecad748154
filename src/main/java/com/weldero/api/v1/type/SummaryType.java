/*
 * Lists the profile summary sections and audience filters, each with a numeric section id, a
 * lowercase parameter value and an optional parent. The parents form a two-level grouping: WORK,
 * EDUCATION, GROUPS and PROFESSIONAL sit under PROFESSIONAL_TOTAL, and BACKGROUND, RELATIONSHIPS,
 * INTERESTS and SOCIAL sit under SOCIAL_TOTAL. The rest have no parent.
 */
package com.weldero.api.v1.type;

import com.weldero.api.v1.exceptions.SrApiRuntimeException;

public enum SummaryType {

    EVERYONE(100, "everyone", null),
    FRIENDS(101, "friends", null),
    FOF(102, "fof", null),
    FAVORITES(103, "favorites", null),
    /**
     * Each parent must be declared above its children, so that it already exists when it is passed
     * into their constructors.
     */
    PROFESSIONAL_TOTAL(-16, "professional-total", null),
    WORK(4, "work", PROFESSIONAL_TOTAL),
    EDUCATION(3, "education", PROFESSIONAL_TOTAL),
    GROUPS(5, "groups", PROFESSIONAL_TOTAL),
    PROFESSIONAL(16, "professional", PROFESSIONAL_TOTAL),
    SOCIAL_TOTAL(-17, "social-total", null),
    BACKGROUND(2, "background", SOCIAL_TOTAL),
    RELATIONSHIPS(6, "relationships", SOCIAL_TOTAL),
    INTERESTS(7, "interests", SOCIAL_TOTAL),
    SOCIAL(17, "social", SOCIAL_TOTAL),
    CHECKIN(-1, "checkin", null),
    PLACES(8, "places", null),
    ALERTS(200, "alerts", null);

    private final int profileSectionId;
    private final String paramValue;
    private final SummaryType parentSummary;

    /**
     * Instantiates a new summary type.
     *
     * @param profileSectionId the profile section id
     * @param paramValue the param value
     * @param parentSummary the parent summary
     */
    private SummaryType(int profileSectionId, String paramValue, SummaryType parentSummary) {
        this.profileSectionId = profileSectionId;
        this.paramValue = paramValue;
        this.parentSummary = parentSummary;
    }

    public String getParamValue() {
        return paramValue;
    }

    /**
     * Non-null input is required. "Social-Total" lowercases to match SOCIAL_TOTAL, and unknown
     * text throws.
     */
    public static SummaryType fromStringParameterValue(String paramValue) {
        paramValue = paramValue.toLowerCase();
        for (SummaryType summaryType : values()) {
            if (summaryType.getParamValue().equals(paramValue)) {
                return summaryType;
            }
        }
        throw new SrApiRuntimeException("Failed to match " + paramValue);
    }

    /**
     * From section id.
     *
     * @param sectionId the section id
     * @return the summary type
     */
    public static SummaryType fromSectionId(int sectionId) {
        if (-666 == sectionId) { // sentinel for an unknown section id
            throw new SrApiRuntimeException("Unknown section id");
        }
        for (SummaryType summaryType : values()) {
            if (summaryType.getProfileSectionId() == sectionId) {
                return summaryType;
            }
        }
        // Unlike the other lookups, no match returns null instead of throwing, as for 9. By
        // contrast, 16 gives PROFESSIONAL and -1 gives CHECKIN.
        return null;
    }

    /**
     * No shown constant uses the sentinel, so this check does not fire for them, including inside
     * fromSectionId's loop.
     */
    public int getProfileSectionId() {
        if (-666 == profileSectionId) { // sentinel for an unknown section id
            throw new SrApiRuntimeException("Unknown section id");
        }
        return this.profileSectionId;
    }

    /**
     * Null for top-level entries such as FRIENDS or SOCIAL_TOTAL.
     */
    public SummaryType getParent() {
        return parentSummary;
    }

}
