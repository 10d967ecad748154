/*
 * The note is posted on a background thread through ThreadUtil.bg. The success path and the
 * failure path each post back to MAIN_HANDLER before touching the activity or its button.
 */
package com.weldero.app.broadcast.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.weldero.app.R;
import com.weldero.app.core.SrFragmentActivity;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.BroadcastManager;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.model.DbLoginModel;

import javax.inject.Inject;

/**
 * Location broadcast screen, opened from the main screen's share action: the user adds a note and
 * starts broadcasting. The broadcast is posted, the ongoing notification (Share / Stop) is shown,
 * and the screen closes.
 */
public class BroadcastActivity extends SrFragmentActivity {
    private static final AndroidLogger Log = AndroidLogger.get(BroadcastActivity.class);

    @Inject
    protected BroadcastManager mBroadcastManager;

    private EditText mNoteField;
    private Button mBroadcastBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broadcast);

        mNoteField = (EditText) findViewById(R.id.broadcast_note_field);
        mBroadcastBtn = (Button) findViewById(R.id.broadcast_start_btn);
        mBroadcastBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The note is read when the button is tapped, not when the screen opens.
                startBroadcastAsync(mNoteField.getText().toString());
            }
        });
    }

    /**
     * The button stays disabled while the broadcast is posted, and comes back on failure.
     */
    private void startBroadcastAsync(final String note) {
        // The button is disabled before the work starts, so a second tap cannot post a second
        // broadcast while the first is under way.
        mBroadcastBtn.setEnabled(false);
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                final String broadcastUrl = mBroadcastManager.postBroadcast(note);
                // This runs only after postBroadcast returns, because it needs the URL. If posting
                // throws, no notification is shown and onFailure runs instead.
                mBroadcastManager.showBroadcastingNotification(note, broadcastUrl);
                // finish is posted to the main thread rather than called from the background one.
                ThreadUtil.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }

            @Override
            protected void onFailure(Throwable tr) throws Exception {
                // The base class's handling of the failure runs before the user-facing steps.
                super.onFailure(tr);
                SrNotificationManager.toastOnMain(BroadcastActivity.this, "Failed to broadcast your location, try again");
                ThreadUtil.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        // The button is re-enabled on the main thread so the user can try again,
                        // and the screen stays open.
                        mBroadcastBtn.setEnabled(true);
                    }
                });
            }
        });
    }

    @Override
    public boolean onLoginStateChange(DbLoginModel user) {
        return defaultOnLoginStateChanged(user);
    }
}
