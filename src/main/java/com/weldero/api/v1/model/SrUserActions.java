/*
 * Holds one boxed flag per JSON key describing how the current user relates to another: friend and
 * favorite state, pending requests, alert state, which requests and actions are allowed, and which
 * profile parts may be viewed. get(ViewAction) maps the six parts of ViewAction onto their view
 * flags, so callers can check visibility by part without naming each getter. Most relationship,
 * request and view flags have setters and can be changed in place; the has-location, can-chat,
 * can-favorite, can-invite and can-view-privileges flags are read-only after parsing.
 */
package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;

/**
 * What the current user can see of, and do with, another user, and the state of the requests
 * between them. Every flag is boxed: a flag the server leaves out stays null, and an unset flag is
 * left out of the JSON when the object is sent (SrRequestUserActions sends the view flags of a
 * request).
 */
public class SrUserActions {

    /**
     * The parts of a user's profile a view flag covers; see get(ViewAction).
     */
    public static enum ViewAction {
        /**
         * Only six parts have a constant; viewJob and viewContact have no ViewAction, so get never
         * returns them.
         */
        NAME,
        PICTURE,
        AGE,
        GENDER,
        PROFILE,
        LOCATION;
    }

    /**
     * Relationship state: null when the server omits the key, so treat null apart from false
     * wherever the difference matters.
     */
    @SerializedName("is_friend")
    protected Boolean isFriend;
    @SerializedName("is_favorite")
    protected Boolean isFavorite;
    /**
     * One pending flag per request kind (friend, who-are-you, where-are-you, chat); each pairs
     * with a can_request flag below, and all eight have setters.
     */
    @SerializedName("is_friend_request_pending")
    protected Boolean isFriendRequestPending;
    @SerializedName("is_who_are_you_request_pending")
    protected Boolean isWhoAreYouRequestPending;
    @SerializedName("is_where_are_you_request_pending")
    protected Boolean isWhereAreYouRequestPending;
    @SerializedName("is_chat_request_pending")
    protected Boolean isChatRequestPending;
    /**
     * isAlert and isDoNotAlert are separate keys; this class does not keep them exclusive of each
     * other.
     */
    @SerializedName("is_alert")
    protected Boolean isAlert;
    @SerializedName("is_do_not_alert")
    protected Boolean isDoNotAlert;
    /**
     * From here to can_view_privileges, only the four can_request flags have setters; the rest are
     * read-only after parsing.
     */
    @SerializedName("has_location")
    protected Boolean hasLocation;
    @SerializedName("can_chat")
    protected Boolean canChat;
    @SerializedName("can_favorite")
    protected Boolean canFavorite;
    @SerializedName("can_invite")
    protected Boolean canInvite;
    @SerializedName("can_request_friend")
    protected Boolean canRequestFriend;
    @SerializedName("can_request_who_are_you")
    protected Boolean canRequestWhoAreYou;
    @SerializedName("can_request_where_are_you")
    protected Boolean canRequestWhereAreYou;
    @SerializedName("can_request_chat")
    protected Boolean canRequestChat;
    @SerializedName("can_view_privileges")
    protected Boolean canViewPrivileges;
    /**
     * The six flags from view_name to view_location are the ones get(ViewAction) returns.
     */
    @SerializedName("view_name")
    protected Boolean viewName;
    @SerializedName("view_picture")
    protected Boolean viewPicture;
    @SerializedName("view_age")
    protected Boolean viewAge;
    @SerializedName("view_gender")
    protected Boolean viewGender;
    @SerializedName("view_profile")
    protected Boolean viewProfile;
    @SerializedName("view_location")
    protected Boolean viewLocation;
    /**
     * viewJob has a setter but no getter, and viewContact a getter but no setter; get reaches
     * neither of them.
     */
    @SerializedName("view_job")
    protected Boolean viewJob;
    @SerializedName("view_contact")
    protected Boolean viewContact;

    /**
     * Starts with every flag null; set only the flags meant to carry a value.
     */
    public SrUserActions() {
        super();
    }

    /**
     * Returns the view flag that covers the given part of the profile, null when it is unset.
     */
    public Boolean get(ViewAction viewAction) {
        // Switching on a null viewAction throws NullPointerException before any case is tested.
        switch (viewAction) {
            case NAME:
                return viewName;
            case PICTURE:
                return viewPicture;
            // For example get(AGE) returns viewAge, so for a user whose JSON lacks view_age the
            // result is null rather than false.
            case AGE:
                return viewAge;
            case GENDER:
                return viewGender;
            case PROFILE:
                return viewProfile;
            case LOCATION:
                return viewLocation;
            // With all six constants handled, this branch runs only if ViewAction gains a constant
            // without a case here; that part then reads as null, the same as an unset flag.
            default:
                return null;
        }
    }

