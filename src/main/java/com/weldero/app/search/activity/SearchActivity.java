package com.weldero.app.search.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldero.app.R;
import com.weldero.app.core.SrFragmentActivity;
import com.weldero.app.search.model.SearchBoxModel;
import com.weldero.data.model.DbLoginModel;

/**
 * Search screen, opened from a search box with that box's model.
 */
public class SearchActivity extends SrFragmentActivity {

    private static final String EXTRA_SEARCH_BOX_MODEL = "searchBoxModel";

    /**
     * The model travels as a Parcelable extra.
     */
    public static Intent createSearchBoxIntent(Context context, SearchBoxModel searchBoxModel) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(EXTRA_SEARCH_BOX_MODEL, searchBoxModel);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sr_activity);
    }

    @Override
    public boolean onLoginStateChange(DbLoginModel user) {
        return defaultOnLoginStateChanged(user);
    }
}
