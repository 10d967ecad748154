/*
 * A vertical LinearLayout that inflates its own merge layout and then connects a two-page
 * ViewPager to a PagerSlidingTabStrip. The constructor adds the children. onFinishInflate binds
 * both fields, installs the inner adapter and hands the pager to the tab strip, which takes its
 * tab titles from the adapter's getPageTitle. Page 0 inflates the chat list layout and page 1 the
 * request list layout, each only when the pager asks for it.
 */
package com.weldero.app.messages.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.astuetz.PagerSlidingTabStrip;
import com.weldero.app.R;

public class MessagesTabContainer extends LinearLayout {


    @InjectView(R.id.messages_tab_strip)
    protected PagerSlidingTabStrip mTabStrip;

    @InjectView(R.id.messages_pager)
    protected ViewPager mViewPager;




    public MessagesTabContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Vertical orientation stacks the merged children one under another.
        setOrientation(VERTICAL);
        // Inflating with this as the root attaches the merge layout's children directly to this
        // container, so no extra wrapper level appears.
        inflate(context, R.layout.messages_tab_container_merge, this);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fields are bound here, before anything else, because the lines below dereference both
        // mViewPager and mTabStrip.
        ButterKnife.inject(this);

        MessagesPagerAdapter messagesPagerAdapter = new MessagesPagerAdapter();
        mViewPager.setAdapter(messagesPagerAdapter);

        // The tab strip reads its pages from the pager's adapter, so this call has to follow
        // setAdapter.
        mTabStrip.setViewPager(mViewPager);

    }


    /**
     * Fixed two-page adapter that inflates plain views instead of using fragments; each page view
     * is added to the container and also returned as its own key object.
     */
    private class MessagesPagerAdapter extends PagerAdapter {

        private SparseArray<View> mViewPositions = new SparseArray<View>(2);

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A plain identity check is enough because instantiateItem returns the page view
            // itself as the key.
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            View view;
            switch (position) {
                case 0: {
                    view = LayoutInflater.from(container.getContext()).inflate(R.layout.messages_chat_list, container, false);
                    break;
                }

                case 1: {
                    view = LayoutInflater.from(container.getContext()).inflate(R.layout.messages_request_list, container, false);
                    break;
                }

                default: {
                    // Not reached while getCount returns 2, because the pager only asks for
                    // positions below the count.
                    throw new IllegalArgumentException("Not a configured View Type");
                }
            }

            mViewPositions.put(position, view);

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
            mViewPositions.remove(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String tabTitle;
            switch (position) {
                case 0: {
                    tabTitle = "Messages";
                    break;
                }

                case 1: {
                    tabTitle = "Requests";
                    break;
                }

                default: {
                    // Any other position gets an empty title instead of an exception, unlike
                    // instantiateItem.
                    tabTitle = "";
                }
            }
            return tabTitle;
        }
    }
}
