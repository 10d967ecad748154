package com.weldero.app.search.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldero.app.R;
import com.weldero.app.core.SrFragmentActivity;
import com.weldero.app.search.model.SearchBoxModel;
import com.weldero.app.search.view.SearchContainer;
import com.weldero.data.model.DbLoginModel;

/**
 * Search screen, opened from a search box with that box's model. Back goes to the container first,
 * which leaves its select-category pane or filter before the screen closes.
 */
public class SearchActivity extends SrFragmentActivity {

    private static final String EXTRA_SEARCH_BOX_MODEL = "searchBoxModel";

    private SearchContainer mSearchContainer;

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
        setContentView(R.layout.search_activity);
        mSearchContainer = (SearchContainer) findViewById(R.id.search_container);
        SearchBoxModel searchBoxModel = getIntent().getParcelableExtra(EXTRA_SEARCH_BOX_MODEL);
        if (searchBoxModel != null) {
            mSearchContainer.setSearchBoxModel(searchBoxModel);
        }
    }

    @Override
    public void onBackPressed() {
        if (!mSearchContainer.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onLoginStateChange(DbLoginModel user) {
        return defaultOnLoginStateChanged(user);
    }
}
