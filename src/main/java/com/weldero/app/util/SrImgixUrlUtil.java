package com.weldero.app.util;

import android.support.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SrImgixUrlUtil {

    private final static String GET_IMAGE_URL = "http://bits.images.example/getimage";

    /**
     * Parse encoded base url used for getimage with imgix
     *
     * @param fifeUrl fife url (base url)
     * @return null or encoded base url
     */
    @Nullable
    public static String parseEncodedBaseUrl(String fifeUrl) {
        String encodedBaseUrl = null;
        try {
            String encodedFifeUrl = URLEncoder.encode(fifeUrl, "utf-8");
            encodedBaseUrl = String.format("%s/%s", System.getProperty("weldero.images.url", GET_IMAGE_URL), encodedFifeUrl);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodedBaseUrl;
    }
}
