package com.weldero.data.model;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.weldero.api.v1.log.Logger;
import com.weldero.api.v1.model.ProfilePhoto;
import com.weldero.api.v1.model.SocialNetworkAccount;
import com.weldero.api.v1.model.SrPlace;
import com.weldero.api.v1.model.SrPrivacySetting;
import com.weldero.api.v1.model.SrUser;
import com.weldero.api.v1.model.SrUserActions;
import com.weldero.api.v1.type.Gender;
import com.weldero.api.v1.type.Privacy;
import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.core.SrApplication;
import com.weldero.app.user.adapter.UserViewModel;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.SrTextUtil;
import com.weldero.app.util.StaticInjections;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbUserDetailData;
import com.weldero.data.query.SrResource;
import com.weldero.data.util.SrHash;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one DbUserDetailData row whose details column holds an SrUser as JSON. Getters read a
 * parsed, cached copy of that JSON, and the save methods write the cached copy back. The row whose
 * id is 0 is treated as the current user.
 */
public class DbUserDetailModel extends AbstractDbModel<DbUserDetailData> implements UserViewModel
{
	private static final Logger Log = AndroidLogger.get(DbUserDetailModel.class);

    public static final String CONVO_ID_NO_CONVERSATION_FOUND = "NO_CONVO_ID";
	public static final int DATA_STATE_CONFIRMED_WITH_DETAILS = 11;
	public static final String USER_ID_ME = "0";
	/**
	 * Lazily parsed from the row's details JSON by getSrUser(). Edits go to this object and only
	 * reach the row when a save or updateInDatabase serializes it again.
	 */
	private SrUser srUser;

	public enum UserConsent
	{
		NAME,
		PHOTO,
		AGE,
		GENDER,
		PROFILE,
		LOCATION
	}
	
	public static DbUserDetailModel from(DbUserDetailData data)
	{
		return (data == null) ? null : new DbUserDetailModel(data);
	}

	public static DbUserDetailData build(SrUser user, long updateTimestamp)
	{
		DbUserDetailData data = null;

		if (user != null)
		{
			String details = StaticInjections.GSON.toJson(user);
			// Row ids come from hashing the user id, so load(daoSession, userId) finds the same
			// row again.
			Long id = calculateId(user.getUserId());
			// Starts with the data state 0 and null in the last two fields. The caller sets the
			// state later if needed.
			data = new DbUserDetailData(id, 0, updateTimestamp, details, null, null);
		}

		return data;
	}

	private DbUserDetailModel(DbUserDetailData data)
	{
		super(data);
	}
	
	public static Long calculateId(String userId)
	{
		return SrHash.get().hash(userId);
	}

	public SrUser getSrUser()
	{
		if (srUser == null)
		{
			// Parsed once and then reused. Later edits to the details column are not seen until
			// reset() clears this field.
			srUser = StaticInjections.GSON.fromJson(getData().getDetails(), SrUser.class);
		}
		
		return srUser;
	}

	public List<SocialNetworkAccount> getSocialNetworkList()
	{
		SrUser srUser = getSrUser();
		return srUser == null ? null : srUser.getSocialNetworks();
	}
	
	/***********************************************************************************************
	 * This method gets the SR User ID
	 **********************************************************************************************/
	@Override
	public String getUserId()
	{
		return getSrUser().getUserId();
	}

	@Override
	public boolean isMe()
	{
		boolean isMe = false;
		// Identity comes from the row key, not from the JSON. Key 0 is the same key that loadMe()
		// reads.
		isMe = (getId().longValue() == 0);
		return isMe;
	}

	public void setPrivacy(Privacy privacy)
	{
		SrUser srUser = getSrUser();
		if (srUser != null)
		{
			srUser.getPrivacyDetails().setPrivacy(privacy);
		}
	}
	
	public Privacy getPrivacy()
	{
		return getSrUser().getPrivacyDetails().getPrivacy();
	}
	
	public void setLocation(Double latitude, Double longitude, long updateTime)
	{
		SrUser srUser = getSrUser();
		if (srUser != null)
		{
			srUser.setLatitude(latitude);
			srUser.setLongitude(longitude);
			srUser.setLocationUpdatedOn(updateTime);
		}
	}
	
	/*********************************************************************************************
	 * This is a convenience method which performs the following operations:
	 * 			1) Updates this object instance in the Database.
	 * 			2) Notifies the observers and user interface elements via the content resolver
	 * @param context
	 * @param daoSession
	 ********************************************************************************************/
	public DbUserDetailModel save(Context context, DaoSession daoSession)
	{
        return save(context, daoSession, getSrUser());
	}

