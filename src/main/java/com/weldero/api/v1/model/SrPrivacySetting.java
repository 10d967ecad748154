/*
 * Holds one account's privacy level and a set of per-audience visibility flags, which Gson fills
 * from JSON keys such as public_show_age. Callers reach the flags through one getter and setter
 * per field, or through getPermission and setPermission, which pick the field from a Privacy
 * audience and a Permission. Only some audience and permission pairs are accepted: NAME and
 * PROFILE have no anonymous field, and NAME and PHOTO are refused for the public and friends-only
 * audiences even though fields for them exist. equals and hashCode cover the privacy level plus
 * exactly the pairs getPermission accepts, walked through comparePrivacy, and toString renders the
 * object back to JSON with Gson.
 */
package com.weldero.api.v1.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.weldero.api.v1.exceptions.SrApiRuntimeException;
import com.weldero.api.v1.type.Privacy;
import com.weldero.api.v1.util.SrUtil;

import java.util.Arrays;

/**
 * This model is used for unboxing the privacy settings.
 */
public class SrPrivacySetting {
    
    /**
     * This represents a field in a privacy setting that can be set.
     */
    public enum Permission {
        /**
         * The constant order sets the order in which comparePrivacy walks the permissions. A new
         * constant also needs a case in getPermission, otherwise the default branch throws and
         * equals would throw for every audience that does not skip it.
         */
        NAME,
        PHOTO,
        AGE,
        GENDER,
        PROFILE,
        LOCATION,
        JOB, // public, friendsonly, and anonymous
    }

    /**
     * Every field is a boxed type, so a key missing from the JSON stays null rather than becoming
     * 0 or false. getPrivacy converts this integer through Privacy.fromInteger.
     */
    @SerializedName("privacy_setting")
    protected Integer privacySetting;

    /**
     * The public and friends-only name and photo flags are stored and have accessors, but
     * getPermission refuses them and equals and hashCode leave them out. Two objects that differ
     * only in these four fields are therefore equal.
     */
    @SerializedName("public_show_name")
    protected Boolean publicShowName;

    @SerializedName("public_show_photo")
    protected Boolean publicShowPhoto;

    @SerializedName("public_show_age")
    protected Boolean publicShowAge;

    @SerializedName("public_show_gender")
    protected Boolean publicShowGender;

    @SerializedName("public_show_profile")
    protected Boolean publicShowProfile;

    @SerializedName("public_show_location")
    protected Boolean publicShowLocation;

    @SerializedName("public_show_employer_jobtitle")
    protected Boolean publicShowEmployerJobTitle;

    @SerializedName("friends_show_name")
    protected Boolean friendsShowName;

    @SerializedName("friends_show_photo")
    protected Boolean friendsShowPhoto;

    @SerializedName("friends_show_age")
    protected Boolean friendsShowAge;

    @SerializedName("friends_show_gender")
    protected Boolean friendsShowGender;

    @SerializedName("friends_show_profile")
    protected Boolean friendsShowProfile;

    @SerializedName("friends_show_location")
    protected Boolean friendsShowLocation;

    @SerializedName("friends_show_employer_jobtitle")
    protected Boolean friendsShowEmployerJobTitle;

    /**
     * The anonymous audience has no name or profile field, which is why getPermission and
     * comparePrivacy treat those two permissions as unsupported for ANONYMOUS.
     */
    @SerializedName("anonymous_show_photo")
    protected Boolean anonymousShowPhoto;

    @SerializedName("anonymous_show_gender")
    protected Boolean anonymousShowGender;

    @SerializedName("anonymous_show_age")
    protected Boolean anonymousShowAge;

    @SerializedName("anonymous_show_location")
    protected Boolean anonymousShowLocation;

    @SerializedName("anonymous_show_employer_jobtitle")
    protected Boolean anonymousShowEmployerJobTitle;

