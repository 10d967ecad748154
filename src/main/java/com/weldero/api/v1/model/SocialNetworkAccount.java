/*
 * Describes one linked social network account: an id, a username, a numeric network type with an
 * enum view, and login-source and expired flags.
 */
package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;
import com.weldero.api.v1.type.SocialNetworkType;

public class SocialNetworkAccount {

    @SerializedName("id")
    protected String id;

    @SerializedName("username")
    protected String username;

    /**
     * Stored as the raw integer. getType maps it through SocialNetworkType.typeForInteger and
     * setType writes back type.getValue(), so both views share this one field.
     */
    @SerializedName("type")
    protected Integer integerType;

    /**
     * The false defaults hold when the JSON omits the key, since Gson builds the object through
     * the implicit no-argument constructor. There is no setter, so only deserialization changes
     * loginSource.
     */
    @SerializedName("login_source")
    protected Boolean loginSource = false;
    
    @SerializedName("expired")
    private Boolean expired = false;

    public Integer getIntegerType() {
        return integerType;
    }

    public void setIntegerType(Integer integerType) {
        this.integerType = integerType;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public SocialNetworkType getType() {
        return SocialNetworkType.typeForInteger(this.integerType);
    }

    public void setType(SocialNetworkType type) {
        this.integerType = type.getValue();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean isLoginSource() {
        return loginSource;
    }
    
    public Boolean getExpired() {
        return expired;
    }

    public void setExpired(Boolean expired) {
        this.expired = expired;
    }
}
