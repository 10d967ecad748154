/*
 * Uploads raw image bytes with an HTTP PUT to a URL from a PrepareUploadPhotoResponse.Upload. The
 * call checks that a client and a destination URL are present, warns when the expiration has
 * passed, sends the ByteString with a known length and no content type, and logs the exchange. A
 * non-success status or an IOException ends as SrApiException.
 */
package com.weldero.api.v2.util;

import com.google.common.base.Strings;
import com.weldero.api.v2.core.exceptions.SrApiException;
import com.weldero.api.v2.log.SrLogger;
import com.weldero.api.v2.log.SrLoggerFactory;
import com.weldero.api.v2.model.user.PrepareUploadPhotoResponse;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

import okio.BufferedSink;
import okio.ByteString;

/**
 * A custom PUT client for uploading images
 */
public class ImageUploader {

	private static final SrLogger Log = SrLoggerFactory.get().buildLogger(ImageUploader.class);

	private final OkHttpClient httpClient;

	public ImageUploader(OkHttpClient httpClient) {
		this.httpClient = httpClient;
	}

	/**
	 * Runs synchronously on the calling thread through execute and returns normally only when the
	 * response status is successful.
	 */
	public void uploadNewProfilePhoto(PrepareUploadPhotoResponse.Upload prepareUpload, final ByteString source) throws SrApiException {

		if (httpClient == null) {
			throw new SrApiException("Must provide an HttpClient");
		}

		String postUrl = prepareUpload.url;

		if (Strings.isNullOrEmpty(postUrl)) {
			throw new SrApiException("Cannot upload to empty destination");
		}

		{
			Long expiration = prepareUpload.expiration;
			// Expiration is epoch milliseconds; an expired slot only logs a warning and the upload
			// is still attempted.
			if (expiration < System.currentTimeMillis()) {
				Log.w("Response has expired, this will probably fail, but trying anyways!");
			}
		}

		RequestBody requestBody = new RequestBody() {
			@Override
			public MediaType contentType() {
				// Returning null sends no Content-Type header.
				return null;
			}

			@Override
			public long contentLength() {
				// A fixed length lets OkHttp send a Content-Length header instead of a chunked
				// body.
				return source.size();
			}

			@Override
			public void writeTo(BufferedSink sink) throws IOException {
				sink.write(source);
			}
		};

		Request request = new Request.Builder().url(postUrl).put(requestBody).build();

		try {

			Response response = httpClient.newCall(request).execute();

			Log.d("Upload request: %s", request);
			Log.d("Upload response: %s", response);
			// Reads the whole response body into a string for the log, which consumes the body.
			Log.v("===\n%s\n===", response.body().string());

			if (!response.isSuccessful()) {
				Log.w("RequestHeaders:\n%s\n===", request.headers());
				throw new SrApiException("Failed to upload photo: " + response);
			}
		} catch (IOException e) {
			throw new SrApiException("Failed to upload image", e);
		}
	}

}
