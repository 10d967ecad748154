package com.weldero.app.messages.activity;

import android.os.Bundle;

import com.weldero.app.R;
import com.weldero.app.chat.fragment.MessagesFragment;
import com.weldero.app.core.SrFragmentActivity;
import com.weldero.data.model.DbLoginModel;

/**
 * The messages hub opened from the main screen's messages button: the user's chats and requests.
 */
public class MessagesActivity extends SrFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sr_activity);

        // A re-created activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            setContentFragment(MessagesFragment.newInstance(), false);
        }
    }

    @Override
    public boolean onLoginStateChange(DbLoginModel user) {
        return defaultOnLoginStateChanged(user);
    }
}
