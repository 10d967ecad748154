/*
 * Reads text files bundled in the app's assets and turns JSON into objects with the shared Gson
 * instance. parseFile reads from the json directory and parseTestFile from json_test, and both go
 * through parseAsString, which needs StaticInjections.context to be set first.
 */
package com.weldero.app.util;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Singleton;

@Singleton
public class JsonAssetsLoader {

    public static final String JSON_ASSETS_DIRECTORY = "json";
    public static final String JSON_TESTING_ASSETS_DIRECTORY = "json_test";

    public static <T> T parseFile(String fileName, Class<T> clazz)
            throws IOException {
        return StaticInjections.GSON.fromJson(
                parseAsString(JSON_ASSETS_DIRECTORY, fileName), clazz);
    }

    public static <T> T parseTestFile(String fileName, Class<T> clazz)
            throws IOException {
        return StaticInjections.GSON.fromJson(parseAsString(JSON_TESTING_ASSETS_DIRECTORY, fileName),
                clazz);
    }

    public static String parseAsString(String dirName, String filename)
            throws IOException {
        AssetManager assetManager = StaticInjections.context.getAssets();
        // The path joins directory and file name, e.g. json/config.json. A missing asset makes
        // open throw IOException to the caller.
        InputStream in = assetManager.open(dirName + File.separator
                + filename);
        // The whole file is read in chunks until the end of the stream.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        // The collected bytes are decoded with the platform default charset.
        String fileAsString = new String(out.toByteArray());
        return fileAsString;

    }
}