    public Boolean getIsFriend() {
        return isFriend;
    }

    /**
     * Setters store the given Boolean as it is; passing null makes the flag unset again.
     */
    public void setIsFriend(Boolean isFriend) {
        this.isFriend = isFriend;
    }

    public Boolean getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public Boolean getIsFriendRequestPending() {
        return isFriendRequestPending;
    }

    public void setIsFriendRequestPending(Boolean isFriendRequestPending) {
        this.isFriendRequestPending = isFriendRequestPending;
    }

    public Boolean getIsWhoAreYouRequestPending() {
        return isWhoAreYouRequestPending;
    }

    public void setIsWhoAreYouRequestPending(Boolean isWhoAreYouRequestPending) {
        this.isWhoAreYouRequestPending = isWhoAreYouRequestPending;
    }

    public Boolean getIsWhereAreYouRequestPending() {
        return isWhereAreYouRequestPending;
    }

    public void setIsWhereAreYouRequestPending(Boolean isWhereAreYouRequestPending) {
        this.isWhereAreYouRequestPending = isWhereAreYouRequestPending;
    }

    public Boolean getIsChatRequestPending() {
        return isChatRequestPending;
    }

    public void setIsChatRequestPending(Boolean isChatRequestPending) {
        this.isChatRequestPending = isChatRequestPending;
    }

    public Boolean getIsAlert() {
        return isAlert;
    }

    public void setIsAlert(Boolean isAlert) {
        this.isAlert = isAlert;
    }

    public Boolean getIsDoNotAlert() {
        return isDoNotAlert;
    }

    public void setIsDoNotAlert(Boolean isDoNotAlert) {
        this.isDoNotAlert = isDoNotAlert;
    }

    public Boolean getHasLocation() {
        return hasLocation;
    }

    public Boolean getCanChat() {
        return canChat;
    }

    public Boolean getCanFavorite() {
        return canFavorite;
    }

    public Boolean getCanInvite() {
        return canInvite;
    }

    public Boolean getCanRequestFriend() {
        return canRequestFriend;
    }

    public void setCanRequestFriend(Boolean canRequestFriend) {
        this.canRequestFriend = canRequestFriend;
    }

    public Boolean getCanRequestWhoAreYou() {
        return canRequestWhoAreYou;
    }

    public void setCanRequestWhoAreYou(Boolean canRequestWhoAreYou) {
        this.canRequestWhoAreYou = canRequestWhoAreYou;
    }

    public Boolean getCanRequestWhereAreYou() {
        return canRequestWhereAreYou;
    }

    public void setCanRequestWhereAreYou(Boolean canRequestWhereAreYou) {
        this.canRequestWhereAreYou = canRequestWhereAreYou;
    }

    public Boolean getCanRequestChat() {
        return canRequestChat;
    }

    public void setCanRequestChat(Boolean canRequestChat) {
        this.canRequestChat = canRequestChat;
    }

    public Boolean getCanViewPrivileges() {
        return canViewPrivileges;
    }

    public Boolean getViewName() {
        return viewName;
    }

    /**
     * Changing a view flag changes what get returns for that part: setViewName(false) makes
     * get(NAME) return false.
     */
    public void setViewName(Boolean viewName) {
        this.viewName = viewName;
    }

    public Boolean getViewPicture() {
        return viewPicture;
    }

    public void setViewPicture(Boolean viewPicture) {
        this.viewPicture = viewPicture;
    }

    public Boolean getViewAge() {
        return viewAge;
    }

    public void setViewAge(Boolean viewAge) {
        this.viewAge = viewAge;
    }

    public Boolean getViewGender() {
        return viewGender;
    }

    public void setViewGender(Boolean viewGender) {
        this.viewGender = viewGender;
    }

    public Boolean getViewProfile() {
        return viewProfile;
    }

    public void setViewProfile(Boolean viewProfile) {
        this.viewProfile = viewProfile;
    }

    public Boolean getViewLocation() {
        return viewLocation;
    }

    public void setViewLocation(Boolean viewLocation) {
        this.viewLocation = viewLocation;
    }

    public void setViewJob(Boolean viewJob) {
        this.viewJob = viewJob;
    }

    public Boolean getViewContact() {
        return viewContact;
    }
}
