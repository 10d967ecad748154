/*
 * Response to a photo-upload preparation call, extending EmptyResponse with Gson-mapped public
 * fields. upload gives the destination URL and expiration that ImageUploader.uploadNewProfilePhoto
 * checks and then PUTs the bytes to. photoId and the original, regular and thumbnail strings
 * describe the photo the server assigned.
 */
package com.weldero.api.v2.model.user;

import com.google.gson.annotations.SerializedName;
import com.weldero.api.v1.response.EmptyResponse;

public class PrepareUploadPhotoResponse extends EmptyResponse {

	@SerializedName("upload")
	public Upload upload;

	// our new IDs
	@SerializedName("photo_id")
	public Long photoId;

	// All the places we can use our images!
	@SerializedName("original")
	public String original;

	@SerializedName("regular")
	public String regular;

	@SerializedName("thumbnail")
	public String thumbnail;

	@SerializedName("is_profile_image")
	public Boolean isProfileImage;

	public Upload getUpload() {
		return upload;
	}

	public Long getPhotoId() {
		return photoId;
	}

	public String getOriginal() {
		return original;
	}

	public String getRegular() {
		return regular;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public Boolean getIsProfileImage() {
		return isProfileImage;
	}

	/**
	 * Static nested class, so it can be created without an outer instance; ImageUploader compares
	 * expiration with System.currentTimeMillis, which treats it as epoch milliseconds.
	 */
	public static class Upload {
		@SerializedName("url")
		public String url;

		@SerializedName("expiration")
		public Long expiration;
	}
}
