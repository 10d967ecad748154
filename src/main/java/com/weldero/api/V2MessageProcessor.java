/*
 * Singleton v2 processor that hands the Gson to its base class. It lazily builds the same
 * certificate-configured client as AndroidMessageProcessor from the injected Context and reuses it
 * afterwards.
 */
package com.weldero.api;

import android.content.Context;

import com.google.gson.Gson;
import com.weldero.api.v2.core.impl.LightweightMessageProcessor;
import com.squareup.okhttp.OkHttpClient;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class V2MessageProcessor extends LightweightMessageProcessor {

    private final Context context;

    @Inject
    public V2MessageProcessor(Context context, Gson gson) {
        super(gson);
        this.context = context;
    }

    @Override
    public OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = AndroidMessageProcessor.constructClient(context);
        }
        return httpClient;
    }
}
