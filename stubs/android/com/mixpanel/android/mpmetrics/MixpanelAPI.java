// Stand-in for Mixpanel's MixpanelAPI (the Mixpanel analytics SDK), which can't be had here (the
// SDK is not served and its service can't be rebuilt): only the members the app calls. Tracked
// events, with the super properties, are queued; flush posts the queue, as a Base64-encoded JSON
// array like Mixpanel's "data", to MPConfig.listener (no listener: the queue is kept). People
// updates are kept in a local profile, as nothing here takes them.
package com.mixpanel.android.mpmetrics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class MixpanelAPI {

    private static final String TAG = "MixpanelAPI";
    private static final Map<String, MixpanelAPI> sInstances = new HashMap<>();

    private final Context context;
    private final String token;
    private final String distinctId;
    private final People people = new PeopleProfile();
    private JSONObject superProperties = new JSONObject();
    private JSONArray queue = new JSONArray();

    private MixpanelAPI(Context context, String token) {
        this.context = context;
        this.token = token;
        SharedPreferences prefs = context.getSharedPreferences("com.mixpanel.android.mpmetrics.MixpanelAPI_" + token,
                Context.MODE_PRIVATE);
        String id = prefs.getString("events_distinct_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("events_distinct_id", id).apply();
        }
        this.distinctId = id;
    }

    /**
     * One instance per token.
     */
    public static MixpanelAPI getInstance(Context context, String token) {
        synchronized (sInstances) {
            MixpanelAPI instance = sInstances.get(token);
            if (instance == null) {
                instance = new MixpanelAPI(context.getApplicationContext(), token);
                sInstances.put(token, instance);
            }
            return instance;
        }
    }

    public synchronized void track(String eventName, JSONObject properties) {
        try {
            JSONObject eventProperties = new JSONObject();
            eventProperties.put("token", token);
            eventProperties.put("time", System.currentTimeMillis() / 1000);
            eventProperties.put("distinct_id", distinctId);
            copy(superProperties, eventProperties);
            if (properties != null) {
                copy(properties, eventProperties);
            }
            JSONObject event = new JSONObject();
            event.put("event", eventName);
            event.put("properties", eventProperties);
            queue.put(event);
        } catch (JSONException e) {
            Log.e(TAG, "Dropping event " + eventName, e);
        }
    }

    public void flush() {
        String encodedData;
        synchronized (this) {
            if (queue.length() == 0 || MPConfig.listener == null) {
                return;
            }
            encodedData = Base64.encodeToString(queue.toString().getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
            queue = new JSONArray();
        }
        if (MPConfig.DEBUG) {
            Log.d(TAG, "Posting events: " + encodedData);
        }
        // Unlike Mixpanel, whose flush hands the queue to a background worker that posts it over
        // HTTP, this stub calls the listener at once on the caller's thread, after the lock is
        // released and the queue replaced, so events tracked during the callback go into the next
        // batch.
        MPConfig.listener.onDataSent(encodedData);
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        try {
            copy(properties, superProperties);
        } catch (JSONException e) {
            Log.e(TAG, "Can't register super properties", e);
        }
    }

    public synchronized void clearSuperProperties() {
        superProperties = new JSONObject();
    }

    public People getPeople() {
        return people;
    }

    private static void copy(JSONObject from, JSONObject to) throws JSONException {
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            to.put(key, from.get(key));
        }
    }

    public interface People {
        void identify(String distinctId);

        void set(String property, Object value);

        void increment(String property, double value);

        void initPushHandling(String senderID);
    }

    private class PeopleProfile implements People {
        private String peopleDistinctId;
        private final JSONObject profile = new JSONObject();

        @Override
        public synchronized void identify(String distinctId) {
            // Only the id is recorded here. Unlike Mixpanel, which holds People updates until
            // identify is called, this stub applies set and increment to the profile right away.
            this.peopleDistinctId = distinctId;
        }

        @Override
        public synchronized void set(String property, Object value) {
            try {
                profile.put(property, value);
            } catch (JSONException e) {
                Log.e(TAG, "Can't set " + property, e);
            }
        }

        @Override
        public synchronized void increment(String property, double value) {
            try {
                profile.put(property, profile.optDouble(property, 0) + value);
            } catch (JSONException e) {
                Log.e(TAG, "Can't increment " + property, e);
            }
        }

        /**
         * Registers for push in the background and records the registration id on the profile.
         */
        @Override
        public void initPushHandling(final String senderID) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String registrationId = GoogleCloudMessaging.getInstance(context).register(senderID);
                        set("$android_devices", new JSONArray().put(registrationId));
                    } catch (IOException e) {
                        Log.w(TAG, "Push registration failed", e);
                    }
                }
            }).start();
        }
    }
}
