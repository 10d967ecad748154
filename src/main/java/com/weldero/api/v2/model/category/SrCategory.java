/*
 * Models a category as an SrAtom whose id is stored as a string by the base class, with Integer
 * conversions on top. Two enums map numeric ids to labels and sections by linear search, returning
 * null for unknown ids. The constructor turns on three flags for every new instance. The
 * category's model object is read from the "model" key.
 */
package com.weldero.api.v2.model.category;

import com.google.gson.annotations.SerializedName;
import com.weldero.api.v2.element.SrAtom;
import com.weldero.api.v2.element.SrElement;

@SuppressWarnings("unused")
public class SrCategory extends SrAtom<Integer, Void> {

    /**
     * These three flag names are the ones the constructor switches on.
     */
    public static final String FLAG_ADD_CONNECTION = "add_to_connection";
    public static final String FLAG_ADD_PROFILE = "add_to_profile";
    public static final String FLAG_ADD_WIZARD = "add_to_wizard";


    public enum Section {
        WORK(4, "Work"),
        EDUCATION(3, "Education"),
        GROUPS(5, "Groups"),
        BACKGROUND(2, "Background"),
        RELATIONSHIPS(6, "Relationships"),
        INTERESTS(7, "Interests"),
        CTIA(1000, "CTIA");

        public final int sectionId;
        public final String label;

        Section(int sectionId, String label) {
            this.sectionId = sectionId;
            this.label = label;
        }

        /**
         * Scans values() in declaration order. For example, from(3) returns EDUCATION, and from(1)
         * returns null because no section uses 1, so callers must handle null.
         */
        public static Section from(int id) {
            for(Section section : values()) {
                if(section.sectionId == id) {
                    return section;
                }
            }
            return null;
        }
    }

    public enum Definition {

        // Background
        BASIC_INFO(10, "Basic Info", Section.BACKGROUND),
        CURRENT_CITY(25, "Current City", Section.BACKGROUND),
        COUNTRY(64, "Country", Section.BACKGROUND),
        HOMETOWN(26, "Hometown", Section.BACKGROUND),
        GENDER(27, "Gender", Section.BACKGROUND),
        BIRTHDAY(28, "Birthday", Section.BACKGROUND),
        LANGUAGES(30, "Languages", Section.BACKGROUND),
        RELIGION(33, "Religion", Section.BACKGROUND),
        POLITICAL_VIEWS(34, "Political Views", Section.BACKGROUND),
        AGE(49, "Age", Section.BACKGROUND),
        /**
         * AGE and AGE_GROUP share the label "Age", and SPORTS and FAVORITE_SPORTS share "Sports".
         * Labels are not unique, so look entries up by id, not by label.
         */
        AGE_GROUP(54, "Age", Section.BACKGROUND),

        // Education
        DEGREE_CERT(3, "Degree/Certificate", Section.EDUCATION),
        EDUCATION(11, "Education", Section.EDUCATION),
        HIGH_SCHOOL(12, "High School", Section.EDUCATION),
        COLLEGE(13, "College", Section.EDUCATION),
        COURSES(14, "Classes", Section.EDUCATION),
        EXPERTISE(47, "Expertise", Section.EDUCATION),
        YEAR_GRADUATED(53, "Year Graduated", Section.EDUCATION),

        // Work
        CURRENT_JOB(6, "Current Job", Section.WORK),
        WORK(15, "Work", Section.WORK),
        EMPLOYER(32, "Employer", Section.WORK),
        INDUSTRY(55, "Industry", Section.WORK),
        PROJECTS(56, "Projects", Section.WORK),
        JOB_TITLE(57, "Job Title", Section.WORK),

        // Groups
        SPORTS_TEAMS(2, "Sports Team", Section.GROUPS),
        CONFERENCE(7, "Conferences", Section.GROUPS),
        SOCIAL_NETWORKS(9, "Social Networks", Section.GROUPS),
        PRIVATE_GROUP(24, "Private Group", Section.GROUPS),
        FRAT_SORORITY(50, "Fraternity/Sorority", Section.GROUPS),
        FACEBOOK_GROUPS(58, "Facebook Group", Section.GROUPS),
        GROUPS(62, "Groups", Section.GROUPS),
        ORGANIZATIONS(63, "Organization/Club", Section.GROUPS),

