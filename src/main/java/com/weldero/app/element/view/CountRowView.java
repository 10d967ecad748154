/*
 * A list row showing one count element: a front panel with the label and a number, and a rear
 * CountActionView that is revealed by sliding a SlidingCabinetView. updateView resets the row for
 * its model: divider margin, closed cabinet, visible actions, alert icon, count and visibility.
 * Taps on the rear buttons come back through the CountActionListener methods, which hand the model
 * to the CountElementController. The number shown is the counts entry at the ordinal of the range
 * selected for the stats screen, and it is recomputed when a RangeSelectionChangedEvent arrives.
 * The controller must be set before the view is attached, long-clicked or asked for its range,
 * because those paths use it without a null check.
 */
package com.weldero.app.element.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.weldero.app.R;
import com.weldero.app.core.BusStation;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.stats.controller.CountElementController;
import com.weldero.app.stats.event.RangeSelectionChangedEvent;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DbRangeData;
import com.weldero.data.model.DbCountElementModel;
import com.weldero.data.model.DbRangeModel;
import com.weldero.data.model.RangesScreenModel;
import com.weldero.slidingcabinet.SlidingCabinetView;
import com.squareup.otto.Subscribe;

public class CountRowView extends SrElementView<DbCountElementModel> implements HasController<CountElementController>, CountActionView.CountActionListener {

    private static final AndroidLogger Log = AndroidLogger.get(CountRowView.class);

    @InjectView(R.id.count)
    protected TextView mCountView;
    @InjectView(R.id.count_row_cabinet)
    protected SlidingCabinetView mCabinetView;
    @InjectView(R.id.divider)
    protected View mDivider;
    @InjectView(R.id.front)
    protected ViewGroup mFrontView;
    @InjectView(R.id.rear)
    protected CountActionView mCountActionView;

    /**
     * Per-range counts copied from the model in setModel; null when there is no model.
     */
    private int[] counts;
    /**
     * The reordering state that setReordering last applied, so margins change only on a
     * transition.
     */
    private boolean wasReordering = false;

    /**
     * Pixel margin for long dividers, shared by all rows; -1 means it has not yet been read from
     * resources.
     */
    private static int sLongDivMargin = -1;
    private CountElementController controller;
    /**
     * Left margin of the divider as inflated, used for rows with a short divider.
     */
    private int mShortDivMargin;

    public CountRowView(Context context) {
        super(context);
    }

    public CountRowView(Context context, AttributeSet atts) {
        super(context, atts);
    }

    public CountRowView(Context context, AttributeSet atts, int defStyle) {
        super(context, atts, defStyle);
    }

