/*
 * Maps each numeric profile category id to a display name and to the SummaryType section it
 * belongs to. Lookup works in two directions: from(int) turns a stored id back into a constant,
 * and from(SummaryType) lists every category of one section in declaration order. Both scan
 * values() linearly. The shown ids are all distinct, so an id matches at most one constant.
 */
package com.weldero.api.v1.type;

import com.weldero.api.v1.exceptions.SrApiRuntimeException;

import java.util.ArrayList;
import java.util.List;

public enum CategoryType {

    // Background
    BASIC_INFO(10, "Basic Info", SummaryType.BACKGROUND),
    /**
     * Ids are neither contiguous nor in declaration order, so matching has to go through getId()
     * and not ordinal().
     */
    CURRENT_CITY(25, "Current City", SummaryType.BACKGROUND),
    HOMETOWN(26, "Hometown", SummaryType.BACKGROUND),
    GENDER(27, "Gender", SummaryType.BACKGROUND),
    BIRTHDAY(28, "Birthday", SummaryType.BACKGROUND),
    LANGUAGES(30, "Languages", SummaryType.BACKGROUND),
    RELIGION(33, "Religion", SummaryType.BACKGROUND),
    POLITICAL_VIEWS(34, "Political Views", SummaryType.BACKGROUND),
    AGE(49, "Age", SummaryType.BACKGROUND),
    AGE_GROUP(54, "Age", SummaryType.BACKGROUND),

    // Education
    DEGREE_CERT(3, "Degree/Certificate", SummaryType.EDUCATION),
    EDUCATION(11, "Education", SummaryType.EDUCATION),
    HIGH_SCHOOL(12, "High School", SummaryType.EDUCATION),
    COLLEGE(13, "College", SummaryType.EDUCATION),
    COURSES(14, "Classes", SummaryType.EDUCATION),
    EXPERTISE(47, "Expertise", SummaryType.EDUCATION),
    YEAR_GRADUATED(53, "Year Graduated", SummaryType.EDUCATION),

    // Work
    CURRENT_JOB(6, "Current Job", SummaryType.WORK),
    WORK(15, "Work", SummaryType.WORK),
    EMPLOYER(32, "Employer", SummaryType.WORK),
    INDUSTRY(55, "Industry", SummaryType.WORK),
    PROJECTS(56, "Projects", SummaryType.WORK),
    JOB_TITLE(57, "Job Title", SummaryType.WORK),


    // Groups
    SPORTS_TEAMS(2, "Sports Team", SummaryType.GROUPS),
    CONFERENCE(7, "Conferences", SummaryType.GROUPS),
    SOCIAL_NETWORKS(9, "Social Networks", SummaryType.GROUPS),
    PRIVATE_GROUP(24, "Private Group", SummaryType.GROUPS),
    FRAT_SORORITY(50, "Fraternity/Sorority", SummaryType.GROUPS),
    FACEBOOK_GROUPS(58, "Facebook Group", SummaryType.GROUPS),
    GROUPS(62, "Groups", SummaryType.GROUPS),
    ORGANIZATIONS(63, "Organization/Club", SummaryType.GROUPS),

    // Relationships
    RELATIONSHIPS(16, "Relationships", SummaryType.RELATIONSHIPS),
    RELATIONSHIP_STATUS(17, "Relationship Status", SummaryType.RELATIONSHIPS),
    LOOKING_FOR(18, "Looking For", SummaryType.RELATIONSHIPS),
    FETISH(19, "Fetish", SummaryType.RELATIONSHIPS),
    INTERESTED_IN(29, "Interested In", SummaryType.RELATIONSHIPS),
    SEXUAL_ORIENTATION(60, "Sexual Orientation", SummaryType.RELATIONSHIPS),

    // Interests
    ARTS_ENTERTAINMENT(20, "Arts & Entertainment", SummaryType.INTERESTS),
    SPORTS(21, "Sports", SummaryType.INTERESTS),
    PHILOSOPHY(22, "Philosophy", SummaryType.INTERESTS),
    ACTIVITIES_INTERESTS(23, "Activities and Interests", SummaryType.INTERESTS),
    INSPIRATIONAL_PEOPLE(35, "Inspirational People", SummaryType.INTERESTS),
    QUOTATIONS(36, "Favorite Quotations", SummaryType.INTERESTS),
    MUSIC(37, "Music", SummaryType.INTERESTS),
    BOOKS(38, "Books", SummaryType.INTERESTS),
    MOVIES(39, "Movies", SummaryType.INTERESTS),
    TELEVISION(40, "Television", SummaryType.INTERESTS),
    GAMES(41, "Games", SummaryType.INTERESTS),
    FAVORITE_SPORTS(42, "Sports", SummaryType.INTERESTS),
    FAVORITE_TEAMS(43, "Sport Teams", SummaryType.INTERESTS),
    FAVORITE_ATHLETES(44, "Athletes", SummaryType.INTERESTS),
    ACTIVITIES(45, "Activities", SummaryType.INTERESTS),
    INTERESTS(46, "Interests", SummaryType.INTERESTS),

    // Places
    ABOUT_ME(31, "About Me", SummaryType.PLACES);

    /**
     * Display label only. It is not unique: AGE and AGE_GROUP both read "Age", and SPORTS and
     * FAVORITE_SPORTS both read "Sports". It therefore cannot identify a constant.
     */
    private final String name;
    private final int id;
    private final SummaryType summaryType;

    private CategoryType(int id, String name, SummaryType summaryType) {
        this.name = name;
        this.id = id;
        this.summaryType = summaryType;
    }

    /**
     * Example: from(31) returns ABOUT_ME. from(1) matches nothing and throws SrApiRuntimeException
     * with "id not found: 1" rather than returning null.
     */
    public static CategoryType from(int id) {
        for (CategoryType catType : values()) {
            if (catType.getId() == id){
                return catType;
            }
        }

        throw new SrApiRuntimeException("id not found: " + id);
    }

    /**
     * Compares only the direct section, so parent sections are not expanded.
     * from(SummaryType.WORK) gives CURRENT_JOB, WORK, EMPLOYER, INDUSTRY, PROJECTS, JOB_TITLE,
     * while from(PROFESSIONAL_TOTAL), from(FRIENDS) or from(null) each give an empty list.
     */
    public static List<CategoryType> from(SummaryType summaryType){
        // A fresh list is built on each call, so a caller can modify it without affecting later
        // calls.
        List<CategoryType> types = new ArrayList<>();
        for (CategoryType type: values()) {
            if(type.getSummaryType().equals(summaryType)){
                types.add(type);
            }
        }

        return types;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return this.id;
    }

    /**
     * Set for every shown constant, which lets from(SummaryType) call equals on it directly.
     */
    public SummaryType getSummaryType() {
        return summaryType;
    }
}