    /**
     * Gets the value of a permission for a privacy.
     * 
     * @param privacy {@link Privacy#PUBLIC}, {@link Privacy#FRIENDSONLY}, or {@link Privacy#ANONYMOUS}
     * @param permission {@link Permission#NAME}, etc
     * @return the stored value of the permission, may be null
     */
    public Boolean getPermission(final Privacy privacy, final Permission permission) {
        // Every path through the switches either assigns this exactly once or throws; the compiler
        // checks this because the value is read by the return at the end.
        final Boolean result;

        // A null privacy throws NullPointerException here, because Java throws when switching on a
        // null enum. A null permission does the same at the inner switch once a privacy case is
        // reached.
        switch(privacy) {
            case ANONYMOUS:
              switch(permission) {
                  // These pairs throw SrApiRuntimeException rather than returning null, so any
                  // caller that walks every pair must skip them, as comparePrivacy does. The
                  // message joins the two enum names with no separator, for example "Unsupported
                  // permission: ANONYMOUSNAME".
                  case NAME: /* no setting */ throw new SrApiRuntimeException("Unsupported permission: " + privacy + permission);
                  case PHOTO: result = getAnonymousShowPhoto(); break;
                  case PROFILE: /* no setting */ throw new SrApiRuntimeException("Unsupported permission: " + privacy + permission);
                  case GENDER: result = getAnonymousShowGender(); break;
                  case AGE: result = getAnonymousShowAge(); break;
                  case LOCATION: result = getAnonymousShowLocation(); break;
                  case JOB: result = getAnonymousShowEmployerJobTitle(); break;
                  default: throw new SrApiRuntimeException("Unsupported permission: " + privacy + permission);
              }
                
              break;
            case FRIENDSONLY:
                switch(permission) {
                    // For the friends-only audience, NAME and PHOTO throw with a warning message.
                    // The stored values stay readable through getFriendsShowName and
                    // getFriendsShowPhoto.
                    case NAME: throw new SrApiRuntimeException("Warning: this setting will be ignored: " + privacy + permission); // no setting
                    case PHOTO: throw new SrApiRuntimeException("Warning: this setting will be ignored: " + privacy + permission);
                    // Supported pairs return the stored Boolean unchanged, so null means the key
                    // was absent or never set. For example, FRIENDSONLY with AGE returns
                    // friendsShowAge.
                    case PROFILE: result = getFriendsShowProfile(); break;
                    case GENDER: result = getFriendsShowGender(); break;
                    case AGE: result = getFriendsShowAge(); break;
                    case LOCATION: result = getFriendsShowLocation(); break;
                    case JOB: result = getFriendsShowEmployerJobTitle(); break;
                    default: throw new SrApiRuntimeException("Unsupported permission: " + privacy + permission);
                }
                
              break;
            case PUBLIC:
                
                switch(permission) {
                    // The public audience refuses the same two permissions as the friends-only
                    // audience, and the remaining five map one-to-one onto the public fields.
                    case NAME: throw new SrApiRuntimeException("Warning: this setting will be ignored: " + privacy + permission); // no setting
                    case PHOTO: throw new SrApiRuntimeException("Warning: this setting will be ignored: " + privacy + permission); // no setting
                    case PROFILE: result = getPublicShowProfile(); break;
                    case GENDER: result = getPublicShowGender(); break;
                    case AGE: result = getPublicShowAge(); break;
                    case LOCATION: result = getPublicShowLocation(); break;
                    case JOB: result = getPublicShowEmployerJobTitle(); break;
                    default: throw new SrApiRuntimeException("Unsupported permission: " + privacy + permission);
                }
                
              break;
            // Reached only by a Privacy constant other than the three handled above.
            default: throw new SrApiRuntimeException("Unsupported privacy: " + privacy);
        }
        
        return result;
    }
    
