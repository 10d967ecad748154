// Stand-in for Google Play services' ActivityRecognitionResult, which can't be had here (Play
// services is not served and needs a device): only the member the app calls. An intent carries an
// activity result when it has the activity-recognition extra; nothing here produces one, so
// location intents never do.
package com.google.android.gms.location;

import android.content.Intent;

public class ActivityRecognitionResult {

    private static final String EXTRA_ACTIVITY_RESULT = "com.google.android.location.internal.EXTRA_ACTIVITY_RESULT";

    public static boolean hasResult(Intent intent) {
        return intent != null && intent.hasExtra(EXTRA_ACTIVITY_RESULT);
    }
}
