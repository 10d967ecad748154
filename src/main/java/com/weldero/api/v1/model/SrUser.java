/*
 * Gathers the JSON keys of one user into boxed fields plus nested objects: SrPlace for the
 * check-in, SrUserActions and SrUserPrivileges for how the current user relates to this one,
 * SrProfileItem for profile sections, and the Chat and Chats holders. Setters exist only for
 * identity, name parts, picture and photo, job, employer, about text, location, check-in and the
 * nested relation objects, so callers can patch those in place after parsing. Email, age, gender,
 * counts, timestamps other than the location time, and the chat identity come only from the
 * server.
 */
package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A user as returned by the API: identity and profile, location, check-in, privacy, what the
 * current user may see of and do with them (actions, privileges), and their chat identity. Every
 * field is boxed and stays null when the JSON omits its key.
 */
public class SrUser {

    /**
     * The JSON key is uid while the Java name is userId; if the SerializedName value is changed to
     * anything else, the id reads as null.
     */
    @SerializedName("uid")
    protected String userId;
    @SerializedName("username")
    protected String username;
    /**
     * name, first_name and last_name are separate keys with no code tying them together; any of
     * them may be null while the others are set.
     */
    @SerializedName("name")
    protected String name;
    @SerializedName("first_name")
    protected String firstName;
    @SerializedName("last_name")
    protected String lastName;
    @SerializedName("email")
    protected String email;
    /**
     * picture is a plain string, while profilePhoto is a ProfilePhoto object and photos a list of
     * them; nothing here keeps the three consistent.
     */
    @SerializedName("picture")
    protected String picture;
    @SerializedName("profile_photo")
    protected ProfilePhoto profilePhoto;
    @SerializedName("photos")
    protected List<ProfilePhoto> photos;
    /**
     * Boxed Integer: null when the key is missing, so unboxing it to int without a check throws
     * NullPointerException.
     */
    @SerializedName("age")
    protected Integer age;
    /**
     * Gender as sent by the server; read through Gender.fromString.
     */
    @SerializedName("gender")
    protected String gender;
    @SerializedName("job_title")
    protected String jobTitle;
    @SerializedName("employer")
    protected String employer;
    @SerializedName("about_text")
    protected String aboutText;
    @SerializedName("created_on")
    protected Long createdOn;
    @SerializedName("is_active")
    protected Boolean isActive;
    @SerializedName("is_live")
    protected Boolean isLive;
    /**
     * Integer here but Float in ConversationMessage; a fractional value under this key does not
     * parse into an Integer.
     */
    @SerializedName("distance")
    protected Integer distance;
    /**
     * Double, unlike the String coordinates of SrLocation; both stay null when the JSON has no
     * position.
     */
    @SerializedName("lat")
    protected Double latitude;
    @SerializedName("lon")
    protected Double longitude;
    /**
     * Settable together with latitude and longitude; nothing here updates it when the coordinates
     * change, so a caller that moves the user must set it too.
     */
    @SerializedName("location_updated_on")
    protected Long locationUpdatedOn;
    /**
     * Integer code of the SocialNetworkType the location came from.
     */
    @SerializedName("location_update_source")
    protected Integer locationUpdateSource;
    @SerializedName("location_label")
    protected String locationLabel;
    /**
     * URL of a map image of the user's location.
     */
    @SerializedName("mapshot")
    protected String mapshot;
    /**
     * Null when the key is absent; when present it is an SrPlace whose check-in time, timespan and
     * note come from this nested object.
     */
    @SerializedName("checkin_place")
    protected SrPlace checkinPlace;
    /**
     * Ids of the places the user is in.
     */
    @SerializedName("places")
    protected List<String> places;
    /**
     * Index of the user's Privacy (0 invisible, 1 anonymous, 2 public, 3 friends only).
     */
    @SerializedName("privacy_setting")
    protected Integer privacySetting;
    /**
     * The key privacy maps to privacyDetails, while privacySetting holds the separate integer
     * under privacy_setting; keep the two apart when renaming.
     */
    @SerializedName("privacy")
    protected SrPrivacySetting privacyDetails;
    /**
     * Null when the server leaves actions out, so check it before calling any of its getters.
     */
    @SerializedName("actions")
    protected SrUserActions actions;
    /**
     * setPrivileges replaces the whole object rather than merging single fields into it.
     */
    @SerializedName("privileges")
    protected SrUserPrivileges privileges;
    @SerializedName("social_networks")
    protected List<SocialNetworkAccount> socialNetworks;
    @SerializedName("profile_items")
    protected List<SrProfileItem> profileItems;
    /**
     * Boxed counts, so null and zero differ: null means the key was absent.
     */
    @SerializedName("friends_in_common")
    protected Integer friendsInCommon;
    @SerializedName("things_in_common")
    protected Integer thingsInCommon;
    /**
     * Name of the user's own realtime channel.
     */
    @SerializedName("subscription_id")
    protected String subscriptionId;
    /**
     * chat holds the user's own chat identity and chats a separate holder; the two keys differ
     * only by the plural.
     */
    @SerializedName("chat")
    protected Chat chat;
    @SerializedName("chats")
    protected Chats chats;