    /**
     * Uses the same mapping from audience and permission to field as getPermission, and stores
     * value as given, null included, for each supported pair. The same unsupported pairs throw
     * SrApiRuntimeException, and a null privacy or permission throws NullPointerException at the
     * switch.
     */
    public void setPermission(final Privacy privacy, final Permission permission, final Boolean value) {
        
        switch(privacy) {
            case ANONYMOUS:
              switch(permission) {
                case NAME: /* no setting */ throw new SrApiRuntimeException("Unsupported permission: " + privacy + permission);
                case PHOTO: setAnonymousShowPhoto(value); break;
                case PROFILE: /* no setting */throw new SrApiRuntimeException("Unsupported permission: " + privacy + permission);
                case GENDER: setAnonymousShowGender(value); break;
                case AGE: setAnonymousShowAge(value); break;
                case LOCATION: setAnonymousShowLocation(value); break;
                case JOB: setAnonymousShowEmployerJobTitle(value); break;
                  default: throw new SrApiRuntimeException("Unsupported permission: " + privacy + permission);
              }
                
              break;
            case FRIENDSONLY:
                switch(permission) {
                    // For the friends-only and public audiences, NAME and PHOTO write the field
                    // first and then throw. The object has already changed by the time the
                    // exception reaches the caller.
                    case NAME: setFriendsShowName(value); throw new SrApiRuntimeException("Warning: this setting will be ignored: " + privacy + permission); // no setting
                    case PHOTO: setFriendsShowPhoto(value); throw new SrApiRuntimeException("Warning: this setting will be ignored: " + privacy + permission);
                    case PROFILE: setFriendsShowProfile(value); break;
                    case GENDER: setFriendsShowGender(value); break;
                    case AGE: setFriendsShowAge(value); break;
                    case LOCATION: setFriendsShowLocation(value); break;
                    case JOB: setFriendsShowEmployerJobTitle(value); break;
                    // Unlike the other branches, this message leaves out the privacy, so it reads
                    // only, for example, "Unsupported permission: NAME".
                    default: throw new SrApiRuntimeException("Unsupported permission: " + permission);
                }
                
              break;
            case PUBLIC:
                switch(permission) {
                    case NAME: setPublicShowName(value); throw new SrApiRuntimeException("Warning: this setting will be ignored: " + privacy + permission); // no setting
                    case PHOTO: setPublicShowPhoto(value); throw new SrApiRuntimeException("Warning: this setting will be ignored: " + privacy + permission);
                    case PROFILE: setPublicShowProfile(value); break;
                    case GENDER: setPublicShowGender(value); break;
                    case AGE: setPublicShowAge(value); break;
                    case LOCATION: setPublicShowLocation(value); break;
                    case JOB: setPublicShowEmployerJobTitle(value); break;
                    default: throw new SrApiRuntimeException("Unsupported permission: " + permission);
                }
                
              break;
            default: throw new SrApiRuntimeException("Unsupported privacy: " + privacy);
        }
    }

    /**
     * Two settings are equal when their privacy levels match and every audience and permission
     * pair that getPermission accepts holds matching values. Because all three audiences are
     * walked, fifteen flags are compared in all.
     */
    @Override
    public boolean equals(final Object o) {

        final boolean result;

        // The identity check answers at once for the same instance, and the null and type checks
        // make sure the cast below cannot fail.
        if (o == this) {
            result = true;
        }
        else if (o == null) {
            result = false;
        }
        else if (!(o instanceof SrPrivacySetting)) {
            result = false;
        }
        else {
            final SrPrivacySetting that = (SrPrivacySetting)o;

            // compare the overall privacy level
            if (!SrUtil.compareNullable(this.privacySetting, that.privacySetting)) {
                result = false;
            }

            // only the permissions that apply to each privacy are compared
            else if (!comparePrivacy(Privacy.PUBLIC, this, that)) {
                result = false;
            }
            else if (!comparePrivacy(Privacy.FRIENDSONLY, this, that)) {
                result = false;
            }
            else if (!comparePrivacy(Privacy.ANONYMOUS, this, that)) {
                result = false;
            }
            else {
                result = true;
            }
        }

        return result;
    }

