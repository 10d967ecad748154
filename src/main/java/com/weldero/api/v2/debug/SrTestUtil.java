/*
 * Test helpers that look up a backdoor user record by email over HTTP and cache it per Persona,
 * plus a shared Gson and a lazily built message processor. getBackdoorUserMap checks the static
 * cache and, on a miss, calls retrieveBackdoorUserMap. That method URL-encodes the email, sends a
 * GET with a Basic Authorization header and parses a 200 response body into a raw Map. All state
 * is static and shared by every caller, and DEVELOPER_MODE drives both tdd and tddMode.
 */
package com.weldero.api.v2.debug;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;
import com.weldero.api.v1.util.NumericBooleanDeserializer;
import com.weldero.api.v2.core.SrMessageProcessor;
import com.weldero.api.v2.core.exceptions.SrApiRuntimeException;
import com.weldero.api.v2.core.impl.LightweightMessageProcessor;
import com.weldero.api.v2.log.SrLogger;
import com.weldero.api.v2.log.SrLoggerFactory;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import junit.framework.TestCase;

import okio.ByteString;

public class SrTestUtil {
    private static final SrLogger Log = SrLoggerFactory.get()
            .buildLogger(SrTestUtil.class);
    public static boolean DEVELOPER_MODE = false;
    public static SrMessageProcessor messageProcessor;
    public static Gson GSON = NumericBooleanDeserializer.addToBuilder(new GsonBuilder())
            .create();
    /**
     * Filled only by getBackdoorUserMap and never cleared here; a stored null is fetched again,
     * since get cannot tell it from a miss.
     */
    private static Map<Persona, Map> personaToBackdoorUserMap = new HashMap<>();

    public static boolean tddMode() {
        return DEVELOPER_MODE;
    }

    public static void tdd(TestCase testCase) {
        TestCase.assertFalse("TODO", DEVELOPER_MODE);
    }

    public static SrMessageProcessor getMessageProcessor() {
        // Built on the first call with pretty-printing Gson and reused afterward, unless
        // messageProcessor is assigned directly.
        if (messageProcessor == null) {
            messageProcessor = new LightweightMessageProcessor(
                    LightweightMessageProcessor.buildGson()
                            .setPrettyPrinting()
                            .create());
        }
        return messageProcessor;
    }

    public static Map getBackdoorUserMap(Persona persona) {
        Map map = personaToBackdoorUserMap.get(persona);
        if (map == null) {
            map = retrieveBackdoorUserMap(persona.email);
            personaToBackdoorUserMap.put(persona, map);
        }
        return map;
    }

    public static Map retrieveBackdoorUserMap(String email) {
        String backdoorRootUrl = "http://stg.backend.example:9999/";
        String encodedEmail;
        try {
            encodedEmail = email == null ? null : URLEncoder.encode(email, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new SrApiRuntimeException(e);
        }
        // A null email is formatted as the literal text null.
        String urlString = String.format(backdoorRootUrl + "v2/backdoor/user?email=%s", encodedEmail);
        URL url;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            throw new SrApiRuntimeException(e);
        }

        OkHttpClient client = new OkHttpClient();


        String authHeaderKey = "Authorization";
        String login = "<backdoor-login>";
        String pass = "<backdoor-password>";
        String input = login + ":" + pass;
        // HTTP Basic value: base64 of login:pass, using the platform default charset.
        String authHeaderVal = "Basic " + ByteString.of(input.getBytes()).base64();

        Request request = new Request.Builder()
                .url(url)
                .addHeader(authHeaderKey, authHeaderVal)
                .build();
        Call call = client.newCall(request);
        Response response;
        int rc;
        try {
            response = call.execute();
            rc = response.code();
        } catch (IOException e) {
            throw new SrApiRuntimeException(e);
        }

        try {
            // Any status but 200 throws, including other 2xx codes; finally still closes the
            // response.
            if (200 != rc) {
                throw new SrApiRuntimeException("Connection failed: " + rc);
            }
            Reader reader = response.body().charStream();
            // Parsing finishes before finally closes the response, which would otherwise leave no
            // body to read.
            return GSON.fromJson(new JsonReader(reader), Map.class);
        } finally {
            LightweightMessageProcessor.closeQuietly(response);
        }
    }
}
