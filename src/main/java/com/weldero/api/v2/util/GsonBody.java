/*
 * OkHttp request body that sends an object as JSON. Each writeTo call serializes the object with
 * Gson, or passes a String through unchanged. When logging is enabled it logs the text line by
 * line, then writes it as UTF-8 and closes the sink. getBodyString returns the text from the last
 * write, so it is null until writeTo has run.
 */
package com.weldero.api.v2.util;

import com.google.gson.Gson;
import com.weldero.api.v1.log.Logger;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;

import okio.BufferedSink;

public class GsonBody extends RequestBody {

	private static final String APP_JSON = "application/json";

	private final Logger log;
	private final Gson gson;
	private final Object body;
	/**
	 * Set only by writeTo; reading it earlier gives null.
	 */
	private String bodyString; // cache for repeatability

	public GsonBody(Logger log, Gson gson, Object body) {
		this.log = log;
		this.gson = gson;
		this.body = body;
	}

	@Override
	public MediaType contentType() {
		return MediaType.parse(APP_JSON);
	}

	@Override
	public void writeTo(BufferedSink sink) throws IOException {

		// With no body nothing is written, but contentType still reports JSON.
		if (this.body == null) {
			// body can be null if we have headers but no body
			sink.close();
			return;
		}

		// Cleared first so getBodyString reflects only this write.
		this.bodyString = null;
		// A String is sent verbatim; passing it to Gson would wrap it as a quoted JSON string.
		if (this.body instanceof String) {
			this.bodyString = (String) this.body; // already a String
		} else {
			this.bodyString = gson.toJson(this.body);
		}

		if (log.isEnabled()) {
			log.v("=== Logging POST params");
			for (String line : this.bodyString.split("\n")) {
				log.v(line);
			}
			log.v("=== /Logging POST params");
		}
		sink.writeUtf8(this.bodyString);
		sink.close();
	}

	public String getBodyString() {
		return this.bodyString;
	}

}
