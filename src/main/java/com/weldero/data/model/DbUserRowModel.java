/*
 * Wraps cached user list rows and exposes them to the user list screens through UserViewModel. The
 * static from(SrUser, ...) factory flattens an API user into a DbUserRowData. The row id hashes
 * the user together with the connection, search and category the user was listed under. The
 * factory also packs the action booleans into a bitmask and writes the place ids as JSON. The
 * getters read those columns back: they test bits with canView and isFriend, and they hide the
 * name when privacy is anonymous. Full profile data sits in a linked detail row as SrUser JSON,
 * which the deprecated accessors decode.
 */
package com.weldero.data.model;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.weldero.api.v1.model.SocialNetworkAccount;
import com.weldero.api.v1.model.SrPlace;
import com.weldero.api.v1.model.SrUser;
import com.weldero.api.v1.model.SrUserActions;
import com.weldero.api.v1.type.Gender;
import com.weldero.api.v1.type.Privacy;
import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.user.adapter.UserViewModel;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.SrTextUtil;
import com.weldero.app.util.StaticInjections;
import com.weldero.data.dao.DbUserDetailData;
import com.weldero.data.dao.DbUserRowData;
import com.weldero.data.util.SrHash;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DbUserRowModel extends AbstractDbModel<DbUserRowData> implements UserViewModel {
    //region ~~~~~~~~~~~~~~~~~~~~~~~ CONSTANTS ~~~~~~~~~~~~~~~~~~~~~~~~~
    private static final AndroidLogger Log = AndroidLogger.get(DbUserRowModel.class);
    /**
     * 30,000 ms, that is 30 seconds.
     */
    public static final long REFRESH_LIMIT = 30_000L;
    /**
     * 5 × 60,000 = 300,000 ms, that is five minutes.
     */
    public static final long DATA_EXPIRATION = 5 * 60_000L;
    /**
     * Each ACTION_ constant is a distinct single bit, bit 0 through bit 16, so any combination
     * fits in one int; getActionsIntFor sets these bits and canView and isFriend test them.
     */
    public static final int ACTION_IS_FRIEND = 0x00000001;
    public static final int ACTION_IS_FAVORITE = 0x00000002;
    public static final int ACTION_VIEW_AGE = 0x00000004;
    public static final int ACTION_VIEW_GENDER = 0x00000008;
    public static final int ACTION_VIEW_LOCATION = 0x00000010;
    public static final int ACTION_VIEW_NAME = 0x00000020;
    public static final int ACTION_VIEW_PICTURE = 0x00000040;
    public static final int ACTION_VIEW_PROFILE = 0x00000080;
    public static final int ACTION_VIEW_CONTACT = 0x00000100;
    public static final int ACTION_CAN_INVITE = 0x00000200;
    public static final int ACTION_CAN_CHAT = 0x00000400;
    public static final int ACTION_CAN_FAVORITE = 0x00000800;
    public static final int ACTION_CAN_REQUEST_FRIEND = 0x00001000;
    public static final int ACTION_CAN_VIEW_PRIVS = 0x00002000;
    public static final int ACTION_CAN_REQUEST_WHO_ARE_YOU = 0x00004000;
    public static final int ACTION_IS_FRIEND_REQ_PENDING = 0x00008000;
    public static final int ACTION_IS_WHO_ARE_YOU_REQ_PENDING = 0x00010000;
    //endregion

    //region ~~~~~~~~~~~~~~~~~~~~~~~ CONSTRUCTORS ~~~~~~~~~~~~~~~~~~~~~~~~~
    //region ~~~~~~~~~~~~~~~~~~~~~~~ EMPTY & FACTORIES ~~~~~~~~~~~~~~~~~~~~
    //region ~~~~~~~~~~~~~~~~ CALCULATE ID ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    public static Long calculateId(String userId, String connectionId,
                                   String search, String categoryValueId) {
        // The same user listed under a different connection, search text or category value hashes
        // to a different id, so each listing has its own row.
        return SrHash.get().hash(userId, connectionId, search, categoryValueId);
    }
    //endregion

    public static DbUserRowModel from(DbUserRowData dbUser) {
        // Wraps the row without decoding its details; null in gives null out.
        return dbUser == null ? null : new DbUserRowModel(dbUser);
    }

    public static DbUserRowModel from(DbUserRowData dbUser, boolean needsDetails) {
        // When needsDetails is true, the constructor also decodes the linked detail JSON into the
        // cached srUser.
        return dbUser == null ? null : new DbUserRowModel(dbUser, needsDetails);
    }
    //endregion

    @Deprecated
    private SrUser srUser;

    /**
     * getNonPrettyPrintingInstance creates this on first use; every instance then shares it to
     * write place id JSON.
     */
    private static Gson sGsonNonPrettyPrinting;

    private DbUserRowModel(DbUserRowData model) {
        this(model, false);
    }

    //endregion ~~~~~~~~~~~~~~~~~~~~~~~~~ CONSTRUCTORS ~~~~~~~~~~~~~~~~~~~~~~~~~


    public static DbUserRowData from(SrUser user, String placeId, String connectionId, String search,
                                     String categoryValueId, String nameSearch, Long updateTime,
                                     Integer orderNumber) {
        // Flattens an API user into a new, unsaved row; placeId, nameSearch, orderNumber and
        // updateTime are stored as given, and the second constructor argument is null.
        String uid = user.getUserId();
        String name = SrTextUtil.createUserName(user.getName(), user.getFirstName(), user.getLastName());
        // Gender is stored as its enum index, and getGender reads it back through
        // Gender.fromInteger.
        Integer gender = Gender.fromString(user.getGender()).getIndex();
        Integer age = user.getAge();
        String picture = user.getPicture();
        String jobTitle = user.getJobTitle();
        String employer = user.getEmployer();
        Integer socialNetworkType = getSocialNetworkTypeInt(user);
        Integer locationUpdateSource = user.getLocationUpdateSource();
        // For example, isFriend and canChat true with every other flag false or null gives 0x001 |
        // 0x400 = 0x401.
        Integer actions = getActionsIntFor(user.getActions());
        Integer privacy = user.getPrivacySetting();
        Integer thingsInCommon = user.getThingsInCommon();
        Integer friendsInCommon = user.getFriendsInCommon();
        SrPlace checkinPlace = user.getCheckinPlace();
        String checkinName = checkinPlace == null ? null : checkinPlace.getName();
        Byte isLive = boolToByte(user.getIsLive());
        Long locationUpdatedOn = user.getLocationUpdatedOn();
        String locationLabel = user.getLocationLabel();
        List<String> places = user.getPlaces();
        // Place ids are written as compact JSON typed as PlaceIdList, and getPlaces decodes them
        // with the same type; a null list stays a null column.
        String placeIdsJson = places != null
                              ? getNonPrettyPrintingInstance().toJson(places, PlaceIdList.class)
                              : null;
        // The detail foreign key is hashed from the user id alone, so every listing row of one
        // user points at the same detail row.
        Long detailsFk = DbUserDetailModel.calculateId(uid);

        Double lat = user.getLatitude();
        Double lng = user.getLongitude();
        Integer distance = user.getDistance();

        // Uses the same inputs as calculateId, so a later refresh for the same user and listing
        // context yields this id again.
        Long id = calculateId(uid, connectionId, search, categoryValueId);
        // Argument order must match the DbUserRowData constructor; several neighbouring parameters
        // share a type, so a swap would still compile.
        DbUserRowData dbUser = new DbUserRowData(
                id, null, updateTime, connectionId, search, categoryValueId,
                nameSearch, orderNumber, uid, name, gender, age, picture, jobTitle, employer,
                socialNetworkType, actions, privacy, friendsInCommon, thingsInCommon,
                checkinName, detailsFk, lat, lng, distance, locationUpdateSource, isLive,
                locationUpdatedOn, locationLabel, placeIdsJson, placeId
        );
        return dbUser;
    }

    /**
     * No accounts gives null and exactly one gives that account's type. Two or more collapse to
     * WELDERO.
     */
    private static Integer getSocialNetworkTypeInt(SrUser user) {
        Integer socialNetworkType;
        List<SocialNetworkAccount> socialNets = user.getSocialNetworks();
        // A null account list counts as zero accounts.
        switch ( socialNets == null ? 0 : socialNets.size() ) {
            case 0:
                socialNetworkType = null;
                break;
            case 1:
                socialNetworkType = socialNets.get(0).getIntegerType();
                break;
            default:
                socialNetworkType = SocialNetworkType.WELDERO.getValue();
                break;
        }
        return socialNetworkType;
    }

    /**
     * Starts from 0 and ORs in one bit for each true value; null actions give 0, so every canView
     * check and isFriend return false.
     */
    public static int getActionsIntFor(SrUserActions actions) {
        int actionsInt = 0x00000000;
        if ( actions != null ) {
            actionsInt = setFlag(actionsInt, ACTION_IS_FRIEND, actions.getIsFriend());
            actionsInt = setFlag(actionsInt, ACTION_IS_FAVORITE, actions.getIsFavorite());
            actionsInt = setFlag(actionsInt, ACTION_VIEW_AGE, actions.getViewAge());
            actionsInt = setFlag(actionsInt, ACTION_VIEW_GENDER, actions.getViewGender());
            actionsInt = setFlag(actionsInt, ACTION_VIEW_LOCATION, actions.getViewLocation());
            actionsInt = setFlag(actionsInt, ACTION_VIEW_NAME, actions.getViewName());
            actionsInt = setFlag(actionsInt, ACTION_VIEW_PICTURE, actions.getViewPicture());
            actionsInt = setFlag(actionsInt, ACTION_VIEW_PROFILE, actions.getViewProfile());
            actionsInt = setFlag(actionsInt, ACTION_VIEW_CONTACT, actions.getViewContact());
            actionsInt = setFlag(actionsInt, ACTION_CAN_INVITE, actions.getCanInvite());
            actionsInt = setFlag(actionsInt, ACTION_CAN_CHAT, actions.getCanChat());
            actionsInt = setFlag(actionsInt, ACTION_CAN_FAVORITE, actions.getCanFavorite());
            actionsInt = setFlag(actionsInt, ACTION_CAN_REQUEST_FRIEND, actions.getCanRequestFriend());
            actionsInt = setFlag(actionsInt, ACTION_CAN_VIEW_PRIVS, actions.getCanViewPrivileges());
            actionsInt = setFlag(
                    actionsInt, ACTION_CAN_REQUEST_WHO_ARE_YOU, actions.getCanRequestWhoAreYou()
            );
            actionsInt = setFlag(
                    actionsInt, ACTION_IS_FRIEND_REQ_PENDING, actions.getIsFriendRequestPending()
            );
            actionsInt = setFlag(
                    actionsInt,
                    ACTION_IS_WHO_ARE_YOU_REQ_PENDING,
                    actions.getIsWhoAreYouRequestPending()
            );
        }
        return actionsInt;
    }


    // The current user's row is stored with id 0
    @Override public boolean isMe() {
        return getData().getId().intValue() == 0;
    }

    /**
     * Null counts as false, so an API boolean that was never set leaves its bit clear.
     */
    private static int setFlag(int bitString, int flag, Boolean value) {
        return value != null && value ? bitString | flag : bitString;
    }

    @Override
    public LatLng getLatLng() {
        // Both coordinates are unboxed, so the latitude and longitude columns must be non-null.
        return new LatLng(data.getLatitude(), data.getLongitude());
    }

    @Override
    public String getUserId() {
        return data.getUserId();
    }

    @Override
    public String getName() {
        // Anonymous privacy hides the stored name whatever the ACTION_VIEW_NAME bit says.
        return isAnonymous() ? "Anonymous" : getData().getName();
    }

    @Override
    public String getJobTitle() {
        return getData().getJobTitle();
    }

    @Override
    public String getEmployer() {
        return getData().getEmployer();
    }

    @Override
    public String getImage() {
        return getData().getPicture();
    }

    @Override
    public Gender getGender() {
        return Gender.fromInteger(getData().getGender());
    }

    @Override
    public String getCheckinPlaceName() {
        return getData().getCheckinName();
    }

    @Override
    public String getLocationLabel() {
        return getData().getLocationLabel();
    }

    @Override
    public Boolean isCheckedIn() {
        // A null or empty checkin name counts as not checked in.
        return !TextUtils.isEmpty(getCheckinPlaceName());
    }

    @Override
    public Boolean canViewName() {
        return canView(ACTION_VIEW_NAME);
    }

    @Override
    public Boolean canViewLocation() {
        return canView(ACTION_VIEW_LOCATION);
    }

    public Boolean canViewImage() {
        return canView(ACTION_VIEW_PICTURE);
    }

    @Override
    public Integer getAge() {
        return getData().getAge();
    }

    @Override
    public SocialNetworkType getLocationUpdateSource() {
        Integer locationUpdateSource = getData().getLocationUpdateSource();
        // A missing source is reported as WELDERO.
        return locationUpdateSource != null
                ? SocialNetworkType.typeForInteger(locationUpdateSource)
                : SocialNetworkType.WELDERO;
    }

    /**
     * getSrUser decodes the detail JSON again on every call. With no detail row the result is an
     * empty list; otherwise it is the list the decoded user holds.
     */
    public List<SocialNetworkAccount> getSocialNetworkList() {
        List<SocialNetworkAccount> accountList = new LinkedList<>();
        SrUser user = getSrUser();
        if ( user != null ) {
            accountList = user.getSocialNetworks();
        }
        return accountList;
    }

    @Override public Boolean isFriend() {
        // Tests bit 0x001 of the actions mask; for example 0x401 gives TRUE.
        return ( data.getActions() & ACTION_IS_FRIEND ) != 0x00 ? Boolean.TRUE : Boolean.FALSE;
    }

    public boolean isAnonymous() {
        // equals is called on the enum's index, so a null privacy column reads as not anonymous.
        return Privacy.ANONYMOUS.getIndex().equals(data.getPrivacy());
    }

    /**
     * For example, with actions 0x401, canView(ACTION_VIEW_NAME) computes 0x401 & 0x020 = 0 and
     * returns false.
     */
    private Boolean canView(int action) {
        return ( getData().getActions() & action ) != 0x00;
    }

    public Boolean getIsLive() {
        return byteToBool(getData().getIsLive());
    }

    public Long getLocationUpdatedOn() {
        return getData().getLocationUpdatedOn();
    }

    public Integer getDistance() {
        return getData().getDistance();
    }

    public Integer getThingsInCommon() {
        return getData().getThingsInCommon();
    }

    public Integer getFriendsInCommon() {
        return getData().getFriendsInCommon();
    }

    public List<String> getPlaces() {
        // Missing data or a null JSON column gives null, not an empty list.
        return getData() == null || getData().getPlaceIdsJson() == null ? null :
                StaticInjections.GSON.fromJson(getData().getPlaceIdsJson(), PlaceIdList.class);
    }


    /**
     * A concrete subclass lets Gson keep the String element type when it writes and reads place
     * ids.
     */
    private static class PlaceIdList extends ArrayList<String> {}

    /**
     * With loadDetails set, the detail JSON is decoded once here into srUser, which hasDetails
     * reports and reset clears; a missing detail row is logged and leaves srUser null.
     */
    private DbUserRowModel(DbUserRowData model, boolean loadDetails) {
        super(model);
        if ( loadDetails ) {
            DbUserDetailData details = model.getDbUserDetailData();
            if ( details == null ) {
                Log.wtf("Details unavailable");
            } else {
                String detailString = details.getDetails();
                srUser = StaticInjections.GSON.fromJson(detailString, SrUser.class);
            }
        }
    }

    private static Gson getNonPrettyPrintingInstance() {
        if ( sGsonNonPrettyPrinting == null ) {
            sGsonNonPrettyPrinting = new Gson();
        }
        return sGsonNonPrettyPrinting;
    }

    /**
     * Drops the details that the constructor decoded and cached.
     */
    @Override public void reset() {
        srUser = null;
    }


    @Deprecated
    public boolean hasDetails() {
        // True only when the details-loading constructor decoded a detail row and reset has not
        // run since.
        return srUser != null;
    }

    @Deprecated
    public SrUser getDetails() {
        // Decodes again through getSrUser and does not return the cached srUser.
        return getSrUser();
    }

    @Deprecated
    public SrUser getSrUser() {
        // Reads the linked detail row through the data object's relation and decodes its JSON on
        // every call; when there is no detail row it logs a warning and returns null.
        SrUser user;
        DbUserDetailData userDetail = getData().getDbUserDetailData();
        if ( userDetail == null ) {
            Log.w("No user details saved for: %s", getData().getName());
            user = null;
        } else {
            String details = userDetail.getDetails();
            user = StaticInjections.GSON.fromJson(details, SrUser.class);
        }
        return user;
    }
}