        // Relationships
        RELATIONSHIPS(16, "Relationships", Section.RELATIONSHIPS),
        RELATIONSHIP_STATUS(17, "Relationship Status", Section.RELATIONSHIPS),
        LOOKING_FOR(18, "Looking For", Section.RELATIONSHIPS),
        FETISH(19, "Fetish", Section.RELATIONSHIPS),
        INTERESTED_IN(29, "Interested In", Section.RELATIONSHIPS),
        SEXUAL_ORIENTATION(60, "Sexual Orientation", Section.RELATIONSHIPS),

        // Interests
        ARTS_ENTERTAINMENT(20, "Arts & Entertainment", Section.INTERESTS),
        SPORTS(21, "Sports", Section.INTERESTS),
        PHILOSOPHY(22, "Philosophy", Section.INTERESTS),
        ACTIVITIES_INTERESTS(23, "Activities and Interests", Section.INTERESTS),
        INSPIRATIONAL_PEOPLE(35, "Inspirational People", Section.INTERESTS),
        QUOTATIONS(36, "Favorite Quotations", Section.INTERESTS),
        MUSIC(37, "Music", Section.INTERESTS),
        BOOKS(38, "Books", Section.INTERESTS),
        MOVIES(39, "Movies", Section.INTERESTS),
        TELEVISION(40, "Television", Section.INTERESTS),
        GAMES(41, "Games", Section.INTERESTS),
        FAVORITE_SPORTS(42, "Sports", Section.INTERESTS),
        FAVORITE_TEAMS(43, "Sport Teams", Section.INTERESTS),
        FAVORITE_ATHLETES(44, "Athletes", Section.INTERESTS),
        ACTIVITIES(45, "Activities", Section.INTERESTS),
        INTERESTS(46, "Interests", Section.INTERESTS),

        // CTIA
        CTIA_ALL_MEMBERS(10000, "All CTIA Members", Section.CTIA),
        CTIA_INTERESTS(10001, "Interests", Section.CTIA),
        CTIA_EXPERT(10002, "Expert in", Section.CTIA),
        CTIA_JOB_TITLE(10003, "Job title", Section.CTIA),
        CTIA_JOB_FUNCTION(10004, "Job function", Section.CTIA),
        CTIA_JOB_ATTENDING(10005, "Attending 2015?", Section.CTIA),


        // Miscellaneous
        ABOUT_ME(31, "About Me", null),;

        public final String label;
        public final int id;
        public final Section section;

        Definition(int id, String label, Section section) {
            this.label = label;
            this.id = id;
            this.section = section;
        }

        /**
         * Does a linear scan that returns the first entry whose id matches, so if an id were ever
         * duplicated, the entry declared earlier would win. For example, from(54) returns
         * AGE_GROUP and from(1) returns null.
         */
        public static Definition from(int id) {
            for(Definition type : values()) {
                if(type.id == id) {
                    return type;
                }
            }
            return null;
        }

        public Section getSection() {
            return section;
        }
    }

    @SerializedName("model")
    protected SrCategoryModel model;

    /**
     * Every new SrCategory starts with all three flags set to true.
     */
    public SrCategory() {
        super();
        setFlag(FLAG_ADD_CONNECTION, true);
        setFlag(FLAG_ADD_PROFILE, true);
        setFlag(FLAG_ADD_WIZARD, true);
    }

    @Override
    public String getDefaultTypeString() {
        // The type string comes from SrElement.Type.CATEGORY rather than from a literal here.
        return SrElement.Type.CATEGORY.apiKey;
    }

    public void setId(Integer id) {
        // Converts before delegating to the base String setter: 42 becomes "42", and null stays
        // null instead of throwing.
        setId(id == null ? null : id.toString());
    }

    public Integer getIdInt() {
        String rawId = getId();
        // Parses the stored string, so "42" gives 42 and null gives null. A non-numeric id throws
        // NumberFormatException.
        return rawId == null ? null : Integer.valueOf(rawId);
    }

    public SrCategoryModel getModel() {
        return model;
    }

    public void setModel(SrCategoryModel model) {
        this.model = model;
    }
}