    /**
     * Creates an empty user for the setters to fill; every field starts null.
     */
    public SrUser() {
        super();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * No setter: email changes only when a new SrUser is parsed.
     */
    public String getEmail() {
        return email;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public ProfilePhoto getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(ProfilePhoto profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public List<ProfilePhoto> getPhotos() {
        return photos;
    }

    public Integer getAge() {
        return age;
    }

    /**
     * Returns the raw string unchanged, null included; no mapping to a gender value happens here.
     */
    public String getGender() {
        return gender;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getEmployer() {
        return employer;
    }

    public void setEmployer(String employer) {
        this.employer = employer;
    }

    public String getAboutText() {
        return aboutText;
    }

    public void setAboutText(String aboutText) {
        this.aboutText = aboutText;
    }

    public Long getCreatedOn() {
        return createdOn;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public Boolean getIsLive() {
        return isLive;
    }

    public Integer getDistance() {
        return distance;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Long getLocationUpdatedOn() {
        return locationUpdatedOn;
    }

    public void setLocationUpdatedOn(Long locationUpdatedOn) {
        this.locationUpdatedOn = locationUpdatedOn;
    }

    public Integer getLocationUpdateSource() {
        return locationUpdateSource;
    }

    public String getLocationLabel() {
        return locationLabel;
    }

    public String getMapshot() {
        return mapshot;
    }

    public SrPlace getCheckinPlace() {
        return checkinPlace;
    }

    public void setCheckinPlace(SrPlace checkinPlace) {
        this.checkinPlace = checkinPlace;
    }

    public List<String> getPlaces() {
        return places;
    }

    /**
     * Returns the raw index, possibly null; it is not checked against the range of Privacy values
     * here.
     */
    public Integer getPrivacySetting() {
        return privacySetting;
    }

    public SrPrivacySetting getPrivacyDetails() {
        return privacyDetails;
    }

    public void setPrivacyDetails(SrPrivacySetting privacyDetails) {
        this.privacyDetails = privacyDetails;
    }

    public SrUserActions getActions() {
        return actions;
    }

    public void setActions(SrUserActions actions) {
        this.actions = actions;
    }

    public SrUserPrivileges getPrivileges() {
        return privileges;
    }

    public void setPrivileges(SrUserPrivileges privileges) {
        this.privileges = privileges;
    }

    public List<SocialNetworkAccount> getSocialNetworks() {
        return socialNetworks;
    }

    public List<SrProfileItem> getProfileItems() {
        return profileItems;
    }

    public Integer getFriendsInCommon() {
        return friendsInCommon;
    }

    public Integer getThingsInCommon() {
        return thingsInCommon;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public Chat getChat() {
        return chat;
    }

    public Chats getChats() {
        return chats;
    }

    /**
     * The user's identity on the chat service.
     */
    public static class Chat {

        @SerializedName("public_id")
        protected String publicId;

        /**
         * Null when the chat object has no public_id.
         */
        public String getPublicId() {
            return publicId;
        }
    }

    /**
     * The user's chats. No field of it is read by the app.
     */
    public static class Chats {

    }
}
