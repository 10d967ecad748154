package com.weldero.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.weldero.app.util.AndroidLogger;

/**
 * Intent dispatcher to handle launching {@link MainActivity} from a notification.
 * The launch intent's action and data are passed on to {@link MainActivity}.
 */
public class NotificationLaunchActivity extends Activity {
    private static final AndroidLogger Log = AndroidLogger.get(NotificationLaunchActivity.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.v("launching main activity from NotificationLaunchActivity");
        Intent i = new Intent(this, MainActivity.class);

        // The fromNotification extra only picks the log message. Both paths build the same intent.
        if (getIntent().getBooleanExtra("fromNotification", false)) {
            Log.v("Launch via device notification");
        } else {
            Log.v("Launch via email or link");
        }

        // Only the action and data are copied to MainActivity. Extras on the launch intent are not
        // carried over.
        i.setAction(getIntent().getAction());
        i.setData(getIntent().getData());
        startActivity(i);
    }
}
