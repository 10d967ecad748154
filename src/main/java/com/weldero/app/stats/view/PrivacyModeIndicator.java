/*
 * A horizontally paged picker for choosing among four privacy modes, each shown as a text label.
 * Once inflated from XML, it inflates its own layout, binds the pager and installs the adapter and
 * page listener. The label for SELECTIONS[i] sits on page i + 1, between a blank first and last
 * page, and the pager's current item number is used directly as the selection index. User swipes
 * and taps reach the controller through the page listener, while setPrivacyQuietly moves the pager
 * with that listener detached.
 */
package com.weldero.app.stats.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v1.type.Privacy;
import com.weldero.app.R;
import com.weldero.app.core.adapter.SimpleObjectAdapter;
import com.weldero.app.stats.controller.PrivacyModeController;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.DpUtil;
import com.weldero.data.dao.DbUserDetailData;

public class PrivacyModeIndicator extends FrameLayout {
    private static final AndroidLogger Log = AndroidLogger.get(PrivacyModeIndicator.class);

    /**
     * Order matters: index i here pairs with label SELECTIONS_STR[i] and with pager page i + 1.
     */
    public static final Privacy[] SELECTIONS = {Privacy.PUBLIC, Privacy.FRIENDSONLY, Privacy.ANONYMOUS, Privacy.INVISIBLE};
    private static final String[] SELECTIONS_STR = {"Everyone sees me", "Friends see me", "I'm Anonymous", "I'm Invisible"};

    @InjectView(R.id.privacy_pager)
    protected ViewPager pager;

    private PrivacyPagerAdapter adapter;
    private int selectionTextGrey;
    private int selectionTextOrange;
    private PrivacyPageChangedListener pageChangedListener;
    private SimpleObjectAdapter<DbUserDetailData> mObjectAdapter;
    private PrivacyModeController controller;


    /**
     * When the view is created this way in code, the framework does not call onFinishInflate, so
     * pager, adapter and listener stay null.
     */
    public PrivacyModeIndicator(Context context) {
        super(context);
    }


    public PrivacyModeIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public PrivacyModeIndicator(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        inflate(getContext(), R.layout.stats_merge_privacy_indicator, this);
        ButterKnife.inject(this);

        adapter = new PrivacyPagerAdapter();

        selectionTextGrey = getContext().getResources().getColor(R.color.privacy_indiator_unselected);
        selectionTextOrange = getContext().getResources().getColor(R.color.sr_text_orange);

        pager.setAdapter(adapter);
        pager.setPageMargin((int) DpUtil.dpToPx(getContext(), 5));

        // The listener instance is kept in a field so that setPrivacyQuietly can detach it and
        // reattach the same one.
        pageChangedListener = new PrivacyPageChangedListener(getContext(), adapter);
        pager.setOnPageChangeListener(pageChangedListener);


    }

    public void setController(PrivacyModeController pmc) {
        this.controller = pmc;
    }


    public void setPrivacyQuietly(Privacy privacy) {

        if (privacy == null) {
            Log.w("Null privacy");
            privacy = Privacy.INVISIBLE;
        }

        Log.d("Setting quietly to: [%d] %s", privacy.getIndex(), privacy.toString());

        int position = -1;

        // A linear search; SELECTIONS holds no duplicates, so at most one index matches.
        for (int i = 0; i < SELECTIONS.length; i++) {
            if (privacy.equals(SELECTIONS[i])) {
                position = i;
            }
        }

        if (position < 0) {
            Log.wtf("Couldn't find: %s", privacy.toString());
        } else {
            Log.d("Setting to: %d", position);
            // With the listener detached, onPageSelected does not fire for this move, so
            // controller.setPrivacy is not called. The highlight is applied by hand instead, and
            // the listener is restored afterwards.
            pager.setOnPageChangeListener(null);
            pager.setCurrentItem(position, false);
            highlightSelection(position);
            pager.setOnPageChangeListener(pageChangedListener);
        }
    }


    /**
     * The page adapter for selecting the privacy mode
     */
    protected class PrivacyPagerAdapter extends PagerAdapter {