    public DbUserDetailModel save(DaoSession daoSession)
    {
        return save(SrApplication.getContext(), daoSession, getSrUser());
    }

    /**
     * The SrUser passed in is the one serialized, so it need not be the cached instance. The row
     * is written before observers are notified, so a listener that reloads on the change sees the
     * new data.
     */
    public DbUserDetailModel save(Context context, DaoSession daoSession, SrUser srUser)
    {
        Uri uri;
        
        updateInDatabase(daoSession, srUser);
        // The row at key 0 notifies USER_ME and every other row notifies USER_DETAIL, so each
        // observer only hears about its own kind of user.
        if (isMe())
        {
            uri = SrResource.USER_ME.getUri();
        }
        else
        {
            uri = SrResource.USER_DETAIL.getUri();
        }
        // A null context still saves to the database; only the change notification is skipped.
        if (context != null)
        {
            context.getContentResolver().notifyChange(uri, null);
            Log.v("Changed User Detail [%s]", uri);
        }
        else
        {
            Log.w("Can't notify, null context");
        }
        
        return this;
    }

	/**
	 * Drops only the parsed cache. Any unsaved edits to the old SrUser are lost, and the next
	 * getSrUser() parses the stored details again.
	 */
	@Override
	public void reset()
	{
		this.srUser = null;
	}

	/***********************************************************************************************
	 * A convenience method for updating the location of myself (the user) locally
	 *
	 * @param daoSession
	 * @return true if the user was found and updated
	 **********************************************************************************************/
	public static boolean updateLocalMyLocation(Context context, DaoSession daoSession, Double latitude, Double longitude, Long updateTime, int dataState)
	{
		// Returns false and writes nothing when there is no row at key 0. On success the location,
		// data state and local timestamp are saved together and observers are notified.
		boolean result = false;
		// Load the user
		DbUserDetailModel myUserDetailModel = DbUserDetailModel.loadMe(daoSession);

		// If the loaded object is null, we can't update it.
		if (myUserDetailModel == null)
		{
			Log.w("Unable to load current user data");
		}
		else
		{
		
			// Set the values
			myUserDetailModel.setLocation(latitude, longitude, updateTime);
			myUserDetailModel.setDataState(dataState);
			
			// Since the updated information is local-only, update the local timestamp
			myUserDetailModel.getData().set_time(System.currentTimeMillis());
			
			// Save the changes to the DB and notify the content resolver
			myUserDetailModel.save(context, daoSession);
			result = true;
		}
		
		return result;
	}
	
	/*******************************************************************************************
	 * 
	 * @param daoSession
	 * @return
	 *******************************************************************************************/
    @SuppressWarnings("nls")
	public static DbUserDetailModel loadMe(DaoSession daoSession)
	{
		return load(daoSession, null);
	}

	/*******************************************************************************************
	 * This method loads an instance of the SR User Model<br>
	 * @param daoSession
	 * @param userId
	 * @return null if an exception occurred during loading, or a populated instance, if returned.
	 * <i>Note that this "populated instance" may or may not have the data expected, for example
	 * if only essential data was fetched, as in the case of a row in a list adapter where there
	 * is only enough information to populate that row. In this case, some fields will come back
	 * empty.</i>
	 *******************************************************************************************/
    @SuppressWarnings("nls")
	public static DbUserDetailModel load(DaoSession daoSession, String userId)
	{
		DbUserDetailModel user;
		// A null userId maps to key 0, the current user's row. Any other id is hashed with
		// calculateId(), the same hash build() uses for the row id.
		long key = (userId == null) ? 0 : calculateId(userId);

		try
		{
			DbUserDetailData dataEvent = daoSession.getDbUserDetailDao().load(key);
			// A missing row gives null through from(), the same result as a failed SQLite read, so
			// callers cannot tell the two apart.
			user = from(dataEvent);
		}
		catch (SQLiteException e)
		{
			Log.e(e, "Failed to load user %s", userId);
			user = null;
		}

		return user;
	}

	/*********************************************************************************************
	 * Forces an update in the database
	 * @param daoSession
	 * @param user
	 ********************************************************************************************/
	private void updateInDatabase(DaoSession daoSession, SrUser user)
	{
		// Convert the passed in user object to a json string
		String userDetails = StaticInjections.GSON.toJson(user);

		data.setDetails(userDetails);
        // insertOrReplace writes the whole row under its current id, including the share URL and
        // data state held on the row itself.
        daoSession.getDbUserDetailDao().insertOrReplace(this.data);
	}
	/*********************************************************************************************
	 * Forces an update in the database
	 * @param daoSession
	 ********************************************************************************************/
	private void updateInDatabase(DaoSession daoSession)
	{
		updateInDatabase(daoSession, getSrUser());
	}
    /*********************************************************************************************
	 * @see com.weldero.app.user.adapter.UserViewModel#getImage()
	 ********************************************************************************************/
	@Override
	public String getImage()
	{
		 return getThumbnail();
	}

