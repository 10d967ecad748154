/*
 * Gson model of a saved connection: ids, type, alert and pin flags, label, order, category value
 * criteria, a search query and a name. Ids are held in SrIdField wrappers and exposed as strings,
 * with getters returning null when the wrapper is absent. The connection type is kept as its raw
 * API string and mapped to the nested Type enum on each getType call, so strings the enum does not
 * list resolve to DYNAMIC. Category values can be added one at a time, starting the list on the
 * first add.
 */
package com.weldero.api.v2.model.connection;

import com.google.gson.annotations.SerializedName;
import com.weldero.api.v2.gson.SrIdDeserializer;
import com.weldero.api.v2.model.category.SrCategoryValue;

import java.util.ArrayList;
import java.util.List;

public class SrConnection {

    @SerializedName("connection_id")
    protected SrIdDeserializer.SrIdField<String> id;

    @SerializedName("section_id")
    protected SrIdDeserializer.SrIdField<Integer> sectionId;

    @SerializedName("category_id")
    protected SrIdDeserializer.SrIdField<Integer> categoryId;

    @SerializedName("connection_type")
    protected String connectionType;

    @SerializedName("alert_range")
    protected Integer alertRange;

    @SerializedName("is_alert")
    protected Boolean isAlert;

    @SerializedName("is_pinned")
    protected Boolean isPinned;

    @SerializedName("label")
    protected String label;

    @SerializedName("order")
    protected Integer order;

    @SerializedName("category_values")
    protected List<SrCategoryValue> categoryValues;

    /**
     * Sent and read under the short JSON key "q".
     */
    @SerializedName("q")
    protected String query;

    /**
     * Written by setName and carried under the JSON key "name"; no getter in this class reads it.
     */
    @SerializedName("name")
    private String name;

    public static enum Type {
        EVERYONE("everyone"),
        FRIENDS("friends"),
        FRIENDS_OF_FRIENDS("fof"),
        FAVORITES("favorites"),
        PLACES("places"),
        ALL_CONNECTIONS("all_connections"),
        CHECKIN("checkin"),
        GROUP("group"),
        CTIA_MEMBERS("ctia_members"),
        CTIA_FRIENDS("ctia_friends"),
        TRENDING("trending"),
        QUERY("query"),
        SEARCH("search"),
        NAME("name"),
        DYNAMIC(null); //Not a hardcoded connection type

        /**
         * The string the API uses for the type; null for DYNAMIC.
         */
        public final String val;

        /**
         * Null or unmatched strings give DYNAMIC; the loop never matches DYNAMIC itself because
         * equals against its null val is false, e.g. "fof" gives FRIENDS_OF_FRIENDS and "custom"
         * gives DYNAMIC.
         */
        public static Type from(final String connectionType){
            if (connectionType == null) return DYNAMIC;
            for (final Type type : values()){
                if (connectionType.equals(type.val)) return type;
            }

            return DYNAMIC;
        }

        Type(final String connectionId){
            this.val = connectionId;
        }
    }

    /**
     * Starts an ArrayList on first use, then appends in call order.
     */
    public void addCriterion(final SrCategoryValue criterion){
        if (categoryValues == null){
            categoryValues = new ArrayList<SrCategoryValue>();
        }
        categoryValues.add(criterion);
    }

    public Type getType(){
        return Type.from(connectionType);
    }

    /**
     * Returns null when no id wrapper has been set or parsed, instead of failing.
     */
    public String getId(){
        return id == null? null : id.get();
    }

    /**
     * Replaces the wrapper with one built from the given string.
     */
    public void setId(final String id){
        this.id = SrIdDeserializer.SrIdField.from(id);
    }

    public String getSectionId(){
        return sectionId == null? null : sectionId.get();
    }

    public void setSectionId(final String id){
        sectionId = SrIdDeserializer.SrIdField.from(id);
    }

    /**
     * The wrapper is typed Integer, yet its value is returned as a String like the other ids.
     */
    public String getCategoryId(){
        return categoryId == null? null : categoryId.get();
    }

    public void setCategoryId(final String id){
        categoryId = SrIdDeserializer.SrIdField.from(id);
    }

    public String getConnectionType(){
        return connectionType;
    }

    public void setConnectionType(final String type){
        connectionType = type;
    }

    public Integer getAlertRange(){
        return alertRange;
    }

    public void setAlertRange(final Integer alertRange){
        this.alertRange = alertRange;
    }

    public Boolean getIsAlert(){
        return isAlert;
    }

    public void setIsAlert(final Boolean isAlert){
        this.isAlert = isAlert;
    }

    public Boolean getIsPinned(){
        return isPinned;
    }

    public void setIsPinned(final Boolean pinned){
        this.isPinned = pinned;
    }

    public String getLabel(){
        return label;
    }

    public void setLabel(final String label){
        this.label = label;
    }

    public Integer getOrder(){
        return order;
    }

    public void setOrder(final Integer order){
        this.order = order;
    }

    public List<SrCategoryValue> getCategoryValues(){
        return categoryValues;
    }

    public void setCategoryValues(final List<SrCategoryValue> categoryValues) {
        this.categoryValues = categoryValues;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String generalSearchText) {
        this.query = generalSearchText;
    }

    public void setName(String name) {
        this.name = name;
    }
}
