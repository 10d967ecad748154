package com.weldero.app.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.DpUtil;

/**
 * A ListView whose rows can be dragged to a new place. A drag starts from a row's long click
 * (onItemLongClickPassthrough) if the Listener agrees; a picture of the row then follows the finger,
 * and each time it covers more than half of the next row up or down the Listener is asked to swap
 * the two. The list itself is redrawn from the data; the dragged row hides itself meanwhile. Lifting
 * the finger finishes the drag, a cancelled gesture cancels it.
 */
public class DynamicListView extends ListView {

    private static final AndroidLogger Log = AndroidLogger.get(DynamicListView.class);

    private static final int SMOOTH_SCROLL_DP = 15;

    public interface Listener {
        /**
         * @return true if the item with this id can be moved; the drag starts only then
         */
        boolean startReordering(long id);

        /**
         * Swap the dragged item with its neighbour.
         *
         * @param itemToSwap the id of the neighbour
         * @param moveDown   true if the neighbour is below the dragged item
         * @return true if the items were swapped
         */
        boolean swapElements(long itemToSwap, boolean moveDown);

        void finishReordering();

        void cancelReordering();
    }

    private Listener mListener;

    private boolean mCellIsMobile = false;
    private boolean mGestureCanceled = false;
    private long mMobileItemId;
    private int mDownY;

    private BitmapDrawable mHoverCell;
    private Rect mHoverCellOriginalBounds;
    private Rect mHoverCellCurrentBounds;

    private int mSmoothScrollAmount;

    public DynamicListView(Context context) {
        super(context);
        init(context);
    }

    public DynamicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DynamicListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mSmoothScrollAmount = (int) DpUtil.dpToPx(context, SMOOTH_SCROLL_DP);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Starts dragging the row that was long clicked.
     *
     * @param view  the row
     * @param position the row's position in the list
     * @param id    the row's item id
     * @param downX where the press was, in list coordinates
     * @param downY where the press was, in list coordinates
     * @return true if the drag started
     */
    public boolean onItemLongClickPassthrough(View view, int position, long id, int downX, int downY) {
        if (mListener == null) {
            Log.w("No reorder listener");
            return false;
        }
        if (mCellIsMobile) {
            Log.w("Already reordering");
            return false;
        }
        if (!mListener.startReordering(id)) {
            Log.d("Item %d at %d can't be reordered", id, position);
            return false;
        }

        mMobileItemId = id;
        mDownY = downY;
        mHoverCell = createHoverCell(view);
        mCellIsMobile = true;
        mGestureCanceled = false;
        invalidate();
        return true;
    }

    private BitmapDrawable createHoverCell(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        mHoverCellOriginalBounds = new Rect(view.getLeft(), view.getTop(),
                view.getLeft() + view.getWidth(), view.getTop() + view.getHeight());
        mHoverCellCurrentBounds = new Rect(mHoverCellOriginalBounds);
        drawable.setBounds(mHoverCellCurrentBounds);
        return drawable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!mCellIsMobile) {
            return super.dispatchTouchEvent(event);
        }

        // The row and the list still follow the gesture that started the drag; end that for them
        // once, from then on the drag has the events.
        if (!mGestureCanceled) {
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
            mGestureCanceled = true;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int deltaY = (int) event.getY() - mDownY;
                mHoverCellCurrentBounds.offsetTo(mHoverCellOriginalBounds.left,
                        mHoverCellOriginalBounds.top + deltaY);
                mHoverCell.setBounds(mHoverCellCurrentBounds);
                invalidate();

                handleCellSwitch();
                handleMobileCellScroll();
                break;
            case MotionEvent.ACTION_UP:
                endDrag(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag(true);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Asks for a swap when the hover cell covers more than half of the row above or below the
     * dragged one.
     */
    private void handleCellSwitch() {
        int mobilePosition = getPositionForId(mMobileItemId);
        if (mobilePosition == INVALID_POSITION) {
            return;
        }

        View belowView = getReorderableView(mobilePosition + 1);
        View aboveView = getReorderableView(mobilePosition - 1);

        boolean isBelow = belowView != null
                && mHoverCellCurrentBounds.bottom > belowView.getTop() + belowView.getHeight() / 2;
        boolean isAbove = aboveView != null
                && mHoverCellCurrentBounds.top < aboveView.getTop() + aboveView.getHeight() / 2;

        if (isBelow || isAbove) {
            long switchItemId = getItemIdAtPosition(isBelow ? mobilePosition + 1 : mobilePosition - 1);
            boolean swapped = mListener.swapElements(switchItemId, isBelow);
            Log.v("Swap with %d %s: %s", switchItemId, isBelow ? "down" : "up", swapped);
        }
    }

    /**
     * The shown row at that position, or null for headers, footers and rows out of view.
     */
    private View getReorderableView(int position) {
        if (position < getHeaderViewsCount() || position >= getCount() - getFooterViewsCount()) {
            return null;
        }
        return getChildAt(position - getFirstVisiblePosition());
    }

    private int getPositionForId(long itemId) {
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            if (getItemIdAtPosition(first + i) == itemId) {
                return first + i;
            }
        }
        return INVALID_POSITION;
    }

    /**
     * Scrolls the list while the hover cell is at its top or bottom edge.
     */
    private void handleMobileCellScroll() {
        int offset = computeVerticalScrollOffset();
        int extent = computeVerticalScrollExtent();
        int range = computeVerticalScrollRange();

        if (mHoverCellCurrentBounds.top <= 0 && offset > 0) {
            smoothScrollBy(-mSmoothScrollAmount, 0);
        } else if (mHoverCellCurrentBounds.bottom >= getHeight() && offset + extent < range) {
            smoothScrollBy(mSmoothScrollAmount, 0);
        }
    }

    private void endDrag(boolean canceled) {
        mCellIsMobile = false;
        mHoverCell = null;
        invalidate();

        if (canceled) {
            mListener.cancelReordering();
        } else {
            mListener.finishReordering();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHoverCell != null) {
            mHoverCell.draw(canvas);
        }
    }
}
