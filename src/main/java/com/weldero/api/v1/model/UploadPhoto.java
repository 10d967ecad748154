package com.weldero.api.v1.model;

/**
 * Body of UploadPhotoRequest, sent as given.
 */
public class UploadPhoto {

}
