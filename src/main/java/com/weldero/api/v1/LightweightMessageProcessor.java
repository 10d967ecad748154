/*
 * Executes v1 requests synchronously over OkHttp and parses responses with a shared static Gson.
 * It points the request at the service URL, adds fixed Accept and Host headers, and sends a JSON
 * body for POST and PUT. A 200 response is parsed into the request's response class. Other
 * statuses become typed SrMessageProcessingException values, except messages containing
 * "inactive", which are logged and return null. Subclasses supply their client by overriding
 * getHttpClient, and the response body is closed whenever a response was received.
 */
package com.weldero.api.v1;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.api.v1.exceptions.SrMessageProcessingException;
import com.weldero.api.v1.log.Logger;
import com.weldero.api.v1.log.LoggerFactory;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.BaseResponse;
import com.weldero.api.v1.util.NumericBooleanDeserializer;
import com.weldero.api.v1.util.PermissiveIntDeserializer;
import com.weldero.api.v2.util.GsonBody;
import com.weldero.api.v2.util.SslUtil;
import com.weldero.test.common.BuildConstants;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.util.List;

@Deprecated
public class LightweightMessageProcessor implements SrMessageProcessor {

    private static final Logger Log = LoggerFactory.INSTANCE.buildLogger(LightweightMessageProcessor.class);

    private static final String HEADER_HOST = "Host";
    /**
     * Sent on every request, whatever service URL the request actually targets.
     */
    private static final String HEADER_HOST_VAL = "api.weldero.com";

    private static final String HEADER_ACCEPT = "Accept";
    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    private static final String HEADER_CONTENT_APP_JSON = "application/json";
    private static final String HEADER_ACCEPT_VAL = "*/*";

    /**
     * Public and static, so all instances share it and AndroidMessageProcessor can replace it. It
     * registers numeric-boolean and permissive-int deserializers.
     */
    public static Gson GSON = buildGson().create();

    protected OkHttpClient httpClient;
    private String serviceUrl;

    /**
     * The Gson argument is ignored; parsing uses the static GSON.
     */
    @Deprecated
    public LightweightMessageProcessor(Gson gson) {
        this();
    }

    public LightweightMessageProcessor() {
    }

    public static GsonBuilder buildGson() {
        GsonBuilder gson = new GsonBuilder();
        gson = NumericBooleanDeserializer.addToBuilder(gson);
        gson = PermissiveIntDeserializer.addToBuilder(gson);
        return gson;
    }

