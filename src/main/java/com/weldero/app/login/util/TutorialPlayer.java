package com.weldero.app.login.util;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.weldero.app.login.view.TutorialView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.ThreadUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * Class to manage queue of {@link com.weldero.app.login.view.TutorialView} views and facilitate view to view progression of
 * a tutorial activity
 *
 */
public class TutorialPlayer implements TutorialView.OnTutorialEventListener {

    private static final AndroidLogger Log = AndroidLogger.get(TutorialPlayer.class);

    /**
     * Used both to build tutorial views and to look up views by id.
     */
    private final FragmentActivity mActivity;
    /**
     * Index of the item being shown. It is only valid while mItems is non-empty.
     */
    private int mPosition = 0;
    private List<TutorialItem> mItems;

    // Constructors
    //*************************************************************************************
    public TutorialPlayer(FragmentActivity activity) {
        this.mActivity = activity;
        this.mItems = new LinkedList<TutorialItem>();
    }

    // Business / Helper Methods
    //*************************************************************************************

    /**
     * Starts cycle of tutorial view showcasing
     */
    public void start() {
        // With an empty queue, start does nothing.
        if (this.mItems == null || this.mItems.isEmpty()) {
            // do nothing
            return;
        }

        // make sure our iterator is set to 0!
        if (this.mPosition != 0) {
            this.mPosition = 0;
        }
        // we're good, go ahead and start
        this.showcaseAtPosition(0);
    }

