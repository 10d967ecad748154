/*
 * A header with a floating search box above a content area that holds search suggestions.
 * runEnterTranslation slides the box from a screen y given by the caller to its laid-out place
 * while the content is hidden, and stores that y. runExitTranslation then fades the content and
 * slides the box back to that y, so it relies on enter having run first; without it, the stored
 * value is 0. showSuggestions builds one CategoryRowView per suggestion and reports taps to a
 * listener that must be set first.
 */
package com.weldero.app.connection.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.stats.view.FloatingSearchBox;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DbSearchItemData;

import java.util.List;

public class SearchSuggestionsHeaderView extends FrameLayout {

  /**
   * Milliseconds for the search box slide, used by both enter and exit.
   */
  public static final long TRANSLATE_SEARCH_DURATION = 500l;

  private static final AndroidLogger Log = AndroidLogger.get(SearchSuggestionsHeaderView.class);

  /**
   * Returns the header unattached: container only supplies layout params, and the caller adds the
   * header itself.
   */
  public static SearchSuggestionsHeaderView inflate(final Context context, final ViewGroup container) {
    final LayoutInflater inflater = LayoutInflater.from(context);
    final SearchSuggestionsHeaderView headerView =
        (SearchSuggestionsHeaderView) inflater.inflate(R.layout.conn_view_suggestions_header, container, false);
    return headerView;
  }

  @InjectView(R.id.search_suggestions_header_search_view)
  protected FloatingSearchBox mSearchView;

  @InjectView(R.id.search_suggestions_header_suggestions_container)
  protected LinearLayout mSuggestionsContainer;

  @InjectView(R.id.search_suggestions_content)
  protected ViewGroup mContent;

  private int mStatsSearchTop;
  private SearchSuggestionsHeaderView.OnSuggestionClickListener mSuggestionClickListener;

  public SearchSuggestionsHeaderView(final Context context) {
    super(context);
  }

  public SearchSuggestionsHeaderView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public SearchSuggestionsHeaderView(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.inject(this);
  }

  public void runEnterTranslation(final int statsSearchTop, final Runnable endRunnable) {
    mStatsSearchTop = statsSearchTop;

    final ViewTreeObserver viewTreeObserver = mSearchView.getViewTreeObserver();
    //wait until the search view is laid out before reading its screen position
    viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
      // Removing the listener first means this runs once, on the first frame after layout. For
      // example, with statsSearchTop 400 and a laid-out y of 100, translationY starts at 300 and
      // animates to 0. Returning true lets this frame draw.
      @Override public boolean onPreDraw() {
        mSearchView.getViewTreeObserver().removeOnPreDrawListener(this);
        final int[] screenLocation = new int[2];
        mSearchView.getLocationOnScreen(screenLocation);
        final int topDelta = statsSearchTop - screenLocation[1];

        mSearchView.setPivotX(0);
        mSearchView.setPivotY(0);
        mSearchView.setTranslationY(topDelta);
        mContent.setAlpha(0);
        mSearchView.animate()
            .setDuration(TRANSLATE_SEARCH_DURATION)
            .translationX(0)
            .translationY(0)
            .setInterpolator(new AccelerateDecelerateInterpolator())
            .setListener(new AnimationEndListener() {
              @Override public void onAnimationEnd(final Animator animation) {
                // endRunnable runs before the content is made opaque again.
                endRunnable.run();
                mContent.setAlpha(1);
              }
            });

        return true;
      }
    });
  }

  public void runExitTranslation(final Runnable endRunnable) {
    final int[] searchScreenLocation = new int[2];
    mSearchView.getLocationOnScreen(searchScreenLocation);
    // This reads the box's current position, so the view must already be laid out. With a stored
    // top of 400 and a current y of 100, the box slides down 300; Math.abs treats a y of -50 as
    // 50.
    final int exitTopDelta = mStatsSearchTop - Math.abs(searchScreenLocation[1]);
    //animate away everything except the searchView
    //then use the results to translate the search bar
    mContent.animate().alpha(0).setDuration(250l).setListener(new AnimationEndListener() {
      @Override public void onAnimationEnd(final Animator animation) {
        mSearchView.animate()
            .setDuration(TRANSLATE_SEARCH_DURATION)
            .translationY(exitTopDelta)
            .setListener(new AnimationEndListener() {
              @Override public void onAnimationEnd(final Animator animation) {
                endRunnable.run();
              }
            });
      }
    });
  }

  /**
   * searchSuggestions must be non-null for the loop. The conn_row_category layout must have a
   * CategoryRowView root, or the cast fails.
   */
  public void showSuggestions(final List<DbSearchItemData> searchSuggestions) {
    if (mSuggestionClickListener == null)
      throw new IllegalStateException("Must set Suggestion Click Listener first");
    mSuggestionsContainer.removeAllViews();
    for (final DbSearchItemData searchItemData : searchSuggestions) {
      final CategoryRowView view =
          (CategoryRowView) LayoutInflater.from(getContext()).inflate(R.layout.conn_row_category, mSuggestionsContainer, false);
      view.showCategory(searchItemData.getSearchTerm(), null);
      view.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(final View v) {
          mSuggestionClickListener.onSuggestionClick(searchItemData);
        }
      });
      mSuggestionsContainer.addView(view);
    }
  }

  public void setSuggestionClickListener(final OnSuggestionClickListener suggestionClickListener) {
    mSuggestionClickListener = suggestionClickListener;
  }

  public FloatingSearchBox getSearchView() {
    return mSearchView;
  }

  /**
   * Leaves start, repeat and cancel empty so that subclasses override only onAnimationEnd. Android
   * also calls onAnimationEnd after a cancel, so end runnables still run when an animation is
   * cancelled.
   */
  public abstract class AnimationEndListener implements Animator.AnimatorListener {
    @Override public void onAnimationStart(final Animator animation) {

    }

    @Override public void onAnimationRepeat(final Animator animation) {

    }

    @Override public void onAnimationCancel(final Animator animation) {

    }
  }

  /**
   * Receives the DbSearchItemData of the tapped row.
   */
  public static interface OnSuggestionClickListener {
    public void onSuggestionClick(DbSearchItemData searchItemData);
  }
}
