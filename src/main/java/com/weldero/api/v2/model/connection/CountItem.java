/*
 * Gson model for one counted connection entry: category, label, connection type, counts, image
 * previews, user lists and ordering fields, each read and written through getters and setters. The
 * connection type is stored as its API string and converted to and from SrConnection.Type on
 * access, while the connection id is held in an SrIdField wrapper and unwrapped by its getter.
 */
package com.weldero.api.v2.model.connection;

import com.google.gson.annotations.SerializedName;
import com.weldero.api.v1.model.SrUser;
import com.weldero.api.v2.gson.SrIdDeserializer;

import java.util.HashMap;
import java.util.List;

public class CountItem {

    @SerializedName("category_id")
    protected Integer categoryId;

    @SerializedName("label")
    protected String label;

    @SerializedName("connection_type")
    protected String connectionType;

    @SerializedName("images")
    protected Images images;

    @SerializedName("is_alert")
    protected Boolean isAlert;

    public Boolean getIsAlert() {
        return isAlert;
    }

    public void setIsAlert(final Boolean isAlert) {
        this.isAlert = isAlert;
    }

    public static class ImageSpec {

        @SerializedName("first_name")
        public String firstName;

        @SerializedName("last_name")
        public String lastName;

        @SerializedName("uid")
        public String uid;

        @SerializedName("profile_photo_thumbnail")
        public String imageUrl;

    }

    /**
     * Maps a place id, or the "distances" key, to the image entries for that group.
     */
    public static class Images extends HashMap<String, ImageSpec[]> {

        /**
         * A null place id selects the distances entry; a key with no entry returns null.
         */
        public ImageSpec[] getImageSpecs (final String placeId) {

            return placeId == null ? get(DISTANCES_KEY) : get(placeId);

        }

    }

    public static final String DISTANCES_KEY = "distances";

    /**
     * Raw count values from the JSON array, returned and replaced as the same array reference.
     */
    @SerializedName("counts")
    protected int[] counts;

    /**
     * A null or unrecognised connection_type comes back as DYNAMIC.
     */
    public SrConnection.Type getType(){
        return SrConnection.Type.from(connectionType);
    }

    /**
     * Stores the enum's API string; null clears the field, and DYNAMIC also leaves it null because
     * its string is null, so getType still gives DYNAMIC.
     */
    public void setType(final SrConnection.Type type){
        if (type == null) {
            connectionType = null;
            return;
        }
        connectionType = type.val;
    }

    public int[] getCounts(){
        return counts;
    }

    public void setCounts(final int[] counts){
        this.counts = counts;
    }

    @SerializedName("connection_id")
    protected SrIdDeserializer.SrIdField<String> connectionId;

    @SerializedName("is_pinned")
    protected Boolean isPinned;

    /**
     * Unwraps without a null check, so connection_id must have been set or present in the JSON.
     */
    public String getConnectionId(){
        return connectionId.get();
    }

    public void setConnectionId(final String id){
        connectionId = SrIdDeserializer.SrIdField.from(id);
    }

    public Boolean getIsPinned(){
        return isPinned;
    }

    public void setIsPinned(Boolean pinned){
        isPinned = pinned;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getLabel() {
        return label;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public Images getImages() {
        return images;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public void setCategoryId(final Integer categoryId) {
        this.categoryId = categoryId;
    }

    @SerializedName("order")
    protected Integer order;

    public Integer getOrder(){
        return order;
    }

    public void setOrder(final Integer order){
        this.order = order;
    }

    @SerializedName("all_connections_order")
    protected Integer allConnectionsOrder;

    public Integer getAllConnectionsOrder(){
        return allConnectionsOrder;
    }

    public void setAllConnectionsOrder(final Integer allConnectionsOrder){
        this.allConnectionsOrder = allConnectionsOrder;
    }

    /**
     * Each key maps to a UserList holding users and a page_token from the same JSON object.
     */
    @SerializedName("users")
    protected HashMap<String, UserList> users;

    @SerializedName("is_profile")
    protected Boolean isProfile;

    public HashMap<String, UserList> getUsers() {
        return users;
    }

    public Boolean getIsProfile() {
        return isProfile;
    }

    public void setIsProfile(Boolean isProfile) {
        this.isProfile = isProfile;
    }

    /**
     * Holds SrUser entries together with the page_token sent alongside them.
     */
    public static class UserList {

        @SerializedName("page_token")
        public Integer pageToken;

        @SerializedName("users")
        public List<SrUser> users;

        public Integer getPageToken() {

            return pageToken;

        }

        public List<SrUser> getUsers() {

            return users;

        }

    }

}