	public String getThumbnail()
	{
		String thumbnail = null;
		
		// allowed() always calls getSrUser() through permitted() or canView(), so the srUser field
		// is loaded before it is read below.
		if (allowed(UserConsent.PHOTO).booleanValue())
        {
			thumbnail = srUser.getPicture();
        }
		
		return thumbnail;
	}

	public boolean hasProfile()
	{
		// Needs both PROFILE consent and the data state DATA_STATE_CONFIRMED_WITH_DETAILS. A row
		// built by build() starts at state 0, so it has no profile until the state is set to 11.
		return allowed(UserConsent.PROFILE) && DATA_STATE_CONFIRMED_WITH_DETAILS == getDataState();
	}

	public Integer getDistance()
	{
		return getSrUser().getDistance();
	}
	
	/***********************************************************************************************
	 * Updates the <code>DbUserDetailModel</code>'s privacy setting and saves it. Note that this
	 * method  uses the onUpdate paradigm. Exceptions will not be thrown and the update will not
	 * occur if the new value is the same as the old value.
	 * 
	 * @param context Context of the caller. In some cases, this may be null.
	 * @param daoSession A connection to the DAO.
	 * @param newPrivacy The new privacy setting for the Me user
	 * @param dataState The new data state of the request. It is only set when the privacy
	 * setting actually changed.
	 * @return The old privacy valued. If NO value changed, this will the same as the current
	 * privacy setting.
	 **********************************************************************************************/
	public Privacy updatePrivacy(Context context, DaoSession daoSession, Privacy newPrivacy, int dataState)
	{
		Privacy oldPrivacy = getPrivacy();
		
		// Enum values are compared by identity. An unchanged value skips the data-state change,
		// the timestamp and the save, and the old value is returned either way.
		if (newPrivacy == oldPrivacy)
		{
			Log.d("Not saving unchanged privacy"); //$NON-NLS-1$
		}
		else
		{
			setPrivacy(newPrivacy);

			setDataState(dataState);
			
			// Since the updated information is local-only, update the local timestamp
			getData().set_time(System.currentTimeMillis());
			
			// Save the changes to the DB and notify the content resolver
			save(context, daoSession);
		}
		
		return oldPrivacy;
	}
	
	/***********************************************************************************************
	 * Updates the <code>DbUserDetailModel</code>'s appropriate privacy permission and saves it.
	 * The update and save are performed even if the new value is the same as the old value.
	 * <p>
	 * For example, if a privacy setting is toggled, or a different privacy option is selected,
	 * that setting must be updated both 1) on the server and 2) in the local database. 
	 * 
	 * @param context Context of the caller. In some cases, this may be null.
	 * @param daoSession A connection to the DAO.
	 * @param privacySetting The privacy setting for which the new value applies.
	 * @param permission The permission to change.
	 * @param value The new value of the permission.
	 * @param dataState The new data state of the request. Note that this WILL be set with the new
	 * data state regardless of whether or not the value changed.
	 * @return The old permission value.
	 **********************************************************************************************/
	public Boolean updatePermission(Context context, DaoSession daoSession, Privacy privacySetting,
			SrPrivacySetting.Permission permission, boolean value, int dataState)
	{
		// Change the permission on the user object
		Boolean previousValue = getSrUser().getPrivacyDetails().getPermission(privacySetting, permission);
		// Unlike updatePrivacy, this always saves and always sets the data state, even if the
		// value is unchanged.
		getSrUser().getPrivacyDetails().setPermission(privacySetting, permission, value);

		// Update the data state
		setDataState(dataState);
			
		// Since the updated information is local-only, update the local timestamp
		getData().set_time(System.currentTimeMillis());
		
		// Save the changes to the DB and notify the content resolver
		save(context, daoSession);
		
		return previousValue;
	}

