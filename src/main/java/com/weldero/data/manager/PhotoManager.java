/*
 * Manages the current user's profile photos by sending each change to the server and then applying
 * it to the local user record. An upload runs in three steps: ask the server to prepare an upload,
 * send the encoded image bytes to the target it returns, then store the new photo ID and its
 * original, regular and thumbnail values locally. Removing a photo or picking a new main photo
 * sends a single request. Every local write loads the user through getUserModel(), which opens a
 * new DaoMaster session on each call.
 */
package com.weldero.data.manager;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.api.v1.model.ProfilePhoto;
import com.weldero.api.v1.model.ProfilePhotoCrop;
import com.weldero.api.v1.request.RemoveProfilePhotoRequest;
import com.weldero.api.v1.request.user.ChangeProfilePhotoRequest;
import com.weldero.api.v2.core.exceptions.SrApiException;
import com.weldero.api.v2.core.exceptions.SrMessageProcessingException;
import com.weldero.api.v2.endpoint.users.CurrentUserRequest;
import com.weldero.api.v2.model.user.PrepareUploadPhotoResponse;
import com.weldero.api.v2.util.ImageUploader;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.ImageEncoderUtil;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.model.DbUserDetailModel;
import com.squareup.okhttp.OkHttpClient;

import javax.inject.Inject;
import javax.inject.Singleton;

import okio.ByteString;

@Singleton
public class PhotoManager extends AbstractSrManager {
    private static final AndroidLogger Log = AndroidLogger.get(PhotoManager.class);

    @Inject
    public PhotoManager(Context context,
                        DaoMaster daoMaster,
                        Gson gson,
                        SrMessageProcessor messageProcessor,
                        SrLoginManager loginManager,
                        SrUserManager srUserManager) {
        // srUserManager is accepted here but never passed to the superclass or stored.
        super(context, daoMaster, gson, messageProcessor, loginManager);
    }

    @Override
    protected AndroidLogger log() {
        // The instance logger that the superclass uses, separate from the static Log that this
        // class's own methods use.
        return AndroidLogger.get(this);
    }

    /**
     * Upload a new photo
     *
     * @param context
     * @throws Exception
     */

    public void uploadNewUserPhoto(Context context, Uri croppedUri) throws Exception {
        Log.d("Uploading New User Photo");

        // The prepare response holds both the upload target and the photo ID and image values that
        // are written locally later.
        final PrepareUploadPhotoResponse preparePhotoUpload = requestPreparePhotoUpload();
        final byte[] photoFile = ImageEncoderUtil.encodeUriToByteArray(context, croppedUri);

        Log.d("Prepare Upload Photo Response finished");
        // The image bytes go through a separate HTTP client and not through the message processor.
        processUploadNewProfilePhotoRequest(preparePhotoUpload.getUpload(), photoFile);
        Log.d("processUploadNewProfilePhotoRequest finished");
        final DbUserDetailModel userDetailModel = getUserModel();

        // This check comes after the upload has already completed, so throwing here leaves the
        // photo on the server but not in the local record.
        if (userDetailModel == null) {
            throw new Exception("Unable to find user to add new photo");
        } else {
            userDetailModel.changeProfilePhoto(daoMaster.newSession(),
                    preparePhotoUpload.getPhotoId(),
                    preparePhotoUpload.original,
                    preparePhotoUpload.regular,
                    preparePhotoUpload.thumbnail);
        }
    }

    public PrepareUploadPhotoResponse requestPreparePhotoUpload() throws SrMessageProcessingException {
        // Built from the login manager's config, so the user must be logged in for this request to
        // be valid.
        CurrentUserRequest.PrepareUploadProfilePhoto getPrepareRequest = new CurrentUserRequest.PrepareUploadProfilePhoto(loginManager.getConfig());
        final PrepareUploadPhotoResponse prepareUploadPhotoResponse = getMessageProcessor().processMessage(getPrepareRequest);
        return prepareUploadPhotoResponse;
    }

    public void processUploadNewProfilePhotoRequest(PrepareUploadPhotoResponse.Upload uploadResponse, byte[] byteArray) throws SrApiException {
        // A new OkHttpClient is created on every upload, so nothing is shared between calls.
        final ImageUploader imageUploader = new ImageUploader(new OkHttpClient());


        imageUploader.uploadNewProfilePhoto(uploadResponse, ByteString.of(byteArray));
        Log.w("Special ImageUploader was successful");
    }

    /**
     * Removes a photo from the profile.
     *
     * @param photo The photo to remove
     * @throws Exception
     */
    public void removePhoto(ProfilePhoto photo) throws Exception {
        // Checked before any network call, so bad input never reaches the server.
        if (photo == null || photo.getPhotoId() == null) {
            throw new IllegalArgumentException("Must have a photo ID");
        }

        RemoveProfilePhotoRequest request
                = new RemoveProfilePhotoRequest(loginManager.getConfig(), photo.getPhotoId());
        // The server request runs first; if it throws, the local photo list stays unchanged.
        getMessageProcessor().processMessage(request);

        // remove photo
        final DbUserDetailModel userModel = getUserModel();
        // Unlike uploadNewUserPhoto, a missing user is only logged here, and the server-side
        // removal still stands.
        if (userModel == null) {
            Log.wtf("Unable to retrieve user when deleting photo");
        } else {
            userModel.deletePhoto(daoMaster.newSession(), photo);
        }
    }

    /**
     * Changes the main photo on the user's profile.
     *
     * @param photoId the unique id of the photo
     * @param x       horizontal position of the crop
     * @param y       vertical position of the crop
     * @param size    size for the crop
     * @throws com.weldero.api.v1.exceptions.SrMessageProcessingException
     */
    public void changeProfilePhoto(String photoId, Double x, Double y, Double size) throws com.weldero.api.v1.exceptions.SrMessageProcessingException {
        Log.v("Changing to photo: %s", photoId);
        // The photo ID and crop are sent together, so setting the main photo and cropping it
        // happen in one request.
        ProfilePhotoCrop crop = new ProfilePhotoCrop();
        crop.setPhotoId(photoId);
        crop.setX(x);
        crop.setY(y);
        crop.setSize(size);

        ChangeProfilePhotoRequest changeProfilePhotoRequest
                = new ChangeProfilePhotoRequest(loginManager.getConfig(), crop);
        // This throws the v1 SrMessageProcessingException, not the v2 type used by
        // requestPreparePhotoUpload.
        getMessageProcessor().processMessage(changeProfilePhotoRequest);

        // change main photo in the local store
        final DbUserDetailModel userModel = getUserModel();
        if (userModel == null) {
            Log.wtf("Unable to find user to change profile photo");
        } else {
            // Marks the photo as the profile photo in the local store; the crop values are not
            // saved locally.
            userModel.markPhotoAsProfile(daoMaster.newSession(), photoId);
        }
    }

    /**
     * Loads the current user's model from the local database.
     *
     * @return The current user's model, or null if none is stored
     */
    public DbUserDetailModel getUserModel() {
        // Returns null when no current user is stored, and every caller checks for that.
        return DbUserDetailModel.loadMe(daoMaster.newSession());
    }
}