    /**
     * Hashes the same values that equals compares.
     */
    @Override
    public int hashCode() {
        // Lists the privacy level and the fifteen flags that comparePrivacy reaches, five per
        // audience, so equal objects get equal hashes. Arrays.hashCode accepts null elements and
        // counts each as zero. Any field added to the comparison in equals must be added here too.
        return Arrays.hashCode(new Object[] {
            privacySetting,
            publicShowAge, publicShowGender, publicShowProfile, publicShowLocation, publicShowEmployerJobTitle,
            friendsShowAge, friendsShowGender, friendsShowProfile, friendsShowLocation, friendsShowEmployerJobTitle,
            anonymousShowPhoto, anonymousShowGender, anonymousShowAge, anonymousShowLocation, anonymousShowEmployerJobTitle
        });
    }

    @Override
    public String toString() {
        // A new Gson instance builds the output each time. Keys come from the SerializedName
        // annotations, and under Gson's default settings null fields are left out.
        return new Gson().toJson(this);
    }

    /**
     * Walks every Permission for one audience and compares the two objects' values through
     * SrUtil.compareNullable, returning false at the first mismatch. For PUBLIC it skips NAME and
     * PHOTO and compares AGE, GENDER, PROFILE, LOCATION and JOB, five comparisons in all; for
     * ANONYMOUS it skips NAME and PROFILE instead.
     */
    private static boolean comparePrivacy(final Privacy privacy, final SrPrivacySetting first, final SrPrivacySetting second) {

        permissionsLoop: for(Permission permission : Permission.values()) {
            
            // The pairs skipped here must match exactly the pairs for which getPermission throws.
            // Any pair left unskipped would make equals throw instead of returning a result.
            switch(privacy) {
                case ANONYMOUS:
                    switch(permission) {
                        case NAME: continue permissionsLoop; // not a setting for this privacy
                        case PROFILE: continue permissionsLoop; // not a setting for this privacy
                      default: break;
                  }
                    
                  break;
                case FRIENDSONLY:
                case PUBLIC:
                    switch(permission) {
                        case NAME: continue permissionsLoop; // not a setting for this privacy
                        case PHOTO: continue permissionsLoop; // not a setting for this privacy
                        default: break;
                      }
                        
                      break;
                  // Cannot be reached from equals, which passes only the three handled constants.
                  default: throw new SrApiRuntimeException("Unsupported");
            }
            
            // Both objects are read through the same mapping, so each comparison pairs the same
            // field on either side.
            final Boolean thisSetting = first.getPermission(privacy, permission);
            final Boolean thatSetting = second.getPermission(privacy, permission);
            
            if(!SrUtil.compareNullable(thisSetting, thatSetting)) {
                return false;
            }
        }

        return true;
    }
    
    // attribute accessors
    public Integer getPrivacySetting() {
        return privacySetting;
    }

    public void setPrivacySetting(final Integer privacySetting) {
        this.privacySetting = privacySetting;
    }

    public Boolean getPublicShowName() {
        return publicShowName;
    }

    public void setPublicShowName(final Boolean publicShowName) {
        this.publicShowName = publicShowName;
    }

    public Boolean getPublicShowPhoto() {
        return publicShowPhoto;
    }

    public void setPublicShowPhoto(final Boolean publicShowPhoto) {
        this.publicShowPhoto = publicShowPhoto;
    }

    public Boolean getPublicShowAge() {
        return publicShowAge;
    }

    public void setPublicShowAge(final Boolean publicShowAge) {
        this.publicShowAge = publicShowAge;
    }

    public Boolean getPublicShowGender() {
        return publicShowGender;
    }

    public void setPublicShowGender(final Boolean publicShowGender) {
        this.publicShowGender = publicShowGender;
    }

    public Boolean getPublicShowProfile() {
        return publicShowProfile;
    }

    public void setPublicShowProfile(final Boolean publicShowProfile) {
        this.publicShowProfile = publicShowProfile;
    }

