package com.weldero.app.messages.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.weldero.app.R;
import com.weldero.app.core.SrFragmentActivity;
import com.weldero.data.model.DbLoginModel;

/**
 * The messages hub opened from the main screen's messages button: the user's chats and requests,
 * as the two tabs of the MessagesTabContainer in its layout. Compose opens the contact search.
 */
public class MessagesActivity extends SrFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages);
        getSupportActionBar().setTitle(R.string.messages_actionbar_title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.messages_memu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.messages_action_compose) {
            startActivity(new Intent(this, SearchContactsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onLoginStateChange(DbLoginModel user) {
        return defaultOnLoginStateChanged(user);
    }
}