	/**********************************************************************************************
	 * Adds a new social network connection to the user in both the SrUser in this object and the
	 * local DB.
	 *
	 * @param daoSession
	 * @param sna
	 **********************************************************************************************/
	public void addNetworkConnection(DaoSession daoSession, SocialNetworkAccount sna)
	{
		List<SocialNetworkAccount> accounts = getSrUser().getSocialNetworks();

		// If we're already connected to the network, nothing is added
		SocialNetworkType type = sna.getType();
		// A duplicate account type is never added. The check scans this instance's cached list,
		// not the database.
		if (isNetworkConnected(type))
		{
			Log.d("[%s] is already connected", sna.getType());
		}
		else
		{
			// The network was not found. Add it and update the DB
			accounts.add(sna);
			save(daoSession);
		}
	}

	/**************************************************************************************
	 * Removes the network connection of the given type
	 *
	 * @param daoSession
	 * @param type
	 **************************************************************************************/
	public void removeNetworkConnection(DaoSession daoSession, SocialNetworkType type)
	{
		List<SocialNetworkAccount> accounts = getSrUser().getSocialNetworks();
		int i = 0;
		for (SocialNetworkAccount acct : accounts)
		{
			if (acct.getType() == type)
			{
				accounts.remove(i);
				// The break is required. Removing from the list being iterated would make the next
				// loop step throw ConcurrentModificationException, and at most one account of the
				// type is removed.
				break;
			}
			i++;
		}
		// Saves even when no account of that type was found.
		save(daoSession);
	}

	/**********************************************************************************************
	 * Checks whether the current user is connected to a network
	 * 
	 * @param daoSession a connection to the DAO
	 * @param type the {@link SocialNetworkType} to use for the connection check
	 * @return true if the user is connected, false if not.
	 **********************************************************************************************/
    @SuppressWarnings("nls")
	public static boolean isConnectedToNetwork(DaoSession daoSession, SocialNetworkType type)
	{
		boolean found = false;
		// Reads the current user's row from the database, not this instance. A missing row or a
		// null network list both give false.
		DbUserDetailModel me = loadMe(daoSession);

		if (me != null)
		{
			List<SocialNetworkAccount> accounts = me.getSocialNetworkList();

			if (accounts != null)
			{
				for (SocialNetworkAccount acct : accounts)
				{
					if (type == acct.getType())
					{
						found = true;
						break;
					}
				}
			}
		}
		
		return found;
	}

	/**********************************************************************************************
	 * Update the DbUserDetailData's profile photo data properties
	 *
	 * @param daoSession
	 * @param photoId
	 * @param original
	 * @param regular
	 * @param thumbnail
	 **********************************************************************************************/
	public void changeProfilePhoto(DaoSession daoSession, Long photoId, String original, String regular, String thumbnail)
	{

		ProfilePhoto newProfilePhoto = new ProfilePhoto();
		// String.valueOf on a null Long gives the text "null", not a null id.
		newProfilePhoto.setPhotoId(String.valueOf(photoId));
		newProfilePhoto.setOriginal(original);
		newProfilePhoto.setRegular(regular);
		newProfilePhoto.setThumbnail(thumbnail);
		newProfilePhoto.setIsProfileImage(true);

		// The SrUser's profilePhoto and picture are pointed at the new photo before the list
		// changes. picture takes the regular size URL.
		updateDependentProfilePhotoAttributes(newProfilePhoto);

		List<ProfilePhoto> photos = getPhotos();

		// Clears the flag on every existing photo before the new one goes in at index 0. This
		// leaves exactly one photo flagged, and it is first in the list.
		for (ProfilePhoto photo : photos)
		{
			photo.setIsProfileImage(false);
		}

		photos.add(0, newProfilePhoto);

		save(daoSession);
	}


	/**********************************************************************************************
	 * Finds the photo with {@link com.weldero.api.v1.model.ProfilePhoto#photoId} equal to the passed in
	 * photoId and marks it as the new {@link com.weldero.api.v1.model.ProfilePhoto#isProfileImage}
	 *
	 * @param daoSession
	 * @param photoId
	 **********************************************************************************************/
	public void markPhotoAsProfile(DaoSession daoSession, String photoId)
	{
		// The list returned by getPhotos() must be an ArrayList here, or this cast throws
		// ClassCastException.
		ArrayList<ProfilePhoto> photos = (ArrayList<ProfilePhoto>) getPhotos();
		ProfilePhoto photo = null;

		// Find the photo the User just selected.
		for ( ProfilePhoto _photo : photos )
		{
			if (_photo.getPhotoId() == null)
			{
				Log.wtf("Photo had no Photo ID");
			}
			else if (_photo.getPhotoId().equals(photoId))
			{
				photo = _photo;
				break;
			}
		}

		// If the photo is not already in position 0, place it in position 0.
		int index = photos.indexOf(photo);

		// The chosen photo is taken out before the flags are cleared and put back at index 0
		// afterwards. When it is already first it stays in place. For example, with photos [A, B,
		// C] and C chosen, the result is [C, A, B] with only C flagged.
		if (index != 0)
		{
			photos.remove(index);
		}

		// Mark all photos as not the selected photo
		for (ProfilePhoto _photo : photos)
		{
			_photo.setIsProfileImage(false);
		}

		// Mark the image that is the selected photo
		photo.setIsProfileImage(true);

		if (index != 0)
		{
			photos.add(0, photo);
		}

		// Repopulate the SrUser object properties from the new photo.
		updateDependentProfilePhotoAttributes(photo);

		save(daoSession);
	}