    @Override
    public <R extends BaseResponse<?>> R processMessage(final BaseRequest<R> rBaseRequest) throws SrMessageProcessingException {
        // Uses the overridable getter so a subclass's certificate-backed client is used.
        OkHttpClient httpClient = getHttpClient();

        R result = null;
        Response response = null;
        // Mutates the caller's request; the host falls back to BuildConstants MAIN_SERVICE_URL
        // when no service URL was set.
        rBaseRequest.setHost(getServiceUrl());

        String fullUrl = rBaseRequest.getUrl();
        BaseRequest.RequestVerb verb = rBaseRequest.getVerb();
        Request.Builder builder = new Request.Builder().url(fullUrl);

        setHeader(builder, HEADER_ACCEPT, HEADER_ACCEPT_VAL);
        setHeader(builder, HEADER_HOST, HEADER_HOST_VAL);

        try {
            // Only POST and PUT carry a body, serialized from getPostParams with GSON; any verb
            // not listed fails before a network call.
            switch (verb) {
                case POST:
                case PUT:
                    builder.method(verb.toString(), new GsonBody(Log, GSON, rBaseRequest.getPostParams()));
                    break;
                case GET:
                    builder.get();
                    break;
                case DELETE:
                    builder.delete();
                    break;
                default:
                    throw new SrMessageProcessingException(SrMessageProcessingException.Type.UNKNOWN, 0, "Unknown verb: " + verb, null);
            }
            Request request = builder.build();

            Log.d("Request: %s \n%s", request.url(), request);
            response = httpClient.newCall(request).execute();
            Log.d("Response: %s", response);

            int responseCode = response.code();
            Reader reader = null;
            // Only a 200 body is read. For any other code the reader stays null, and the HTTP
            // status message becomes the error text.
            if (HttpURLConnection.HTTP_OK == responseCode) {
                reader = response.body().charStream();
            }
            String errorMessage = null;

            if (reader != null) {
                try {
                    // A parse failure surfaces as DATA_FORMAT with the response code, and the
                    // status switch below is not reached.
                    result = GSON.fromJson(new JsonReader(reader), rBaseRequest.getResponseClazz());
                } catch (Exception e) {
                    throw new SrMessageProcessingException(SrMessageProcessingException.Type.DATA_FORMAT, responseCode, "Failed to parse response", e);
                }
            } else {
                errorMessage = response.message();
            }
            // For example, 401 gives AUTHORIZATION_FAILED, 503 gives TEMPORARY, and 404 gives
            // HTTP_ERROR. Even 201 or 204 become HTTP_ERROR, since only 200 counts as success. A
            // 500 whose message contains inactive is only logged, and null is returned.
            switch (responseCode) {
                case HttpURLConnection.HTTP_OK:
                    break;
                case HttpURLConnection.HTTP_UNAUTHORIZED:
                    throw new SrMessageProcessingException(SrMessageProcessingException.Type.AUTHORIZATION_FAILED, responseCode, errorMessage, null);
                case 503:
                    throw new SrMessageProcessingException(SrMessageProcessingException.Type.TEMPORARY, responseCode, errorMessage, null);
                default:
                    if (errorMessage != null && errorMessage.contains("inactive")) {
                        // Inactive errors are only logged, not thrown.
                        Log.v("Inactive: %s", errorMessage);
                    } else {
                        throw new SrMessageProcessingException(SrMessageProcessingException.Type.HTTP_ERROR, responseCode, errorMessage, null);
                    }
                    break;
            }
        } catch (IOException e) {
            // IO failures from execute or from reading the body map to UNKNOWN with code 0.
            throw new SrMessageProcessingException(SrMessageProcessingException.Type.UNKNOWN, 0, "Unknown IO error", e);

        } finally {
            // Response is null when execute failed, so there is nothing to close then.
            if (response != null) {
                closeSafely(Log, response.body());
            }
        }
        return result;
    }

    public OkHttpClient getHttpClient() {
        if (httpClient == null) {
            // Default client; AndroidMessageProcessor and V2MessageProcessor override this getter
            // with their own lazily built client.
            httpClient = SslUtil.buildClient();
        }
        return httpClient;
    }


    @SuppressWarnings("unused")
    private static void printHeaders(HttpURLConnection urlConnection) {
        if (Log.isEnabled()) {
            for (String key : urlConnection.getHeaderFields().keySet()) {
                Log.v("==> " + key + ": ");
                for (String val : urlConnection.getHeaderFields().get(key)) {
                    Log.v("===> " + val);
                }
            }
        }
    }

    /**
     * Uses addHeader, so setting the same name twice adds a second value instead of replacing the
     * first.
     */
    protected static void setHeader(Request.Builder urlConnection, String header, String val) {
        Log.d("Setting header: %s = %s",header, val);
        urlConnection.addHeader(header, val);
    }

    @Override
    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    @Override
    public String getServiceUrl() {
        // Null falls back to the build-time main service URL, so setting null restores the
        // default.
        return serviceUrl == null ? BuildConstants.get().MAIN_SERVICE_URL : serviceUrl;
    }

    /**
     * Ignores a null closeable and swallows any close failure, logging it only when a logger is
     * given.
     */
    public static void closeSafely(Logger log, Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                if (log != null) {
                    log.e("Failed to close closeable", e);
                }
            }
        }
    }
}
