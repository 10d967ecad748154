/*
 * Runs a multi-step tutorial over the stats list: touches are blocked, the privacy indicator is
 * shown, then the list scrolls to the Friends row and opens its cabinet, then to the Connections
 * row, and the range slider comes last. Each scene is started from the previous scene's
 * onTutorialDidHide, so the scenes run strictly in sequence. All scenes share the activity, the
 * list view and the session. A missing label row or a null target view ends the tutorial early
 * through onTutorialFinished. That method saves completion, scrolls the list to the top and
 * removes the blocking frame.
 */
package com.weldero.app.core;

import android.support.v4.view.ViewCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.analytics.MixpanelUtil;
import com.weldero.app.login.util.TutorialPlayer;
import com.weldero.app.login.util.TutorialPlayer.TutorialItem;
import com.weldero.app.login.util.TutorialPlayer.ViewFinder;
import com.weldero.app.login.util.TutorialPlayer.ViewFinderByView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.SrSession;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DbCountElementDao;
import com.weldero.data.query.SrCursor;
import com.weldero.slidingcabinet.SlidingCabinetView;

public class StatsTutorialPlayer
{
    private static final AndroidLogger Log = AndroidLogger.get(StatsTutorialPlayer.class);
    /**
     * Matched against each row's Label column with equals, so the match is exact and
     * case-sensitive.
     */
    private static final String LABEL_FRIENDS = "Friends";
    private static final String LABEL_CONNECTIONS = "Connections";

    private ListView           mListView;
    private MainActivity       mMainActivity;
    private SrSession          mSrSession;
    /**
     * Set only when blockUi adds a new frame. It stays null if a frame with that id was already in
     * the window.
     */
    private FrameLayout        mBlockingFrame;
    /**
     * If the list exists, the UI is blocked and the session is marked running at once. The first
     * scene appears after tutorialWaitDuration plus the 750 ms in startTutorial, so a wait of 500
     * gives about 1250 ms. If the list is not found, nothing is blocked and the failure is only
     * logged.
     */
    public static void startDelayed(MainActivity activity, int tutorialWaitDuration, SrSession srSession)
    {

        ListView listView = ButterKnife.findById(activity, android.R.id.list);
        if (listView != null)
        {
            StatsTutorialPlayer player = new StatsTutorialPlayer(activity, listView, srSession);
            player.blockUi();
            srSession.setTutorialRunning();
            ThreadUtil.MAIN_HANDLER.postDelayed(new RunnableCatcher(Log)
            {
                @Override
                protected void runAndThrow() throws Exception
                {
                    player.startTutorial();
                }
            }, tutorialWaitDuration);
        }
        else
        {
            Log.wtf("Unable to find ListView to show Tutorial");
        }
    }

    /**
     * The constructor does not block the UI; blockUi must run first so that enableUi has a frame
     * to remove.
     */
    public StatsTutorialPlayer(MainActivity mainActivity, ListView listView, SrSession srSession)
    {
        mMainActivity = mainActivity;
        mListView = listView;
        mSrSession = srSession;
    }