    /**
     * Helper method to showcase a ViewItem at the given position in the TutorialItem queue.
     *
     * @param position - position of the targetView in the queue
     */
    public void showcaseAtPosition(int position) {
        // Only an empty list gives null here. A position past the end throws from List.get.
        TutorialItem tutorial = this.getTutorial(position);
        if (tutorial == null) {
            // do nothing
            return;
        }
        View targetView = this.safeGetTargetView(tutorial);
        // No view means the sequence stops here. Nothing advances until showcaseAtPosition or
        // start is called again.
        if (targetView == null) {
            // do nothing - the listener has already been notified
            return;
        }
        // The before-show callback fires before any start delay, so it can come up to startDelay
        // ms before the view appears.
        tutorial.notifyOnBeforeShow();
        Integer startDelay = tutorial.getStartDelay();
        if (startDelay == null) {
            // do this now
            this.createTutorial(targetView, tutorial);
        } else {
            // do this after the timer is up
            final View targ = targetView;
            final TutorialItem tut = tutorial;
            // The target view is resolved now, when the task is posted, not when it runs on the
            // main thread.
            ThreadUtil.MAIN_HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TutorialPlayer.this.createTutorial(targ, tut);
                }
            }, startDelay);
        }
    }

    /**
     * Lookup order: the ViewFinder first, then the item's view if that gave null. A non-null view
     * id then replaces either result, even when the id lookup returns null.
     */
    private View safeGetTargetView(TutorialItem tutorial) {
        View targetView = null;

        //  is there a view finder?
        if (tutorial.getViewFinder() != null) {
            // use this given ViewFinder object
            targetView = tutorial.getViewFinder().findView(tutorial);
        }
        if (targetView == null) {
            // view didn't find, possibly this will be set
            targetView = tutorial.getView();
        }
        if (tutorial.getViewId() != null) {
            // an explicit view id takes precedence over the other lookups
            targetView = findTargetView(tutorial.getViewId());
        }

        if (targetView == null) {
            // notify and handle the null view'ed tutorial item
            notifyAndHandleNullView(tutorial);
        }

        return targetView;
    }

    private void notifyAndHandleNullView(TutorialItem tutorial) {
        // we've received a null view, notify the listener
        if (tutorial.getListener() != null) {
            tutorial.getListener().onTutorialHasNullView(tutorial);
        }

    }

    /**
     * Method responsible for creating the Tutorial view as well as adding it to to our Activity
     *
     * @param targetView - targetView to find and attach tutorial to. This is solely for alignment
     *                   to give the user better positioning.
     * @param item       - TutorialItem object to define the view's top and bottom resources
     */
    public void createTutorial(View targetView, TutorialItem item) {
        // The player registers itself as the event listener, so its onTutorialDidHide is what
        // drives progression to the next item.
        new TutorialView.Builder(mActivity)
                .setTargetView(targetView)
                .setTopResource(item.getTopResId())
                .setBottomResource(item.getBottomResId())
                .setTutorialEventListener(this)
                .build();
    }

    /**
     * Discussed above, we facilitate view to view progression through a queue of tutorial items.
     * In short, we facilitate view showcasing progression.
     * <p>
     * NOTE: If we are at the last item and this is called, reset is called
     */
    public void moveToNextTutorial() {
        // After the last item the queue is emptied, so a later start does nothing until items are
        // added again.
        if (this.mPosition + 1 >= this.mItems.size()) {
            // reset
            this.reset();
        } else {
            ++this.mPosition;
            this.showcaseAtPosition(this.mPosition);
        }
    }

    /**
     * Method to reset queue position and purge queue of TutorialItem objects
     */
    private void reset() {
        // clear out all our current items
        this.mItems.clear();
        this.mPosition = 0;
    }

    // OnTutorialEvent Listener Methods
    //*************************************************************************************
    @Override
    public void onTutorialShow(TutorialView tutorialView) {
    }

    /**
     * The item must be notified before moving on. After the last item, moveToNextTutorial clears
     * the queue, and getActiveTutorial would then throw.
     */
    @Override
    public void onTutorialDidHide(TutorialView tutorialView) {
        // Finish the view content
        tutorialView.finish(mActivity);
        getActiveTutorial().notifyOnAfterShow();
        this.moveToNextTutorial();
    }

    private TutorialItem getTutorial(int position) {
        return this.mItems == null || this.mItems.isEmpty() ? null : this.mItems.get(position);
    }

    // Getters and Setters
    //*************************************************************************************

    /**
     * Method to get the current position of iteration of the items queue.
     *
     * @return - int value representing current position of iteration of the tutorial items queue
     */
    public int getPosition() {
        return this.mPosition;
    }


    // Helper Methods
    //*************************************************************************************

    /**
     * Target finder
     *
     * @param viewId - Id of targetView to find and return
     */
    public View findTargetView(Integer viewId) {
        return mActivity.findViewById(viewId);
    }

    // TutorialItem setter/getters
    //*************************************************************************************

    /**
     * Method to add a TutorialItem to the queue of items to showcase
     *
     * @param item - TutorialItem object to add
     */
    public void addTutorial(TutorialItem item) {
        this.mItems.add(item);
    }

    /**
     * Method to return the active TutorialItem that is being currently being presented to the user
     *
     * @return the active TutorialItem
     */
    public TutorialItem getActiveTutorial() {
        // Throws if the queue is empty, for example after a reset.
        return this.mItems.get(this.mPosition);
    }


    // Inner Class for TutorialItem Objects
    //*************************************************************************************
    public static class TutorialItem {
        /**
         * Every field may be null. Each constructor sets only one of view id, view or view finder.
         */
        private Integer mTopResId;
        private Integer mBottomResId;
        private Integer mViewId;
        private View mView;
        private ViewFinder mViewFinder;
        private Integer mStartDelay;
        private OnTutorialPlayerEventListener mListener;

        /**
         * Constructor for {@link com.weldero.app.login.util.TutorialPlayer.TutorialItem}.
         * This Constructor refers to the view by it's Id.
         *
         * @param viewId       - view id of the view to give context to on screen into the tutorial
         * @param topResId     - top view resource to be included in the top of the content
         * @param bottomResId  - bottom view resource to be included in the bottom of the content
         */
        @Deprecated
        public TutorialItem(Integer viewId, Integer topResId, Integer bottomResId) {
            // Stores only the id. The view is looked up through the activity when the item is
            // shown.
            this.mViewId = viewId;
            this.mTopResId = topResId;
            this.mBottomResId = bottomResId;
        }

        /**
         * Constructor for {@link com.weldero.app.login.util.TutorialPlayer.TutorialItem}.
         * This Constructor refers to the view directly (such as a post onCreateView of the
         * fragment)
         *
         * @param view         - view object to give context to on screen into the tutorial
         * @param topResId     - top view resource to be included in the top of the content
         * @param bottomResId  - bottom view resource to be included in the bottom of the content
         */
        public TutorialItem(View view, Integer topResId, Integer bottomResId) {
            this.mView = view;
            this.mTopResId = topResId;
            this.mBottomResId = bottomResId;
        }

        /**
         * Constructor for {@link com.weldero.app.login.util.TutorialPlayer.TutorialItem}.
         * This Constructor refers to the view by using a {@link com.weldero.app.login.util.TutorialPlayer.ViewFinder}
         * instance.
         *
         * @param viewFinder   - view finder to locate a view off of to give context to on screen into the tutorial
         * @param topResId     - top view resource to be included in the top of the content
         * @param bottomResId  - bottom view resource to be included in the bottom of the content
         */
        public TutorialItem(ViewFinder viewFinder, Integer topResId, Integer bottomResId) {
            this.mViewFinder = viewFinder;
            this.mTopResId = topResId;
            this.mBottomResId = bottomResId;
        }

        public Integer getViewId() {
            return mViewId;
        }

        public View getView(){
            return this.mView;
        }

        public ViewFinder getViewFinder() {
            return this.mViewFinder;
        }

        public Integer getTopResId() {
            return mTopResId;
        }

        public Integer getBottomResId() {
            return mBottomResId;
        }

        /**
         * Null means show immediately. Otherwise the value is a delay in milliseconds.
         */
        public Integer getStartDelay() {
            return mStartDelay;
        }

        /**
         * Method to set any delay to begin the showcase of this TutorialItem's view.
         *
         * @param startDelay - millisecond int value to delay the start of the showcase
         */
        public void setStartDelay(Integer startDelay) {
            this.mStartDelay = startDelay;
        }

        public void setListener(OnTutorialPlayerEventListener listener) {
            this.mListener = listener;
        }

        public OnTutorialPlayerEventListener getListener() {
            return this.mListener;
        }

        public void notifyOnBeforeShow() {
            if (this.mListener!= null) {
                this.mListener.onTutorialBeforeShow(this);
            }
        }

        public void notifyOnAfterShow() {
            // Reports through the listener's onTutorialDidHide once the item's view has been
            // finished.
            if (this.mListener != null) {
                this.mListener.onTutorialDidHide(this);
            }
        }
    }

    /**
     * Called when the item is shown. Returning null falls back to the item's own view.
     */
    public static abstract class ViewFinder {
        public abstract View findView(TutorialItem item);
    }

    public static class ViewFinderByView extends ViewFinder {
        private View mView;

        public ViewFinderByView(View view) {
            this.mView = view;
        }

        @Override
        public View findView(TutorialItem item) {
            // Always returns the view given at construction and ignores the item.
            return this.mView;
        }
    }

    /**
     * Per-item callbacks: before showing, after hiding, and when no target view could be found.
     */
    public interface OnTutorialPlayerEventListener {

        void onTutorialBeforeShow(TutorialItem item);

        void onTutorialDidHide(TutorialItem item);

        void onTutorialHasNullView(TutorialItem item);

    }
}
