/*
 * Base fragment for a ViewPager driven by a TabPageIndicator. onCreate gets the subclass's
 * PagerAdapter through buildAdapter, and onCreateView inflates the pager layout. onViewCreated
 * then binds the views, attaches the adapter and points the indicator at the pager. The first page
 * shown comes from the ARG_INITIAL_PAGE_POSITION argument, or from getDefaultInitialPage when that
 * argument is absent.
 */
package com.weldero.app.core.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.util.AndroidLogger;
import com.viewpagerindicator.TabPageIndicator;

public abstract class SrTabbedFragment extends SrFragment {

    // extras
    public static final String ARG_INITIAL_PAGE_POSITION = "initialPagePosition";

    // views
    @InjectView(R.id.tab_pager)
    protected ViewPager mViewPager;
    @InjectView(R.id.tab_indicator)
    protected TabPageIndicator mPageIndicator;

    // data
    protected PagerAdapter mPagerAdapter;
    private int mInitialPagePosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built here, so it already exists when onViewCreated hands it to the
        // pager.
        mPagerAdapter = buildAdapter();
        setHasOptionsMenu(false);
    }

    protected abstract PagerAdapter buildAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.core_frag_pager_tabs, null);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are bound here rather than in onCreateView, so mViewPager and mPageIndicator stay
        // null until this point.
        ButterKnife.inject(this, view);
        mViewPager.setAdapter(mPagerAdapter);
        mPageIndicator.setViewPager(mViewPager);
        // TabPageIndicator moves pages through the pager it was given, so setViewPager has to come
        // before this call.
        mPageIndicator.setCurrentItem(getInitialPagePosition());
    }

    /**
     * Re-reads the arguments on every call and caches the result in mInitialPagePosition.
     * Arguments holding initialPagePosition=2 give 2, while null arguments or a missing key give
     * getDefaultInitialPage(), which is 0 unless overridden.
     */
    public int getInitialPagePosition() {
        if(getArguments() != null && getArguments().containsKey(ARG_INITIAL_PAGE_POSITION)) {
            mInitialPagePosition = getArguments().getInt(ARG_INITIAL_PAGE_POSITION);
        } else {
            mInitialPagePosition = getDefaultInitialPage();
        }
        return mInitialPagePosition;
    }

    @Override
    protected abstract AndroidLogger log();

    public int getDefaultInitialPage() {
        return 0;
    }

}