    public Boolean getPublicShowLocation() {
        return publicShowLocation;
    }

    public void setPublicShowLocation(final Boolean publicShowLocation) {
        this.publicShowLocation = publicShowLocation;
    }

    public Boolean getFriendsShowName() {
        return friendsShowName;
    }

    public void setFriendsShowName(final Boolean friendsShowName) {
        this.friendsShowName = friendsShowName;
    }

    public Boolean getFriendsShowPhoto() {
        return friendsShowPhoto;
    }

    public void setFriendsShowPhoto(final Boolean friendsShowPhoto) {
        this.friendsShowPhoto = friendsShowPhoto;
    }

    public Boolean getFriendsShowAge() {
        return friendsShowAge;
    }

    public void setFriendsShowAge(final Boolean friendsShowAge) {
        this.friendsShowAge = friendsShowAge;
    }

    public Boolean getFriendsShowGender() {
        return friendsShowGender;
    }

    public void setFriendsShowGender(final Boolean friendsShowGender) {
        this.friendsShowGender = friendsShowGender;
    }

    public Boolean getFriendsShowProfile() {
        return friendsShowProfile;
    }

    public void setFriendsShowProfile(final Boolean friendsShowProfile) {
        this.friendsShowProfile = friendsShowProfile;
    }

    public Boolean getFriendsShowLocation() {
        return friendsShowLocation;
    }

    public void setFriendsShowLocation(final Boolean friendsShowLocation) {
        this.friendsShowLocation = friendsShowLocation;
    }

    public Boolean getAnonymousShowPhoto() {
        return anonymousShowPhoto;
    }

    public void setAnonymousShowPhoto(final Boolean anonymousShowPhoto) {
        this.anonymousShowPhoto = anonymousShowPhoto;
    }

    public Boolean getAnonymousShowGender() {
        return anonymousShowGender;
    }

    public void setAnonymousShowGender(final Boolean anonymousShowGender) {
        this.anonymousShowGender = anonymousShowGender;
    }

    public Boolean getAnonymousShowAge() {
        return anonymousShowAge;
    }

    public void setAnonymousShowAge(final Boolean anonymousShowAge) {
        this.anonymousShowAge = anonymousShowAge;
    }

    public Boolean getAnonymousShowLocation() {
        return anonymousShowLocation;
    }

    public void setAnonymousShowLocation(final Boolean anonymousShowLocation) {
        this.anonymousShowLocation = anonymousShowLocation;
    }

    public Boolean getPublicShowEmployerJobTitle() {
        return publicShowEmployerJobTitle;
    }

    public void setPublicShowEmployerJobTitle(final Boolean publicShowEmployerJobTitle) {
        this.publicShowEmployerJobTitle = publicShowEmployerJobTitle;
    }

    public Boolean getFriendsShowEmployerJobTitle() {
        return friendsShowEmployerJobTitle;
    }

    public void setFriendsShowEmployerJobTitle(final Boolean friendsShowEmployerJobTitle) {
        this.friendsShowEmployerJobTitle = friendsShowEmployerJobTitle;
    }

    public Boolean getAnonymousShowEmployerJobTitle() {
        return anonymousShowEmployerJobTitle;
    }

    public void setAnonymousShowEmployerJobTitle(final Boolean anonymousShowEmployerJobTitle) {
        this.anonymousShowEmployerJobTitle = anonymousShowEmployerJobTitle;
    }

    /**
     * Converts the stored integer through Privacy.fromInteger, so what a null or unrecognised
     * level yields depends on that method.
     */
    public Privacy getPrivacy() {
        return Privacy.fromInteger(this.getPrivacySetting());
    }

    /**
     * A null privacy throws NullPointerException when getIndex is called on it; otherwise the
     * audience's index is stored as the privacy level.
     */
    public void setPrivacy(final Privacy privacy) {
        this.setPrivacySetting(privacy.getIndex());
    }

}