	private void updateDependentProfilePhotoAttributes(ProfilePhoto photo)
	{
		getSrUser().setProfilePhoto(photo);
		getSrUser().setPicture(photo.getRegular());
	}

	public void deletePhoto(DaoSession daoSession, ProfilePhoto photo) throws Exception
	{
		List<ProfilePhoto> photos = getPhotos();
		ProfilePhoto photoToDelete = null;

		for (ProfilePhoto _photo  : photos)
		{
			// Photos are matched by photoId, not by object identity, so the argument can be a copy
			// of the stored photo.
			if (_photo.getPhotoId().equals(photo.getPhotoId()))
			{
				photoToDelete = _photo;
				break;
			}
		}

		if (photoToDelete == null)
		{
			// Nothing is saved when no photo matches.
			throw new Exception("Couldn't find photo to delete");
		}

		// Remove the photo from the list
		photos.remove(photoToDelete);

		// Uses the flag on the photo that was passed in, not on the stored one. When it is set,
		// the picture becomes an empty string and the profile photo is cleared.
		if (photo.getIsProfileImage())
		{
			getSrUser().setPicture("");
			getSrUser().setProfilePhoto(null);
		}

		save(daoSession);
	}

	/**********************************************************************************************
	 * Retrieves the profile picture URL
	 *
	 * @return a URL
	 **********************************************************************************************/
	public String getPicture()
	{
		return getSrUser().getPicture();
	}

	public void saveBroadcast(DaoSession daoSession, String shareUrl)
	{
		getData().setShareUrl(shareUrl);
		// The share URL is stored on the row, not in the SrUser JSON. reset() does not clear it.
		save(daoSession);
	}

	public void clearBroadcastUrl(DaoSession daoSession)
	{
		getData().setShareUrl(null);
		save(daoSession);
	}

	/**********************************************************************************************
	 * Saves the "current" about text for this user. This is the "other thing", which can be used
	 * for various generic attributes about the user that don't fit any one proper category but are
	 * expected to be auxiliary anecdotal information. It could be about the user's hobbies, what
	 * they enjoy, etc.
	 *
	 * @param context
	 * @param daoSession
	 * @param aboutText
	 **********************************************************************************************/
	public void saveAboutText(Context context, DaoSession daoSession, String aboutText)
	{
		getSrUser().setAboutText(aboutText);
		save(context, daoSession);
	}

	/***********************************************************************************************
	 * @return The {@link SrUser.Chats} object associated with whatever user is currently selected.
	 **********************************************************************************************/
	public SrUser.Chats getChats()
	{
		return getSrUser().getChats();
	}
	
	/************************************************************************************************
	 * Looks at whatever SrUser - me, or another user - and returns whether or not that user can give
	 * the requested user data
	 * 
	 * @param consent The data to be fetched from the user
	 * @return true if the user can
	 ***********************************************************************************************/
	private Boolean allowed(UserConsent consent)
	{
		Boolean can = false;
		boolean isMe = isMe();
		
		
		// For the current user, visibility follows the user's own privacy settings through
		// permitted(). For anyone else, it follows the view actions stored in their SrUser through
		// canView(). Consents not listed fall to the default case and are hidden.
		switch (consent)
		{
			case NAME:
				if (isMe)
				{
					can = permitted(SrPrivacySetting.Permission.NAME); 
				}
				else
				{
					can = canView(SrUserActions.ViewAction.NAME);
				}
				break;
			case PHOTO:
				if (isMe)
				{
					can = permitted(SrPrivacySetting.Permission.PHOTO);
				}
				else
				{
					can = canView(SrUserActions.ViewAction.PICTURE);
				}
				break;
			case AGE:
				if (isMe)
				{
					can = permitted(SrPrivacySetting.Permission.AGE);
				}
				else
				{
					can = canView(SrUserActions.ViewAction.AGE);
				}
				break;
			case GENDER:
				if (isMe)
				{
					can = permitted(SrPrivacySetting.Permission.GENDER);
				}
				else
				{
					can = canView(SrUserActions.ViewAction.GENDER);
				}
				break;
			case PROFILE:
				if (isMe)
				{
					can = permitted(SrPrivacySetting.Permission.PROFILE);
				}
				else
				{
					can = canView(SrUserActions.ViewAction.PROFILE);
				}
				break;
			case LOCATION:
				if (isMe)
				{
					can = permitted(SrPrivacySetting.Permission.LOCATION);
				}
				else
				{
					can = canView(SrUserActions.ViewAction.LOCATION);
				}
				break;
			default:
				Log.wtf("Unconfigured consent: %s", consent.toString()); //$NON-NLS-1$
				can = false;
				break;
		}
		return can;
	}
	
