/*
 * Lists category values for a section or a single category and filters them as the user types into
 * a search view in the options menu. Arguments pick the scope: newSectionInstance stores a section
 * id, newCategoryInstance a category id. Every change or submit of the query restarts the loader
 * with args built from section, category and text. An adapter observer and focus requests both
 * call updateEmptyViewVisibility, which shows a spinner while more rows are expected and a
 * no-results text only when the focused search has text.
 */
package com.weldero.app.connection.fragment;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.connection.activity.EditConnectionActivity;
import com.weldero.app.connection.adapter.CategoryValueSearchAdapter;
import com.weldero.app.connection.controller.CategoryValuesSearchController;
import com.weldero.app.core.adapter.SrCursorAdapter;
import com.weldero.app.core.fragment.SrCursorListFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.AndroidUtil;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.query.SrQueryCategoryValues;
import com.weldero.data.query.SrResource;

public class CategoryValuesSearchFragment extends SrCursorListFragment<CategoryValuesSearchController>
        implements ConnectionScreen {
    private static final AndroidLogger Log = AndroidLogger.get(CategoryValuesSearchFragment.class);
    private static final String ARG_SECTION_ID = "sectionId";
    private static final String ARG_CATEGORY_ID = "categoryId";
    @InjectView(R.id.empty_no_results) protected TextView noResultsText;
    @InjectView(R.id.empty_spinner) protected ProgressBar emptySpinner;

    private SearchView mSearchView;
    private String mSectionId;
    private String mCategoryId;
    /**
     * Kept so the fragment can register its own observer; the base class receives the same adapter
     * from initAdapter.
     */
    private CategoryValueSearchAdapter mCategoryValuesAdapter;

    public static CategoryValuesSearchFragment newInstance() {
        return new CategoryValuesSearchFragment();
    }

    public static CategoryValuesSearchFragment newSectionInstance(String sectionId) {
        final Bundle args = new Bundle();
        args.putString(ARG_SECTION_ID, sectionId);
        final CategoryValuesSearchFragment frag = new CategoryValuesSearchFragment ();
        frag.setArguments(args);
        return frag;
    }

    public static CategoryValuesSearchFragment newCategoryInstance(String categoryId) {
        final Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_ID, categoryId);
        final CategoryValuesSearchFragment frag = new CategoryValuesSearchFragment ();
        frag.setArguments(args);
        return frag;
    }

    // Flow Setup

    @Override
    protected CategoryValuesSearchController initController() {
        return new CategoryValuesSearchController(this);
    }

    // Data

    @Override
    protected SrCursorAdapter initAdapter(Context context, CategoryValuesSearchController controller) {
        // The controller is passed in so the adapter can report item events to it.
        mCategoryValuesAdapter = new CategoryValueSearchAdapter(getActivity(), daoMaster, controller);
        mCategoryValuesAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // Posted to the list's event queue so the empty view is updated after the change
                if (listView != null) {
                    ((ListView)listView).postDelayed(new RunnableCatcher(Log) {
                        @Override
                        public void runAndThrow() {
                            // Passing the live query lets a non-empty search with no rows show the
                            // no-results text.
                            updateEmptyViewVisibility(mSearchView.getQuery());
                        }
                    }, 50);
                }
            }
        });
        return mCategoryValuesAdapter;
    }

    @Override
    protected SrResource getSrResource() {
        return SrResource.CAT_VAL_SEARCH;
    }

    @Override
    protected String[] getSelectionArgs() {
        // The first load passes only the section id, with neither category nor query text.
        return SrQueryCategoryValues.argsForCatValueSearch(getSectionId(), null, null);
    }

    // Presentation

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.conn_frag_auto_cat_val, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The controller handles item clicks on the list.
        getListView().setOnItemClickListener(getController());
        getListView().setDividerHeight(1);
        getListView().setDivider(getResources().getDrawable(android.R.drawable.divider_horizontal_bright));

        // With no query yet, this sets the spinner or asks for search focus.
        updateEmptyViewVisibility(null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onPause() {
        super.onPause();

        // mSearchView is only set once the options menu is created, so there may be no search view
        // to hide the keyboard for.
        if (mSearchView != null) {
            getActivity().getWindow();
            AndroidUtil.hideSoftKeyboard(getActivity());
        }
        else {
            Log.d("can't hide soft keyboard");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.cat_val_search_menu, menu);

        final MenuItem searchItem = menu.findItem(R.id.cat_val_search);

        // Expanded before the action view is read, so the search field opens at once instead of
        // showing only an icon.
        MenuItemCompat.expandActionView(searchItem);

        mSearchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        if (mSearchView == null) {
            Log.wtf("Search View was null");
        } else {
            mSearchView.setQueryHint("Enter Search Items Here...");
            mSearchView.setOnQueryTextListener(new QueryTextListener());
            mSearchView.setIconifiedByDefault(true);
            // Only the first TextView found inside the search view gets the background.
            if (trySetSearchViewBackground(mSearchView)) {
                Log.d("Successfully set search view background resource");
            } else {
                Log.w("Failed to set search view background");
            }
        }
    }

    // Inherits Javadocs

    @Override
    protected AndroidLogger log() {
        return Log;
    }

    protected void updateEmptyViewVisibility(CharSequence searchText) {
        if (listView == null) {
            Log.w("Views not yet initialized");
            return;
        }
        // Both views are hidden first so that each call starts from a known state and at most one
        // of them ends up visible.
        noResultsText.setVisibility(View.GONE);
        emptySpinner.setVisibility(View.GONE);

        // While the adapter expects more rows, the spinner wins over every other state.
        if (adapter.hasMore()) {
            emptySpinner.setVisibility(View.VISIBLE);
        } else if (mSearchView != null) {
            if (mSearchView.hasFocus()) {
                if (TextUtils.isEmpty(searchText)) {
                    if(getCategoryId() == null) {
                    }
                } else {
                    noResultsText.setVisibility(View.VISIBLE);
                }
            } else {
                // When the search view has no focus, it takes focus, and a new check follows
                // shortly after.
                requestSearchFocus();
            }

        }
    }


    /**
     * Walks the view tree depth first and sets the background on the first TextView it finds. It
     * returns true once that is done and false when the subtree holds no TextView.
     */
    private static boolean trySetSearchViewBackground(View view) {

        boolean result = true;
        if ( view instanceof TextView) {
            ((TextView) view).setBackgroundResource(R.drawable.srapptheme_edit_text_holo_light);

        } else if ( view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)view;
            for(int i = 0; i < viewGroup.getChildCount(); ++i) {
                if (trySetSearchViewBackground(viewGroup.getChildAt(i))) {
                    return result;
                }
            }
            result = false;
        } else {
            result = false;
        }

        return result;
    }

    protected void requestSearchFocus() {
        // The view is de-iconified before focus is requested so that the text field is showing and
        // can take input.
        mSearchView.setIconified(false);
        mSearchView.requestFocus();

        ThreadUtil.MAIN_HANDLER.postDelayed(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                // Runs again with null text after 10 ms, once focus has had time to settle.
                updateEmptyViewVisibility(null);
            }
        }, 10);
    }

    /**
     * Submit and typing build the same args from section, category and text; submit goes through
     * resetLoaderWithUpdate and typing through resetLoader.
     */
    private class QueryTextListener implements SearchView.OnQueryTextListener {
        @Override
        public boolean onQueryTextSubmit(final String query) {
            String [] newArgs = SrQueryCategoryValues.argsForCatValueSearch(getSectionId(), getCategoryId(), query);
            resetLoaderWithUpdate(newArgs);
            // Returning true marks the submit as handled, so SearchView runs no default action of
            // its own.
            return true;
        }

        @Override
        public boolean onQueryTextChange(final String newText) {
            String [] newArgs = SrQueryCategoryValues.argsForCatValueSearch(getSectionId(), getCategoryId(), newText);
            resetLoader(newArgs);
            return true;
        }
    }

    @Override
    public EditConnectionActivity getEditConnectionActivity() {
        return (EditConnectionActivity) getActivity();
    }

    public String getSectionId() {
        // Instances from newInstance have no arguments, so this stays null for them.
        if ( (mSectionId == null) && (getArguments() != null) ) {
            mSectionId = getArguments().getString(ARG_SECTION_ID);
        }
        return mSectionId;
    }

    private String getCategoryId() {
        // A section-scoped instance has no category key, so this stays null and the arguments are
        // read again on each call.
        if ((mCategoryId == null) && (getArguments() != null)) {
           mCategoryId = getArguments().getString(ARG_CATEGORY_ID);
        }
        return mCategoryId;
    }

}
