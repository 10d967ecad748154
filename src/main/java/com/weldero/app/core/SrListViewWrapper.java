/*
 * Wraps a ListView in a swipe-to-refresh layout together with an empty container and a loading
 * container, and switches which of them is visible from the state of a cursor adapter.
 * Construction inflates the layout, binds the four views, then applies styled attributes for
 * padding, placeholders, fading edge, overscroll and divider. setAdapter installs a data set
 * observer on the adapter. Each change calls onSrCursorAdapterChanged, which reads hasMore and
 * isCursorEmpty from the unwrapped SrCursorAdapter, picks the loading, empty or data state, and
 * reports it to the change listener. The observer is unregistered on detach and registered again
 * on attach, tracked by one flag.
 */
package com.weldero.app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.core.adapter.SrCursorAdapter;
import com.weldero.app.util.AndroidLogger;

public class SrListViewWrapper extends FrameLayout {
    // -----------------------------------
    //  Members and other Static Variables
    // -----------------------------------

    public static final AndroidLogger Log = AndroidLogger.get(SrListViewWrapper.class);

    /**
     * The generated injector assigns these four fields by name, so they must stay visible to that
     * same-package class and keep their names.
     */
    @InjectView(android.R.id.list)
    protected ListView mListView;

    @InjectView(R.id.sr_list_empty)
    protected FrameLayout mEmptyView;

    @InjectView(R.id.sr_list_loading)
    protected FrameLayout mLoadingView;

