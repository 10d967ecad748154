/*
 * Maps each font style to a stable integer id and a Roboto file in the font asset folder. The
 * Typeface for a style is loaded on first request and kept on the enum constant for later calls.
 */
package com.weldero.app.util;

import android.content.Context;
import android.graphics.Typeface;

public enum SrFont {

	REGULAR(
			0,
			"Roboto-Regular.ttf"),
	BOLD(
			1,
			"Roboto-Bold.ttf"),
	LIGHT(
			2,
			"Roboto-Light.ttf"),
	ITALIC(
			3,
			"Roboto-Italic.ttf"),
	LIGHT_ITALIC(
			4,
			"Roboto-LightItalic.ttf"),
	MEDIUM(
			5,
			"Roboto-Medium.ttf"),
	/**
	 * SEMIBOLD uses the Medium file as well, but it loads and caches its own Typeface.
	 */
	SEMIBOLD(
			6,
			"Roboto-Medium.ttf");

	private static final String FONT_FOLDER = "font/";

	private static final AndroidLogger Log = AndroidLogger.get(SrFont.class);

	/**
	 * Unknown ids are logged and fall back to REGULAR, e.g. fromId(9) gives REGULAR while
	 * fromId(5) gives MEDIUM.
	 */
	public static SrFont fromId(int id) {
		for (SrFont font : values()) {
			if (font.getId() == id) {
				return font;
			}
		}

		Log.wtf("Unknown id: " + id);
		return REGULAR;
	}

	private final int id;
	private final String filename;

	private Typeface typeface;

	private SrFont(int id, String filename) {
		this.id = id;
		this.filename = filename;
	}

	public Typeface getTypeface(Context context) {
		if (typeface == null) {
			// For BOLD the asset path is font/Roboto-Bold.ttf.
			String path = FONT_FOLDER + filename;
			Log.v("Creating Font for %s", path);
			typeface = Typeface.createFromAsset(context.getAssets(), path);
		}
		return typeface;
	}

	public int getId() {
		return id;
	}
}