    /**
     * Adds a fixed 750 ms delay on the main handler before the first scene.
     */
    public void startTutorial()
    {
        ThreadUtil.MAIN_HANDLER.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                runTutorial();
            }
        }, 750);
    }

    private void runTutorial()
    {
        TutorialPlayer tutorialPlayer = new TutorialPlayer(mMainActivity);
        // The privacy view is looked up once, here, and wrapped in a finder that returns that same
        // view.
        TutorialItem privacyTi = new TutorialItem(new ViewFinderByView(ButterKnife.findById(mMainActivity, R.id.stats_main_privacy_view)), null, R.drawable.tutorial_text_privacy);
        privacyTi.setListener(new SimpleTutorialItemListener(Scene.PRIVACY_INDICATOR)
        {
            @Override
            public void onTutorialDidHide(TutorialItem tutorialItem)
            {
                final Integer position = findPositionForLabel(LABEL_FRIENDS);
                Log.v("Position For Friend Row [%d]", position);
                // With no Friends row, the tutorial ends here and the later scenes are skipped.
                if (position == null)
                {
                    onTutorialFinished();
                }

                else if (position == 2 && (getChildAtPosition(mListView, position) != null))
                {
                    runFriendsScene(position);

                }
                else
                {
                    // The row above the target is brought to the top, so the target sits one row
                    // down. No scroll is needed if that row is flush with the top, or is below the
                    // top while the list cannot scroll further down. For example, Friends at 5
                    // gives positionToScroll 4; if row 4's top is 0, the scene runs at once.
                    final int positionToScroll = position-1;
                    final View child = getChildAtPosition(mListView, positionToScroll);
                    if (child != null && (child.getTop() == 0 || (child.getTop() > 0 && !ViewCompat.canScrollVertically(mListView, 1))))
                    {
                        runFriendsScene(position);
                    }
                    else
                    {
                        // The listener is set before the scroll starts, so the idle state that
                        // ends this scroll triggers the scene.
                        mListView.setOnScrollListener(new StableSmoothScrollListener(positionToScroll)
                        {
                            @Override
                            public void onScrolledToPosition(AbsListView view, int scrolledPosition)
                            {
                                Log.v("Finished scrolling to friends row");
                                runFriendsScene(position);
                            }
                        });
                        mListView.smoothScrollToPositionFromTop(positionToScroll, 0, 0);
                    }
                }
            }
        });
        tutorialPlayer.addTutorial(privacyTi);
        tutorialPlayer.start();
    }

    /**
     * The finder resolves the row on every call, so it reflects the list's layout after scrolling.
     * It returns null when the row is off screen, and the listener then ends the tutorial.
     */
    private void runFriendsScene(int position)
    {
        Log.v("Running Friends Scene");

        final int positionForLabel = position;
        TutorialPlayer tutorialPlayer = new TutorialPlayer(mMainActivity);
        ViewFinder vf2 = new ViewFinder()
        {
            @Override
            public View findView(TutorialItem tutorialItem)
            {
                View child = getChildAtPosition(mListView, positionForLabel);
                return child;
            }
        };

        TutorialItem ti2 = new TutorialItem(vf2, R.drawable.tutorial_text_tap_on_list, R.drawable.tutorial_text_alerts);
        ti2.setListener(new SimpleTutorialItemListener(Scene.FRIENDS)
        {
            @Override
            public void onTutorialBeforeShow(final TutorialItem tutorialItem)
            {
                // The row's cabinet is opened one second after showing begins, with the row looked
                // up again through the item's finder.
                ThreadUtil.MAIN_HANDLER.postDelayed(new RunnableCatcher(Log)
                {
                    @Override
                    protected void runAndThrow() throws Exception
                    {
                        SlidingCabinetView scv = ButterKnife.findById(tutorialItem.getViewFinder().findView(tutorialItem), R.id.count_row_cabinet);
                        scv.openCabinet();
                    }
                }, 1000);
            }

            @Override
            public void onTutorialDidHide(TutorialItem tutorialItem)
            {
                // The cabinet is closed before moving on. The Connections row then goes through
                // the same scroll-or-show-now check as the Friends row.
                SlidingCabinetView scv = ButterKnife.findById(tutorialItem.getViewFinder().findView(tutorialItem), R.id.count_row_cabinet);
                scv.closeCabinet();

                final Integer position = findPositionForLabel(LABEL_CONNECTIONS);
                Log.v("Position For Label [%d]", position);
                if (position == null)
                {
                    onTutorialFinished();
                }
                else
                {
                    final int positionToScroll = position-1;
                    final View child = getChildAtPosition(mListView, positionToScroll);
                    if (child != null && (child.getTop() == 0 || (child.getTop() > 0 && !ViewCompat.canScrollVertically(mListView, 1))))
                    {
                        runAddAndRangeScene(position);
                    }
                    else
                    {
                        mListView.setOnScrollListener(new StableSmoothScrollListener(positionToScroll)
                        {
                            @Override
                            public void onScrolledToPosition(AbsListView absListView, int scrolledPosition)
                            {
                                Log.v("Finished scrolling to Add row");
                                runAddAndRangeScene(position);
                            }
                        });
                        mListView.smoothScrollToPositionFromTop(positionToScroll, 0, 0);
                    }
                }
            }
        });
        tutorialPlayer.addTutorial(ti2);
        tutorialPlayer.start();

    }

    /**
     * Two items are queued on one player, the connection row and then the range slider. Only the
     * slider's hide ends the tutorial.
     */
    private void runAddAndRangeScene(final Integer position)
    {
        TutorialPlayer tutorialPlayer = new TutorialPlayer(mMainActivity);
        ViewFinder vf2 = new ViewFinder()
        {
            @Override
            public View findView(TutorialItem tutorialItem)
            {
                View child = getChildAtPosition(mListView, position);
                return child;
            }
        };
        TutorialItem ti2 = new TutorialItem(vf2, R.drawable.tutorial_text_connections, null);
        ti2.setListener(new SimpleTutorialItemListener(Scene.ADD_CONNECTION));
        tutorialPlayer.addTutorial(ti2);

        TutorialItem ti3 = new TutorialItem(new ViewFinderByView(ButterKnife.findById(mMainActivity, R.id.stats_range_slider)), R.drawable.tutorial_text_range, null);
        ti3.setListener(new SimpleTutorialItemListener(Scene.RANGE_SLIDER)
        {
            @Override
            public void onTutorialDidHide(TutorialItem tutorialItem)
            {
                onTutorialFinished();
            }
        });
        tutorialPlayer.addTutorial(ti3);
        tutorialPlayer.start();
    }

    /**
     * This can be reached from any scene's listener, including the null-view path. It marks the
     * tutorial done, clears the running flag, returns the list to the top and removes the blocking
     * frame.
     */
    public void onTutorialFinished()
    {
        mSrSession.saveTutorialCompleted();
        mSrSession.clearTutorialRunning();
        mListView.smoothScrollToPosition(0);
        enableUi();

        MixpanelUtil.onTutorialComplete();
    }

    /**
     * The frame fills the decor view, and its touch listener returns true for every event, so taps
     * never reach the UI beneath it. Checking the id first keeps a second frame from being stacked
     * on top of an existing one.
     */
    protected void blockUi()
    {
        boolean blockingFrameExists = ButterKnife.findById(mMainActivity, R.id.tutorial_blocking_frame) != null;
        if (!blockingFrameExists)
        {
            mBlockingFrame = new FrameLayout(mMainActivity);
            mBlockingFrame.setId(R.id.tutorial_blocking_frame);
            mBlockingFrame.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            mBlockingFrame.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent)
                {
                    return true;
                }
            });
            ViewGroup decorView = (ViewGroup) mMainActivity.getWindow().getDecorView();
            decorView.addView(mBlockingFrame);
        }
    }

    /**
     * Removes only the frame this instance recorded; a missing record is logged with wtf.
     */
    protected void enableUi()
    {
        if (mBlockingFrame == null)
        {
            Log.wtf("Blocking Frame was null.  How was it removed?");
        }
        ViewGroup decorView = (ViewGroup) mMainActivity.getWindow().getDecorView();
        decorView.removeView(mBlockingFrame);
    }

    /**
     * Scans the adapter items in order and considers only SrCursor items, reading the Label column
     * by its ordinal. It returns the index of the first exact match, or null when nothing matches
     * or the adapter is empty.
     */
    public Integer findPositionForLabel(String label)
    {
        Integer position = null;

        Log.v("Count %d", mListView.getAdapter().getCount());
        for (int ii=0; ii<mListView.getAdapter().getCount(); ii++)
        {
            Object obj = mListView.getAdapter().getItem(ii);
            if (obj != null)
            {
                Log.v("Object: %s", obj.getClass().getCanonicalName());
                if (obj instanceof SrCursor)
                {
                    SrCursor cursor = (SrCursor) obj;
                    String rowLabel = cursor.getString(DbCountElementDao.Properties.Label.ordinal);
                    Log.v("Label [%s][%s]", label, rowLabel);
                    if (rowLabel != null && rowLabel.equals(label))
                    {
                        Log.v("Matched Label Position [%d]", ii);
                        position = ii;
                        break;
                    }
                }
            }
        }
        return position;
    }


    /**
     * Tags each listener so a null-view warning names the step that failed.
     */
    public static enum Scene
    {
        PRIVACY_INDICATOR, FRIENDS, ADD_CONNECTION, RANGE_SLIDER
    }

    /**
     * Maps an adapter position to a child index by subtracting the first visible position. With
     * first visible 3, position 5 gives index 2; position 1 gives -2 and returns null.
     */
    public static View getChildAtPosition(AdapterView adapterView, int position)
    {
        final int index = position - adapterView.getFirstVisiblePosition();
        return index >= 0 && index < adapterView.getChildCount() ? adapterView.getChildAt(index) : null;
    }

    /**
     * Fires once per scroll, when scrolling reaches idle. It then calls onScrolledToPosition with
     * the stored target position.
     */
    private abstract class StableSmoothScrollListener implements AbsListView.OnScrollListener
    {
        private int mPosition;

        private StableSmoothScrollListener(int position)
        {
            mPosition = position;
        }

        @Override
        public void onScrollStateChanged(final AbsListView absListView, int scrollState)
        {
            Log.v("Scroll State Changed to [%d]", scrollState);
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
            {
                Log.v("Finished scrolling");
                // The listener is removed first, so later state changes, including any caused by
                // setSelection, do not fire it again.
                absListView.setOnScrollListener(null);

                // Jumps straight to the target row, so it ends in place wherever the smooth scroll
                // stopped.
                absListView.setSelection(mPosition);

                Log.v("onScrollToPosition [%d]", mPosition);
                // The callback runs 200 ms later, after the list has had time to lay out the
                // selection.
                ThreadUtil.MAIN_HANDLER.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        onScrolledToPosition(absListView, mPosition);
                    }
                }, 200);
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
        {
        }

        public abstract void onScrolledToPosition(AbsListView view, int position);
    }

    /**
     * Base listener for every scene: a null view ends the whole tutorial, and the show and hide
     * hooks do nothing. Subclasses override only the hooks they need.
     */
    private class SimpleTutorialItemListener implements TutorialPlayer.OnTutorialPlayerEventListener
    {
        private Scene mScene;

        private SimpleTutorialItemListener(Scene scene)
        {
            mScene = scene;
        }

        @Override
        public void onTutorialHasNullView(TutorialItem tutorialItem)
        {
            Log.w("Null view for Tutorial Item [%s]", mScene);
            onTutorialFinished();
        }

        @Override
        public void onTutorialBeforeShow(TutorialItem tutorialItem)
        {

        }

        @Override
        public void onTutorialDidHide(TutorialItem tutorialItem)
        {

        }
    }
}
