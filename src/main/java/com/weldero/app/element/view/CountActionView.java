/*
 * Rear panel of a count row, holding pin, delete, edit, alert and checkout buttons. init inflates
 * the layout into this LinearLayout and binds the buttons. showActions then decides, from the
 * model and from which screen is showing, which buttons are visible and how the pin button reads
 * and acts. Every tap goes to one CountActionListener, which must be supplied through
 * setActionListener before any tap, because the click code calls it without a null check.
 */
package com.weldero.app.element.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.weldero.app.MainActivity;
import com.weldero.app.R;
import com.weldero.app.stats.fragment.MainCountListFragment;
import com.weldero.app.stats.fragment.MainStatsFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.model.DbCountElementModel;

public class CountActionView extends LinearLayout {
    private static AndroidLogger Log = AndroidLogger.get(CountActionView.class);
    @InjectView(R.id.action_pin)
    protected Button mPinBtn;
    @InjectView(R.id.action_delete)
    protected Button mDeleteBtn;
    @InjectView(R.id.action_edit)
    protected Button mEditBtn;
    @InjectView(R.id.action_alert)
    protected Button mAlertBtn;
    @InjectView(R.id.action_checkout)
    protected Button mCheckoutBtn;

    /**
     * Receives every button tap; the owning row sets it.
     */
    private CountActionListener mActionListener;

    public CountActionView(Context context) {
        super(context);
        init(context);
    }

    public CountActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountActionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Inflation has to come before ButterKnife.inject, because inject looks up the button ids
     * inside the inflated children. All three constructors go through here.
     */
    private void init(Context context) {
        inflate(context, R.layout.stats_view_count_rear ,this);
        ButterKnife.inject(this);
    }

    /**
     * True only when the context is a MainActivity whose content fragment is a MainStatsFragment
     * that itself shows a MainCountListFragment. Any other host, including a context that is not
     * an activity, gives false.
     */
    private boolean isOnMainScreen(){
        if(getContext() instanceof MainActivity){
            MainActivity a = (MainActivity)getContext();
            if(a.getContentFragment() instanceof MainStatsFragment){
                MainStatsFragment f = (MainStatsFragment) a.getContentFragment();
                if(f.getContentFragment() instanceof MainCountListFragment){
                    return true;                   
                }
            }
        }
        return false;
    }

    public void showActions(final DbCountElementModel model) {
        Log.v("Label %s Type: %s Key %s", model.getLabel(), model.getData().getType(), model.getData().getKey());

        final boolean isOnMainScreen = isOnMainScreen();
        // Pinning toggles: on the main screen only pinned items show it, elsewhere only unpinned ones
        final boolean isPin = model != null && model.canPin()
        		&& model.isProfile() && 
        		((isOnMainScreen && model.isPinned()) || (!isOnMainScreen && !model.isPinned()));
        final boolean isEdit = false;
        final boolean isAlert = model != null

                && model.canAlert();

        boolean isAlertOn = model != null && model.isAlert();
        // Profiles never show the delete button, even when canRemove is true; on the main screen
        // the pin button, labelled Delete, unpins them instead.
        boolean isDelete = model != null && model.canRemove();
        if (model != null && model.isProfile()) {
            isDelete = false;
        }
        final boolean isCheckout = model != null && model.isCheckin();
        // Example: a pinned profile on the main screen gets a red "Delete" button that calls
        // onRemoveFromHomePageClick, and an unpinned profile elsewhere gets an orange "Add to Home
        // Page" button that calls onAddToHomePageClick. When isPin is false, the old text and
        // listener stay on the button, but it is hidden.
        if (isPin) {
            mPinBtn.setText(isOnMainScreen ? "Delete": "Add to Home Page");
            mPinBtn.setOnClickListener(isOnMainScreen ? buildRemoveFromHomePageClickListener(): buildAddToHomePageClickListener());
            mPinBtn.setBackgroundColor(isOnMainScreen ?  getContext().getResources().getColor(R.color.red): getContext().getResources().getColor(R.color.sr_text_orange));
        }
        mPinBtn.setVisibility(isPin ? VISIBLE : GONE);
        mEditBtn.setVisibility(isEdit ? VISIBLE : GONE);
        mAlertBtn.setVisibility(isAlert ? VISIBLE : GONE);
        // The label names the opposite of the current state: with the alert on, the button offers
        // to turn it off.
        mAlertBtn.setText(isAlertOn ? R.string.counts_rear_alert_off
                : R.string.counts_rear_alert_on);
        mDeleteBtn.setVisibility(isDelete ? VISIBLE : GONE);
        mCheckoutBtn.setVisibility(isCheckout ? VISIBLE : GONE);
        
    }

    /**
     * Listener for the main-screen form of the pin button; mActionListener must be set by the time
     * of the tap.
     */
    private OnClickListener buildRemoveFromHomePageClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("remove from homepage");
                mActionListener.onRemoveFromHomePageClick();
            }
        };
        
    }

    private OnClickListener buildAddToHomePageClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("Add to homepage");
                mActionListener.onAddToHomePageClick();
            }
        };
        
    }

    /**
     * One handler for the four buttons that the injector wires. The pin button is left out because
     * showActions gives it its own listener, and ids other than these four are ignored.
     */
    @OnClick({R.id.action_delete, R.id.action_edit, R.id.action_alert,
            R.id.action_checkout})
    protected void onActionClick(View view) {
        switch (view.getId()) {
            case R.id.action_delete: {
                mActionListener.onDeleteClick();
                break;
            }
            case R.id.action_edit: {
                mActionListener.onEditClick();
                break;
            }
            case R.id.action_alert: {
                mActionListener.onAlertClick();
                break;
            }
            case R.id.action_checkout: {
                mActionListener.onCheckoutClick();
                break;
            }
        }
    }

    public void setActionListener(CountActionListener actionListener) {
        mActionListener = actionListener;
    }

    /**
     * One callback per button; the row view implements them and decides what each action does to
     * the model.
     */
    public interface CountActionListener {

        public void onAlertClick();

        public void onEditClick();

        public void onDeleteClick();

        public void onCheckoutClick();
        public void onAddToHomePageClick();
        public void onRemoveFromHomePageClick();

    }
}