    @Override
    public void setModel(DbCountElementModel model) {
        // counts is refreshed before super.setModel, so it already matches the new model when the
        // base class handles it.
        if (model != null) {
            this.counts = model.getCounts();
        } else {
            this.counts = null;
        }
        super.setModel(model);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mCabinetView.setCabinetListener(buildCabinetListener());
        mCountActionView.setActionListener(this);
        // Captures the divider's inflated left margin once, before updateView can overwrite it, so
        // a short divider can get its margin back after a long-divider model has changed it.
        ViewGroup.LayoutParams dividerLp = mDivider.getLayoutParams();
        if (dividerLp instanceof ViewGroup.MarginLayoutParams) {
            mShortDivMargin = ((ViewGroup.MarginLayoutParams) dividerLp).leftMargin;
        }
        // Remember where the touch went down so the long click can report it
        mFrontView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    lastDownX = (int) event.getX();
                    lastDownY = (int) event.getY();
                    Log.v("Setting down [ x: %d ][ y: %d ] %s",lastDownX, lastDownY, event);
                }
                // Returning false lets the event go on to the click and long-click listeners, so
                // this listener only records coordinates.
                return false;
            }
        });
        mFrontView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The controller's return value decides whether the long press is consumed.
                // lastDownX and lastDownY come from the most recent ACTION_DOWN on the front
                // panel.
                return controller.onLongClick(CountRowView.this, lastDownX, lastDownY);
            }
        });

    }
    private int lastDownX, lastDownY;

    @Override
    protected void updateView() {
        super.updateView();
        // A long divider uses the long left margin; a short divider gets back the inflated margin.
        if (getModel() != null) {
            ViewGroup.LayoutParams lp = mDivider.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                if (!getModel().isLongDivider()) {
                    ((ViewGroup.MarginLayoutParams) lp).leftMargin = mShortDivMargin;
                } else {
                    // Read on the first long-divider row and kept in the static field for every
                    // later row.
                    if (sLongDivMargin < 0) {
                        sLongDivMargin = getContext().getResources().getDimensionPixelSize(R.dimen.stat_row_break_margin_left_long);
                    }
                    ((ViewGroup.MarginLayoutParams) lp).leftMargin = sLongDivMargin;
                }
            }
        }
        // The cabinet is closed and the actions are rebuilt on every update, so the rear panel
        // always matches the current model.
        mCabinetView.closeCabinet();
        mCountActionView.showActions(getModel());
        // A resource id of 0 removes the right drawable, so a row without an alert loses any icon
        // set earlier.
        int rightDrawable = model.isAlert()? R.drawable.stats_ic_alert: 0;
        label.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightDrawable, 0);
        // Restores normal margins in case the row was left in drag layout.
        setReordering(false, false);
        updateSelectedCount();
        // INVISIBLE rather than GONE keeps the row's space in the list while the model is marked
        // as being reordered.
        if (getModel().isReordering()) {
            setVisibility(View.INVISIBLE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each rear action below calls the controller with the current model and then closes the
     * cabinet, except pin and unpin, which leave it open.
     */
    @Override
    public void onAlertClick() {
        controller.toggleAlert(getModel());
        mCabinetView.closeCabinet();
    }

    @Override
    public void onEditClick() {
        controller.startConnectionActivityForEdit(getModel());
        mCabinetView.closeCabinet();
    }

    @Override
    public void onDeleteClick() {
        controller.remove(getModel());
        mCabinetView.closeCabinet();
    }

    @Override
    public void onCheckoutClick() {
        controller.checkout(getModel());
        mCabinetView.closeCabinet();
    }

    @Override
    public void onAddToHomePageClick() {
        controller.pin(getModel());
    }

    @Override
    public void onRemoveFromHomePageClick() {
        controller.unpin(getModel());
    }

    @OnClick(R.id.front)
    protected void onFrontClick() {
        if (controller != null) {
            controller.itemSelected(getModel());
        }
    }

    /**
     * Keeps the rear panel's visibility and opacity in step with the cabinet. onTranslate fades
     * the panel by the slide fraction, and onStateChanged sets it for the end states after telling
     * the controller.
     */
    private SlidingCabinetView.CabinetListener buildCabinetListener() {
        return new SlidingCabinetView.CabinetListener() {

            @Override
            public void onTranslate(final SlidingCabinetView slidingCabinetView, float percent) {
                mCountActionView.setAlpha(percent);
            }

            @Override
            public void onStateChanged(SlidingCabinetView slidingCabinetView, SlidingCabinetView.State oldState, SlidingCabinetView.State newState) {
                if (controller != null){
                    controller.onCabinetStateChanged(CountRowView.this, oldState, newState);
                }
                switch(newState) {
                    case OPEN:
                        mCountActionView.setVisibility(View.VISIBLE);
                        mCountActionView.setAlpha(1);
                        break;
                    case CLOSED:
                        mCountActionView.setVisibility(View.INVISIBLE);
                        mCountActionView.setAlpha(0);
                        break;
                    // While the cabinet is sliding, alpha is left to onTranslate and only
                    // visibility is forced.
                    case TRANSLATING:
                        mCountActionView.setVisibility(View.VISIBLE);
                        break;
                    default:
                        Log.wtf("Unknown: %s", newState);
                        break;
                }
            }
        };
    }

    @Subscribe
    public void onCloseOpenRows(CountElementController.CloseOpenRowsEvent e) {
        if (e != null && e.exception != this) {
            mCabinetView.closeCabinet();
        }
    }

    /**
     * Example: counts {5, 12, 40} with range ordinal 1 shows "12". A negative count, which means
     * there are no counts, shows the default string. For the row labelled exactly "Everyone", a
     * world or US range shows "999+" instead of the number.
     */
    public void updateSelectedCount() {
        int count = getSelectedCount();
        if (count < 0) {
            mCountView.setText(R.string.stats_count_default_count);
        } else {
            DbRangeModel range = getSelectedRange();
            String countStr = String.valueOf(count);
            if (range != null) {
                String label = getLabel();
                if (range.isWorldOrUnitedStates() && label.equals("Everyone")) {
                    countStr = "999+";
                }
            }
            mCountView.setText(countStr);
        }
    }

    public String getLabel() {
        return model != null? model.getLabel().toString() : "";
    }

    /**
     * Returns -1 when there are no counts. An index outside the array is clamped rather than
     * thrown: with three counts, ordinal 5 gives counts[2] and ordinal -1 gives counts[0].
     */
    public int getSelectedCount() {
        if (counts == null || counts.length == 0) {
            Log.w("no counts found");
            return -1;
        }
        int i = getSelectedRangeIndex();
        try {
            return counts[i];
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.w("Index out of bounds %d ~ %d", i, counts.length);
            return i < 0? counts[0] : counts[counts.length - 1];
        }
    }

    public int getSelectedRangeIndex() {
        DbRangeModel range = getSelectedRange();
        // With no range selected, ordinal 0 is used.
        int ordinal = range != null? range.getData().getOrdinal().intValue() : 0;
        return ordinal;
    }

    public DbRangeModel getSelectedRange() {
        // Reads the selection stored for the "stats" screen through the controller's DAO master,
        // so the controller must be set.
        DbRangeData dbRangeData = RangesScreenModel.getSelectedRangeForScreen(controller.getDaoMaster(), "stats");
        return dbRangeData != null? DbRangeModel.from(dbRangeData) : null;
    }


    @Subscribe
    public void onRangeChangedEvent(RangeSelectionChangedEvent e){
        updateSelectedCount();
    }

    /**
     * allowDrag true gives the cabinet zero side margins and the reorder vertical margin; false
     * restores the section side margin with no vertical margin. Because wasReordering starts
     * false, calling this with false on a fresh row changes nothing.
     */
    private void setReordering(boolean allowDrag, boolean canReorder) {
        int hmargin, vmargin;
        if (allowDrag != wasReordering) {
            wasReordering = allowDrag;
            hmargin = allowDrag ? 0 : getContext().getResources().getDimensionPixelSize(R.dimen.stats_section_h_margin);
            vmargin = allowDrag ? getContext().getResources().getDimensionPixelSize(R.dimen.stats_reorder_margins) : 0;
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mCabinetView.getLayoutParams();
            lp.leftMargin = hmargin;
            lp.rightMargin = hmargin;
            lp.topMargin = vmargin;
            lp.bottomMargin = vmargin;
        }
    }



    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Bus registration is skipped in edit mode, where layout previews run. Each subscription
        // is paired with an unregistration on detach.
        if (!isInEditMode()) {
            BusStation.tryRegister(this, RangesScreenModel.bus());
            BusStation.tryRegister(this, controller.getBus());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!isInEditMode()) {
            BusStation.tryUnregister(this, RangesScreenModel.bus());
            BusStation.tryUnregister(this, controller.getBus());
        }
    }

    @Override
    public void setController(CountElementController controller) {
        this.controller = controller;
    }

    public TextView getCountView() {
        return mCountView;
    }
}
