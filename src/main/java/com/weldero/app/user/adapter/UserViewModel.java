/*
 * Describes what a user row can show: identity, job, picture, gender and age, location with its
 * update source and label, check-in place, name and location visibility, and friendship. The boxed
 * Boolean and Integer return types allow null.
 */
package com.weldero.app.user.adapter;

import com.google.android.gms.maps.model.LatLng;
import com.weldero.api.v1.type.Gender;
import com.weldero.api.v1.type.SocialNetworkType;

public interface UserViewModel
{
	boolean isMe();
	String getUserId();
	String getName();
	String getEmployer();
	String getJobTitle();
	String getImage();
	Gender getGender();
	Integer getAge();
	
	LatLng getLatLng();
	SocialNetworkType getLocationUpdateSource();
	String getLocationLabel();
	
	Boolean isCheckedIn();
	String getCheckinPlaceName();
	
	Boolean canViewName();
	Boolean canViewLocation();
	
	Boolean isFriend();
}
