/*
 * Adds a data-connection check in front of both the v1 and v2 request paths. v1 BaseRequest calls
 * go through the inherited v1 processor, and v2 SrRequest calls go to a V2MessageProcessor created
 * in the constructor. Both processors build their HTTP client lazily with constructClient, which
 * configures SSL from certificate files bundled in the app assets. The constructor also replaces
 * the static Gson that the v1 base class shares across instances.
 */
package com.weldero.api;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.weldero.api.v1.LightweightMessageProcessor;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.BaseResponse;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.exceptions.SrApiRuntimeException;
import com.weldero.api.v2.core.exceptions.SrMessageProcessingException;
import com.weldero.api.v2.util.SslUtil;
import com.weldero.data.debug.DebugManager;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.util.HashMap;
import java.util.Map;

public class AndroidMessageProcessor extends LightweightMessageProcessor {

    private final Context mContext;
    private final V2MessageProcessor mV2Processor;
    private ConnectionHelper mConnectionHelper;

    /**
     * Builds a client whose SSL socket factory comes from the certificates under the assets folder
     * crt/. The weldero certificate is always added, and the charles certificate is added only
     * when DebugManager.TRUST_CHARLES_SSL is set. Any failure opening or parsing a certificate is
     * rethrown as the unchecked SrApiRuntimeException, so callers get no client at all.
     */
    public static OkHttpClient constructClient(Context context) {
        OkHttpClient httpClient = new OkHttpClient();

        try {
            final Map<String, Certificate> certs = new HashMap<>();
            certs.put("weldero", SslUtil.getCertificate(getCertStream(context, "weldero.com.crt")));
            if (DebugManager.TRUST_CHARLES_SSL) {
                certs.put("charles", SslUtil.getCertificate(getCertStream(context, "charles.crt")));
            }
            if (certs.size() > 0) {
                httpClient.setSslSocketFactory(SslUtil.getSslSocketFactory(certs));
            }
            return httpClient;
        } catch (Exception e) {
            throw new SrApiRuntimeException(e);
        }
    }

    public AndroidMessageProcessor(Context context, Gson gson) {
        // GSON is static in the v1 base class, so this instance then serves every v1 processor for
        // request bodies and response parsing.
        GSON = gson;
        mContext = context;
        mV2Processor = new V2MessageProcessor(context, gson);
        mConnectionHelper = new ConnectionHelper(context);

    }

    public <R> R processMessage(SrRequest<R> request) throws SrMessageProcessingException {
        // Fails before any network call with NO_DATA_CONNECTION and status 0; the v2 exception is
        // built with the v1 Type enum.
        if (!mConnectionHelper.isConnected()) {
            throw new SrMessageProcessingException(com.weldero.api.v1.exceptions.SrMessageProcessingException.Type.NO_DATA_CONNECTION, 0, null, null);
        }

        return mV2Processor.processMessage(request);
    }

    @Override
    public <R extends BaseResponse<?>> R processMessage(final BaseRequest<R> rBaseRequest) throws com.weldero.api.v1.exceptions.SrMessageProcessingException {
        if (!mConnectionHelper.isConnected()) {
            throw new com.weldero.api.v1.exceptions.SrMessageProcessingException(com.weldero.api.v1.exceptions.SrMessageProcessingException.Type.NO_DATA_CONNECTION, 0, null, null);
        }

        return super.processMessage(rBaseRequest);
    }

    @Override
    public OkHttpClient getHttpClient() {
        // Built on first use and then reused; the inherited v1 processMessage obtains its client
        // through this override.
        if (httpClient == null) {
            httpClient = constructClient(mContext);
        }
        return httpClient;
    }

    private static InputStream getCertStream(Context context, String certName) {
        final AssetManager assets = context.getAssets();
        try {
            // Asset paths are relative to the assets root, so certName is looked up inside crt/; a
            // missing file becomes SrApiRuntimeException.
            final InputStream in = assets.open("crt/" + certName);
            return in;
        } catch (IOException e) {
            throw new SrApiRuntimeException("Could not find certificate at: " + certName, e);
        }
    }

    /**
     * Replaces the connectivity checker used by both processMessage overloads on this instance.
     */
    public void setConnectionHelper(ConnectionHelper connectionHelper) {
        mConnectionHelper = connectionHelper;
    }

    public ConnectionHelper getConnectionHelper() {
        return mConnectionHelper;
    }
}