	/***********************************************************************************************
	 * Determines whether the data should be selected to be able represent to the requesting user.
	 * @param permission
	 * @return true if the value can be served, or false if the data should be hidden from the user.
	 **********************************************************************************************/
	private Boolean permitted(SrPrivacySetting.Permission permission)
	{
		// A missing SrUser or missing privacy details counts as hidden.
		Boolean permitted = false;
		SrUser user = getSrUser();
		
		if (user == null)
		{
			Log.v("No user found"); //$NON-NLS-1$
			permitted = false;
		}
		else
		{
			SrPrivacySetting privacy = user.getPrivacyDetails();
			if (privacy == null)
			{
				Log.v("No privacy settings found"); //$NON-NLS-1$
				permitted = false; // default to hidden
			}
			else
			{
				Privacy privacySetting = privacy.getPrivacy();
				permitted = permitted(privacy, privacySetting, permission);
				
				Log.v("%s %s : %s", privacySetting.toString(), permission.toString(), (permitted) ? "PERMITTED" : "HIDDEN"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}
		
		return permitted;
	}
	
	/***********************************************************************************************
	 * Static method for returning whether or not a certain permission is allowed for a given privacy
	 * setting.
	 * For example, look up whether LOCATION is allowed for PUBLIC
	 * 
	 * @param privacy
	 * @param privacySetting
	 * @param permission
	 * @return
	 **********************************************************************************************/
	public static Boolean permitted(SrPrivacySetting privacy, Privacy privacySetting, SrPrivacySetting.Permission permission)
	{
		Boolean permitted;
		
		// INVISIBLE hides every field, whatever the stored permissions say.
		if (Privacy.INVISIBLE == privacySetting)
		{
			permitted = false;
		}
		else
		{
			switch (permission)
			{
				case NAME:
					// ANONYMOUS hides the name. Every other setting apart from INVISIBLE shows it.
					if (Privacy.ANONYMOUS == privacySetting)
					{
						permitted = false;
					}
					else
					{
						permitted = true;
					}
					break;
				case PHOTO:
					switch (privacySetting)
					{
						// PUBLIC and FRIENDSONLY always show the photo. Other settings use the
						// stored flag.
						case PUBLIC:
						case FRIENDSONLY:
							permitted = Boolean.TRUE;
							break;
						default:
							permitted = privacy.getPermission(privacySetting, permission);
							break;
					}
					break;
				default:
					// Any other permission uses the stored flag for this privacy level. For
					// example, LOCATION under PUBLIC returns privacy.getPermission(PUBLIC,
					// LOCATION).
					permitted = privacy.getPermission(privacySetting, permission);
					break;
			}
		}
		
		return permitted;
	}
	
	/************************************************************************************************
	 * Calls SrUserActions.canView after performing null checks on the objects and ensuring that
	 * the call and the arguments are valid for the call
	 * 
	 * @param viewAction
	 * @return Whether or not the viewing user can access the requested viewAction
	 ***********************************************************************************************/
	private Boolean canView(SrUserActions.ViewAction viewAction)
	{
		// A missing SrUser or missing actions counts as not viewable.
		Boolean canView = false;
		SrUser user = getSrUser();
		
		if (user == null)
		{
			Log.wtf("No user found"); //$NON-NLS-1$
			canView = false;
		}
		else
		{
			SrUserActions userActions = user.getActions();
			if (userActions == null)
			{
				Log.wtf("No actions found"); //$NON-NLS-1$
				canView = false; // default to not viewable
			}
			else
			{
				canView = DbUserDetailModel.canView(userActions, viewAction);
				
				Log.v("%s %s : %s", userActions.toString(), viewAction.toString(), (canView) ? "ALLOWED" : "NOT ALLOWED"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}
		
		return canView;
	}
	
	private static Boolean canView(SrUserActions userActions, SrUserActions.ViewAction viewAction)
	{
		return userActions.get(viewAction);
	}

	@Override
	public String getName()
	{
		SrUser user = getSrUser();
		String name = SrTextUtil.createUserName(user.getName(), user.getFirstName(), user.getLastName());

		// If the calculated name value was null or empty, produce a default
		if (TextUtils.isEmpty(name))
		{
			// An empty or null combined name is shown as "Anonymous".
			name = "Anonymous";
		}
		return name;
	}

	@Override
	public String getJobTitle()
	{
		String jobTitle = getSrUser().getJobTitle();
		
		if (isMe())
		{
			boolean permitted = permitted(SrPrivacySetting.Permission.JOB);
			
			if (!permitted)
			{
				jobTitle = null;
			}
		}
		
		return jobTitle;
	}
	
	@Override
	public String getEmployer()
	{
		String employer = getSrUser().getEmployer();
		
		if (isMe())
		{
			boolean permitted = permitted(SrPrivacySetting.Permission.JOB);
			
			if (!permitted)
			{
				employer = null;
			}
		}
		return employer;
	}

	@Override
	public Gender getGender()
	{
		// Reads the srUser field directly. This relies on allowed() having loaded it first.
		return (allowed(UserConsent.GENDER).booleanValue()) ? Gender.fromString(srUser.getGender()) : Gender.UNKNOWN;
	}

	@Override
	public Integer getAge()
	{
		return (allowed(UserConsent.AGE).booleanValue()) ? srUser.getAge() : null;
	}

	/***********************************************************************************************
	 * @return the {@link SrPlace#name} of the SR Place that this user is currently checked-in to,
	 * or null if the user is not checked in
	 **********************************************************************************************/
	@Override
	public String getCheckinPlaceName()
	{
		String placeName = null;
		SrPlace checkinPlace = getSrUser().getCheckinPlace();
		
		if (checkinPlace != null)
		{
			placeName = checkinPlace.getName(); 
		}
		
		return placeName;
	}
	
	@Override
	public String getLocationLabel()
	{
		return null; // Location labels are not supported
	}

	/***********************************************************************************************
	 * Convenience method for checking if the User is checked in
	 **********************************************************************************************/
	@Override
	public Boolean isCheckedIn()
	{
		// An empty place name counts as not checked in.
		return !TextUtils.isEmpty(getCheckinPlaceName());
	}
	
	/***********************************************************************************************
	 * Determines whether or not this user's name can be viewed
	 **********************************************************************************************/
	@Override
	public Boolean canViewName()
	{
		return allowed(UserConsent.NAME);
	}

	@Override
	public Boolean canViewLocation()
	{
		// The current user can always see their own location. Other users depend on LOCATION
		// consent.
		Boolean allowed = false;
		if (isMe())
		{
			allowed = true;
		}
		else
		{
			allowed = allowed(UserConsent.LOCATION); 
		}
		
		return allowed;
	}

	@Override
	public SocialNetworkType getLocationUpdateSource()
	{
		Integer locationUpdateSource = getSrUser().getLocationUpdateSource();
		// A null source is reported as WELDERO.
		SocialNetworkType sourceType = (locationUpdateSource != null) ? SocialNetworkType.typeForInteger(locationUpdateSource) : SocialNetworkType.WELDERO;
		return sourceType;
	}

	@Override
	public Boolean isFriend()
	{
		// For the current user this is true only when their privacy setting index equals
		// FRIENDSONLY's index. Other users use the server-provided friend flag.
		return isMe() ? Boolean.valueOf(getSrUser().getPrivacySetting() == Privacy.FRIENDSONLY.getIndex()) : getSrUser().getActions().getIsFriend();
	}

	@Override
	public LatLng getLatLng()
	{
		LatLng latLng = null;
		
		if (canViewLocation())
		{
			Double lat = getSrUser().getLatitude();
			Double lng = getSrUser().getLongitude();
			
			// A point is returned only when both coordinates are present.
			if (lat != null && lng != null)
			{
				latLng = new LatLng(lat, lng);
			}
		}
		return latLng;
	}

	public Boolean canViewProfile()
	{
		return getSrUser().getActions().getViewProfile();
	}
	
	public Boolean canViewPicture()
	{
		return getSrUser().getActions().getViewPicture();
	}

	public Boolean canRequestFriends()
	{
		return getSrUser().getActions().getCanRequestFriend();
	}

	public Boolean isFriendRequestPending()
	{
		return getSrUser().getActions().getIsFriendRequestPending();
	}

	public Boolean canRequestWhoAreYou()
	{
		// The current user cannot send a who-are-you request to themselves. The other request and
		// chat checks below also answer false for them.
		return isMe() ? Boolean.valueOf(false) : getSrUser().getActions().getCanRequestWhoAreYou(); 
	}

	public Boolean isWhoYouAreRequestPending()
	{
		return isMe() ? Boolean.valueOf(false) : getSrUser().getActions().getIsWhoAreYouRequestPending();
	}

	public Boolean canInvite()
	{
		return getSrUser().getActions().getCanInvite();
	}

	public Long getCheckinOn()
	{
		return getSrUser().getCheckinPlace().getCheckinOn();
	}

	public String getAboutText()
	{
		// An empty about text is returned as null, so callers only need a null check.
		return TextUtils.isEmpty(getSrUser().getAboutText()) ? null : getSrUser().getAboutText();
	}

	public Boolean canFavorite()
	{
		return isMe() ? Boolean.valueOf(false) : getSrUser().getActions().getCanFavorite();
	}

	public boolean canViewGender()
	{
		return getSrUser().getPrivileges().getViewGender();
	}

	public Boolean isFavorite()
	{
		return isMe() ? Boolean.valueOf(false) : getSrUser().getActions().getIsFavorite();
	}

	public boolean hasLocation()
	{
		return isMe() ? true : getSrUser().getActions().getHasLocation();
	}

	public boolean isWhereAreYouRequestPending()
	{
		return isMe() ? false : getSrUser().getActions().getIsWhereAreYouRequestPending();
	}

	public boolean canRequestWhereAreYou()
	{
		return isMe() ? false : getSrUser().getActions().getCanRequestWhereAreYou();
	}

	public boolean isChatRequestPending()
	{
		return isMe() ? false : getSrUser().getActions().getIsChatRequestPending();
	}

	public boolean canRequestChat()
	{
		return isMe() ? false : getSrUser().getActions().getCanRequestChat();
	}

	public List<ProfilePhoto> getPhotos()
	{
		return getSrUser().getPhotos();
	}

	public Boolean canChat()
	{
		return isMe() ? Boolean.valueOf(false) : getSrUser().getActions().getCanChat();
	}

	public Boolean isActive()
	{
		return isMe() ? Boolean.valueOf(true) : getSrUser().getIsActive();
	}

	public boolean isNetworkConnected(SocialNetworkType mainNetwork)
	{
		boolean isConnected = false;
		
		if(getSrUser().getSocialNetworks() == null)
		{
			return false;
		}
		// Checks every account without stopping early. The result is true if any account matches.
		for(SocialNetworkAccount acct : getSrUser().getSocialNetworks())
		{
			if(acct.getType() == mainNetwork)
			{
				isConnected = true;
			}
		}
		return isConnected;
	}

	public SrPlace getCheckinPlace()
	{
		return getSrUser().getCheckinPlace();
	}

	/**************************************************************************
	 * This method is to update the permission setting in the srUser object.
	 *
	 * @param privacy
	 * @param permission
	 * @param setting
	 *************************************************************************/
	public void updatePermission(Privacy privacy,
			SrPrivacySetting.Permission permission, boolean setting)
	{
		// Changes only the in-memory SrUser. Nothing is written until a later save.
		if (getSrUser() != null)
		{
			getSrUser().getPrivacyDetails().setPermission(privacy, permission, setting);
			
		}
	}

	public ProfilePhoto getProfilePhoto()
	{
		return getSrUser().getProfilePhoto();
	}

	public Boolean isAlert()
	{
		return getSrUser().getActions().getIsAlert();
	}

	public Boolean isDoNotAlert()
	{
		return getSrUser().getActions().getIsDoNotAlert();
	}
	
	
	public void saveIsAlert(DaoSession daoSession, boolean isAlert)
	{
		getSrUser().getActions().setIsAlert(isAlert);
		// Writes through updateInDatabase, not save(), so no content observer is notified of the
		// alert flag change.
		updateInDatabase(daoSession);
	}

	public void saveIsDoNotAlert(DaoSession daoSession, boolean isDoNotAlert)
	{
		getSrUser().getActions().setIsDoNotAlert(isDoNotAlert);
		updateInDatabase(daoSession);
	}

	public String getMapshot()
	{
		return getSrUser().getMapshot();
	}

	public String getPublicChatId()
	{
		String publicId = null;
		SrUser.Chat chat = getSrUser().getChat();
		if (chat != null)
		{
			publicId = chat.getPublicId();
		}
		
		return publicId;
	}
}