        /**
         * Each page takes a third of the pager's width, so three pages are visible at once.
         */
        private static final float PAGE_WIDTH = 1.f / 3.f;
        LayoutInflater inflater;
        /**
         * Slot i holds the label view for SELECTIONS[i] while its page is instantiated, and null
         * otherwise.
         */
        public View[] views = new View[SELECTIONS.length];

        @Override
        public int getCount() {
            // Four label pages plus one blank page at each end gives 6 pages, positions 0 to 5.
            return SELECTIONS.length + 2;
        }


        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }


        @Override
        public float getPageWidth(int position) {
            return PAGE_WIDTH;
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            if (inflater == null) {
                inflater = LayoutInflater.from(container.getContext());
            }
            View v = inflater.inflate(R.layout.view_privacy_selection, container, false);
            TextView tv = (TextView) v.findViewById(R.id.text);

            // the first and last pages are empty padding pages
            if (position == 0 || position >= (getCount() - 1)) {
                tv.setText("");
            } else {

                tv.setText(SELECTIONS_STR[position - 1]);
                // A label created after a selection change takes its color from the current item,
                // because highlightSelection only reached labels that existed at that time.
                tv.setTextColor(position - 1 == selectionForPosition(pager.getCurrentItem())
                        ? selectionTextOrange : selectionTextGrey);
                views[position - 1] = v;


                v.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int actualPosition = position - 1;
                        if (pager.getCurrentItem() != actualPosition) {
                            pager.setCurrentItem(actualPosition, true);
                        }
                    }
                });
            }
            container.addView(v);
            return v;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // Blank padding pages have no slot, so only positions 1 to 4 clear views[position -
            // 1].
            if (position > 0 && position < getCount() - 1) {
                views[position - 1] = null;
            }
        }


        public TextView getTextView(int i) {
            View v = views[i];
            return (v == null) ? null : (TextView) v.findViewById(R.id.text);
        }

    }


    /**
     * Colors the label at index selection orange and every other existing label grey. Labels whose
     * pages are not instantiated are skipped and get their color in instantiateItem.
     */
    protected void highlightSelection(int selection) {
        for (int i = 0; i < adapter.views.length; i++) {
            TextView view = adapter.getTextView(i);
            if (view == null) {
                Log.d("null view %d", i);

            } else {
                view.setTextColor(i == selection ? selectionTextOrange : selectionTextGrey);
            }
        }
    }


    public Privacy getSelectedPrivacy() {

        int position = pager.getCurrentItem();
        return SELECTIONS[selectionForPosition(position)];
    }

    public int selectionForPosition(int position) {
        int selection = position;
        // Pages run up to 5, so a current item of 4 or 5 is clamped to 3 and reads as INVISIBLE,
        // while items 0 to 3 map to themselves.
        if (position >= SELECTIONS.length) {
            selection = SELECTIONS.length - 1;
        }
        Log.d("Selection %d for position %d", selection, position);
        return selection;
    }


    /**
     * The listener that highlights the selected text/index
     */
    private class PrivacyPageChangedListener implements ViewPager.OnPageChangeListener {


        @SuppressWarnings("unused")
        private final PrivacyPagerAdapter adapter;


        public PrivacyPageChangedListener(Context context, PrivacyPagerAdapter adapter) {
            this.adapter = adapter;
        }


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Asks this view's parents not to intercept touch events while the pager scrolls, so
            // an enclosing scrolling container does not take over the swipe.
            requestDisallowInterceptTouchEvent(true);
        }


        @Override
        public void onPageSelected(int position) {
            // Highlights first, then reports the chosen Privacy to the controller if one is set.
            // With no controller, only the label colors change.
            int selection = selectionForPosition(position);
            highlightSelection(selection);

            Privacy privacy = SELECTIONS[selection];
            if (controller != null) {
                controller.setPrivacy(privacy);
            }

        }


        @Override
        public void onPageScrollStateChanged(int state) {

            if (controller != null) {
                // Dragging marks the start of a change and returning to idle marks its end; the
                // settling state in between is ignored.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE: {
                        controller.onChangeEnded();
                        break;
                    }
                    case ViewPager.SCROLL_STATE_DRAGGING: {
                        controller.onChangeStarted();
                        break;
                    }
                    default: {

                        Log.v("Do nothing");
                    }
                }
            }
        }
    }

}