    @InjectView(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Starts as the logging-only listener set in init, so state callbacks have a receiver before
     * any caller sets one.
     */
    private SrCursorChangeListener mSrCursorChangeListener;
    /**
     * Created anew by each setAdapter call and null until then, which makes the attach and detach
     * hooks do nothing.
     */
    private DataSetObserver mAdapterDataSetObserver;
    /**
     * True while mAdapterDataSetObserver is registered on an adapter; it keeps the attach hook
     * from registering the same observer twice.
     */
    private boolean mObserverRegistered;

    /**
     * For each adapter change that finds an SrCursorAdapter, onSrCursorAdapterChanged calls
     * exactly one of these methods.
     */
    public interface SrCursorChangeListener {
        public void onHasData();
        public void onEmpty();
        public void onHasMore();
    }

    // ---------------------------------------------------------------
    //  Constructors and Other View Related (Lifecycle, Drawing, etc.)
    // ---------------------------------------------------------------

    public SrListViewWrapper(Context context) {
        super(context);
        init(context, null);
    }

    public SrListViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SrListViewWrapper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The merge layout's children are added directly to this FrameLayout. Binding must come
        // after this, because ButterKnife finds the views among those children.
        inflate(context, R.layout.core_merge_sr_list_view_wrapper, this);
        ButterKnife.inject(this);

        mSrCursorChangeListener = new SimpleSrCursorChangeListener();

        // Without attributes, as from the one-argument constructor, the list keeps its layout
        // defaults and no placeholders are added.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SrListViewWrapper, 0, 0);

            try {
                // Get and set Swipe Refresh Attributes
                boolean enabled = a.getBoolean(0, true);
                setSwipeRefreshEnabled(enabled);

                // Get and set List Attributes
                boolean clipToPadding = a.getBoolean(1, true);
                mListView.setClipToPadding(clipToPadding);

                int paddingLeft    = a.getDimensionPixelSize(5,0);
                int paddingTop     = a.getDimensionPixelSize(3,0);
                int paddingRight   = a.getDimensionPixelSize(6,0);
                int paddingBottom  = a.getDimensionPixelSize(4,0);
                // Applied through setListViewPadding, so the empty and loading containers get the
                // same insets as the list.
                setListViewPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

                int emptyViewResId   = a.getResourceId(9,0);
                int loadingViewResId = a.getResourceId(10,0);

                // The empty and loading views are inflated here with mListView as the
                // parent for their layout params, without attaching them to it
                if (emptyViewResId != 0 && loadingViewResId != 0) {
                    LayoutInflater li = LayoutInflater.from(context);

                    View emptyView   = li.inflate(emptyViewResId, mListView, false /*attachToRoot*/);
                    setEmptyView(emptyView);

                    View loadingView = li.inflate(loadingViewResId, mListView, false /*attachToRoot*/);
                    setLoadingView(loadingView);
                }

                // Get and set List View Attributes
                float fadingEdgeLength = a.getDimension(11, 0);
                // getDimension returns pixels as a float. Zero turns the vertical fading edge off
                // entirely; otherwise a value such as 12.0 is truncated to a 12 pixel fade.
                if (fadingEdgeLength == 0) {
                    mListView.setVerticalFadingEdgeEnabled(false);
                }
                mListView.setFadingEdgeLength((int) fadingEdgeLength);

                boolean drawEdgeEffectsEnabled = a.getBoolean(12, true);
                // Only a false value changes anything; true leaves the list's existing overscroll
                // mode.
                if (!drawEdgeEffectsEnabled) {
                    mListView.setOverScrollMode(OVER_SCROLL_NEVER);
                }


                // Set the List View Divider and Height
                int dividerResId = a.getResourceId(7, 0);
                // The divider is replaced only when an id is given. The height below is always
                // applied, so an unset height becomes 0.
                if (dividerResId != 0) {
                    Drawable divider = getResources().getDrawable(dividerResId);
                    mListView.setDivider(divider);
                }

                float dividerHeight = a.getDimensionPixelSize(8, 0);
                mListView.setDividerHeight((int)dividerHeight);
            }
            finally {
                // Recycling in finally returns the TypedArray even if applying an attribute
                // throws.
                a.recycle();
            }
        }
    }

    /**
     * Gives the list and both placeholder containers identical padding, so placeholder content
     * lines up with the list rows.
     */
    public void setListViewPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        mListView.setPadding(paddingLeft,
                             paddingTop,
                             paddingRight,
                             paddingBottom);

        mLoadingView.setPadding(paddingLeft,
                                paddingTop,
                                paddingRight,
                                paddingBottom);

        mEmptyView.setPadding(paddingLeft,
                              paddingTop,
                              paddingRight,
                              paddingBottom);
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    /**
     * Adds the view as a child of the empty container rather than replacing it, so repeated calls
     * stack children in the same FrameLayout.
     */
    public void setEmptyView(View view) {
        if (mEmptyView != null) {
            mEmptyView.addView(view);
        }
    }

    /**
     * The layout params go on the empty container, not on the view, and are set before the view is
     * added to that container.
     */
    public void setEmptyView(View view, FrameLayout.LayoutParams layoutParams) {
        mEmptyView.setLayoutParams(layoutParams);
        setEmptyView(view);
    }

    public View getLoadingView() {
        return mLoadingView;
    }

    /**
     * Like setEmptyView, this appends to the loading container; a null view is ignored.
     */
    public void setLoadingView(View view) {
        if (view != null) {
            mLoadingView.addView(view);
        }
    }

    /**
     * Once headers or footers are added, ListView holds a HeaderViewListAdapter, so the real
     * adapter is unwrapped before the cast. The cast requires an SrCursorAdapter; no adapter
     * yields null.
     */
    public SrCursorAdapter getSrAdapter() {
        SrCursorAdapter currentAdapter;
        if (mListView.getAdapter() instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter wrapperAdapter = (HeaderViewListAdapter)mListView.getAdapter();
            currentAdapter = (SrCursorAdapter) wrapperAdapter.getWrappedAdapter();
        }
        else {
            currentAdapter = (SrCursorAdapter) mListView.getAdapter();
        }

        return currentAdapter;
    }

    /**
     * Returns the adapter as the ListView holds it, which may be the header wrapper rather than
     * the object passed to setAdapter.
     */
    public ListAdapter getAdapter() {
        return mListView.getAdapter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Because setAdapter always registers the observer, this only fires after
        // onDetachedFromWindow has cleared the flag.
        if (!mObserverRegistered && mListView.getAdapter() != null && mAdapterDataSetObserver != null) {
            mListView.getAdapter().registerDataSetObserver(mAdapterDataSetObserver);
            mObserverRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The header wrapper forwards unregistering to the wrapped adapter. Reattaching registers
        // the observer again.
        if (mObserverRegistered && mListView.getAdapter() != null && mAdapterDataSetObserver != null) {
            Log.v("Removing Dataset Observer");
            mListView.getAdapter().unregisterDataSetObserver(mAdapterDataSetObserver);
            mObserverRegistered = false;
        }
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering must happen before the list's adapter is replaced, since the old adapter
        // is reachable only through mListView.
        if (mObserverRegistered && mListView.getAdapter() != null) {
            mListView.getAdapter().unregisterDataSetObserver(mAdapterDataSetObserver);
            mObserverRegistered = false;
        }
        mListView.setAdapter(adapter);

        // A fresh observer is registered on the adapter as passed, not on any header wrapper the
        // list may create around it.
        mAdapterDataSetObserver = buildAdapterDataSetObserver();
        adapter.registerDataSetObserver(mAdapterDataSetObserver);
        mObserverRegistered = true;
    }

    private DataSetObserver buildAdapterDataSetObserver() {
        return new DataSetObserver() {
            @Override
            public void onChanged() {
                Log.v("onSrCursorAdapterChanged");
                onSrCursorAdapterChanged();
            }
        };
    }

    /**
     * Checks run in order, so hasMore wins over emptiness. An empty cursor with more to load shows
     * the loading view, an empty cursor with nothing more shows the empty view, and anything else
     * shows the list. With no adapter, nothing changes.
     */
    public void onSrCursorAdapterChanged() {
        SrCursorAdapter adapter = getSrAdapter();
        if (adapter != null) {
            if (adapter.hasMore()) {
                showLoadingState();
                mSrCursorChangeListener.onHasMore();
            }
            else if (adapter.isCursorEmpty() && adapter.hasMore() == false) {
                showEmptyState();
                mSrCursorChangeListener.onEmpty();
            }
            else {
                showHasDataState();
                mSrCursorChangeListener.onHasData();
            }
        }
    }

    /**
     * The list becomes INVISIBLE, keeping its layout space, while the empty container is shown.
     * Without a container, the list stays visible.
     */
    public void showEmptyState() {
        hideLoadingView();
        if (mEmptyView != null) {
            mEmptyView.setVisibility(VISIBLE);
            mListView.setVisibility(INVISIBLE);
        }
        else {
            mListView.setVisibility(VISIBLE);
        }
    }

    /**
     * Mirrors showEmptyState: the empty container is hidden first, then the loading container
     * replaces the list.
     */
    public void showLoadingState() {
        hideEmptyView();
        if (mLoadingView != null) {
            mLoadingView.setVisibility(VISIBLE);
            mListView.setVisibility(INVISIBLE);
        }
        else {
            mListView.setVisibility(VISIBLE);
        }
    }

    public void showHasDataState() {
        hideEmptyView();
        hideLoadingView();
        // invalidate requests a redraw, so the rows reflect the new data when the list is shown.
        mListView.invalidate();
        mListView.setVisibility(VISIBLE);
    }

    /**
     * Scrolls the list's content instead of this wrapper's own scroll position.
     */
    @Override
    public void scrollTo(int x, int y) {
        mListView.scrollTo(x,y);
    }

    private void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(GONE);
        }
    }

    private void hideLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(GONE);
        }
    }

    private void hideListView() {
        mListView.setVisibility(GONE);
    }

    // ------------------------------------------
    //  Listeners, Callbacks, and Other Events
    // ------------------------------------------

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListView.setOnItemClickListener(listener);
    }

    public DataSetObserver getAdapterDataSetObserver() {
        return mAdapterDataSetObserver;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    public ListView getWrappedListView() {
        return mListView;
    }

    public void addHeaderView(View view) {
        mListView.addHeaderView(view);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        mListView.setOnScrollListener(onScrollListener);
    }

    public void addFooterView(View view) {
        mListView.addFooterView(view);
    }

    /**
     * Replaces the default logging listener; later state changes go only to this one.
     */
    public void setOnSrCursorChangeListener(SrCursorChangeListener onSrCursorChangeListener) {
        mSrCursorChangeListener = onSrCursorChangeListener;
    }

    /**
     * Disabling the swipe refresh layout turns off its pull gesture. init calls this with the
     * styled value, which defaults to true.
     */
    public void setSwipeRefreshEnabled(boolean enabled) {
        mSwipeRefreshLayout.setEnabled(enabled);
    }

    // ---------------------------------------------------------------------------------
    //  Helpers, Adapters, Inner Classes, and Other Miscellaneous Functionality
    // ---------------------------------------------------------------------------------

    private class SimpleSrCursorChangeListener implements SrCursorChangeListener {

        /**
         * The default listener only logs each state at debug level.
         */
        @Override
        public void onHasData() {
            Log.d("onHasData");
        }

        @Override
        public void onEmpty() {
            Log.d("onEmpty");
        }

        @Override
        public void onHasMore() {
            Log.d("onHasMore");
        }
    }
}
