/*
 * Ties a list's scroll position to the vertical translation of the map holder and the privacy
 * status view, so both slide up as the list scrolls, by at most the header spacer height. onScroll
 * gets the translation from calculateCurrentYTransform, stores it and applies it, and
 * resetMapPosition puts both views back. Other methods animate the floating search box away and
 * back, and slide the privacy view out to the left and back in. Each of these is guarded so a
 * repeated call does not restart the animation. All heights come from dimension resources read
 * once in the constructor.
 */
package com.weldero.app.map.util;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.weldero.app.R;
import com.weldero.app.privacy.view.PrivacyStatusView;
import com.weldero.app.stats.view.FloatingSearchBox;
import com.weldero.app.util.AndroidLogger;

public class MapTransformer
  implements AbsListView.OnScrollListener
{
  private static final AndroidLogger Log = AndroidLogger.get(MapTransformer.class);
  private int mCurrentListScroll = 0;
  private int mCurrentScroll = 0;
  private Integer mHeaderSpacerHeight;
  private boolean mHidden = false;
  private Integer mInitialScrollPosition;
  private final ViewGroup mMapLayoutHolder;
  private Integer mMaxListScroll;
  private final PrivacyStatusView mPrivacyStatusView;
  private final FloatingSearchBox mSearchBox;
  private Integer mSearchBoxHeight;
  private boolean mSearchViewHidden = false;
  private int mViewOffset = 0;
  private Integer mViewPortHeight;

  public MapTransformer(ViewGroup mapLayoutHolder, FloatingSearchBox floatingSearchBox, PrivacyStatusView privacyStatusView)
  {
    this.mPrivacyStatusView = privacyStatusView;
    this.mMapLayoutHolder = mapLayoutHolder;
    this.mSearchBox = floatingSearchBox;
    // Dimensions are truncated to whole pixels. The list is at rest when the spacer plus the first
    // child's top equals the viewport plus the spacer, and the translation is capped at the spacer
    // height.
    this.mHeaderSpacerHeight = Integer.valueOf((int)mapLayoutHolder.getResources().getDimension(R.dimen.stats_lists_header_spacer_height));
    this.mViewPortHeight = Integer.valueOf((int)mapLayoutHolder.getResources().getDimension(R.dimen.stats_map_viewport_height));
    this.mSearchBoxHeight = Integer.valueOf((int)mapLayoutHolder.getResources().getDimension(R.dimen.stats_search_height));
    this.mInitialScrollPosition = Integer.valueOf(this.mViewPortHeight.intValue() + this.mHeaderSpacerHeight.intValue());
    this.mMaxListScroll = this.mHeaderSpacerHeight;
    Log.v("Initial Scroll Position %d HeaderSpacers Height: %d View Port Height: %d mMaxListScroll %d", new Object[] { this.mInitialScrollPosition, this.mHeaderSpacerHeight, this.mViewPortHeight, this.mMaxListScroll });
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    this.mCurrentScroll = calculateCurrentYTransform(view, firstVisibleItem, visibleItemCount, totalItemCount);
    if (view.getParent() != null)
    {
      Log.v("ViewParent: %s", new Object[] { view.getParent().getClass().getCanonicalName() });
      // Keeps the refresh spinner's end position at half the current translation.
      if ((view.getParent() instanceof SwipeRefreshLayout))
        ((SwipeRefreshLayout)view.getParent()).setProgressViewEndTarget(false, this.mCurrentScroll / 2);
    }
    // mHidden is cleared whenever the translation is under 90% of the search box height; the other
    // branch only logs.
    if (this.mCurrentScroll < 0.9D * this.mSearchBoxHeight.intValue())
    {
      this.mHidden = false;
    }
    else if (this.mCurrentScroll != this.mMaxListScroll.intValue())
    {
      Double base = Double.valueOf(100.0D * (this.mCurrentScroll / ((double)this.mInitialScrollPosition.intValue() - this.mMaxListScroll.intValue())));
      Double logValue = Double.valueOf(Math.log(base.doubleValue()));
      Log.v("InitialScroll Postion %d mCurrentListScroll %d Base %f Log value: %f", new Object[] { this.mInitialScrollPosition, Integer.valueOf(this.mCurrentScroll), base, logValue });
      Float.valueOf(-1 * (this.mCurrentScroll - this.mSearchBoxHeight.intValue()));
    }
    Log.v("Window Height: %d, mCurrentScroll %d mMaxListScroll %d", new Object[] { this.mHeaderSpacerHeight, Integer.valueOf(this.mCurrentScroll), this.mMaxListScroll });
    if (this.mMapLayoutHolder != null)
    {
      // A negative translation moves both views up by the scroll amount.
      this.mPrivacyStatusView.setTranslationY(-(float)this.mCurrentScroll);
      this.mMapLayoutHolder.setTranslationY(-(float)this.mCurrentScroll);
    }
  }

  public int calculateCurrentYTransform(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    int scrollTo;
    // Before the list lays out its first child, the translation is 0. This return and the next one
    // leave mCurrentListScroll unchanged.
    if (view.getChildAt(0) == null)
    {
      Log.w("No Child For List Yet...");
      scrollTo = 0;
      return scrollTo;
    }
    // Once the first item has scrolled off, the header is gone and the full cap applies.
    if (firstVisibleItem > 0)
    {
      scrollTo = this.mMaxListScroll.intValue();
      return scrollTo;
    }
    int currentTop = this.mHeaderSpacerHeight.intValue() + view.getChildAt(0).getTop();
    // This reduces to viewport height minus the first child's top. With viewport 600 and spacer
    // 200: top 600 gives 0, top 500 gives 100, top 300 gives 300 capped to 200, and top 650 gives
    // -50, since nothing clamps below zero.
    scrollTo = this.mInitialScrollPosition.intValue() - currentTop;
    Log.v("InitialScrollPostion %d, CurrentTop: %d, maxScroll %d scrollTo: %d viewPortHeight %d", new Object[] { this.mInitialScrollPosition, Integer.valueOf(currentTop), this.mMaxListScroll, Integer.valueOf(scrollTo), this.mViewPortHeight });
    if (currentTop == this.mInitialScrollPosition.intValue())
    {
      this.mCurrentListScroll = 0;
      return 0;
    }
    if (scrollTo >= this.mMaxListScroll.intValue())
    {
      this.mCurrentListScroll = this.mMaxListScroll.intValue();
      scrollTo = this.mMaxListScroll.intValue();
      return scrollTo;
    }
    this.mCurrentListScroll = scrollTo;
    return scrollTo;
  }

  public void showSearchView()
  {
    if (this.mSearchViewHidden)
    {
      // The flag keeps repeated calls from restarting the animation; hideSearchView moves the box
      // 200 px up.
      this.mSearchBox.animate().translationY(0.0F).setDuration(500L).start();
      this.mSearchViewHidden = false;
    }
  }

  public void hideSearchView()
  {
    if (!this.mSearchViewHidden)
    {
      this.mSearchBox.animate().translationY(-200.0F).setDuration(500L).start();
      this.mSearchViewHidden = true;
    }
  }

  public void resetMapPosition()
  {
    Log.v("reset map posotion");
    if (this.mMapLayoutHolder != null)
    {
      this.mPrivacyStatusView.setTranslationY(0.0F);
      this.mMapLayoutHolder.setTranslationY(0.0F);
    }
  }

  public void hidePrivacyView()
  {
    // Slides the view 600 px left and marks it INVISIBLE only when the animation ends normally.
    // showPrivacyView cancels the animation, which skips that end action.
    if (this.mPrivacyStatusView.getVisibility() == View.VISIBLE)
      this.mPrivacyStatusView.animate().translationX(-600.0F).setDuration(500L).withEndAction(new Runnable()
      {
        @Override
        public void run()
        {
          MapTransformer.this.mPrivacyStatusView.setVisibility(View.INVISIBLE);
        }
      }).start();
  }

  public void showPrivacyView()
  {
    // Acts when the view is INVISIBLE or VISIBLE (a running hide is stopped first), so a GONE view
    // stays hidden.
    if (this.mPrivacyStatusView.getVisibility() == View.INVISIBLE || this.mPrivacyStatusView.getVisibility() == View.VISIBLE)
    {
      this.mPrivacyStatusView.animate().cancel();
      this.mPrivacyStatusView.setVisibility(View.VISIBLE);
      this.mPrivacyStatusView.animate().translationX(0.0F).setDuration(500L).start();
    }
  }

  public int getViewOffset()
  {
    return this.mViewOffset;
  }

  public int getCurrentScroll()
  {
    // Returns the last value stored by calculateCurrentYTransform, which can differ from the
    // applied translation after that method's early returns.
    return this.mCurrentListScroll;
  }
}
