package com.weldero.app.wizard.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.login.view.WizardConnectionView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.wizard.view.WizardConnection.ConnectionType;

import java.util.EnumMap;
import java.util.List;

/**
 * Shows connection bubbles per type (employers, schools, interests), flowing them left to right
 * and wrapping into rows once the view's width is known.
 */
public class WizardCustomizeRadarView extends LinearLayout {

    private static final AndroidLogger Log = AndroidLogger.get(WizardCustomizeRadarView.class);

    // Get from resources on init
    private static Integer sItemMargin = null;


    // View tree
    @InjectView(R.id.tour_customize_radar_connections_container)            ViewGroup mConnectionsContainer;

    @InjectView(R.id.tour_customize_radar_employers_container)              FrameLayout mEmployersContainer;
    @InjectView(R.id.tour_customize_radar_schools_container)                FrameLayout mSchoolsContainer;
    @InjectView(R.id.tour_customize_radar_interests_container)              FrameLayout mInterestsContainer;

    @InjectView(R.id.wizard_customer_header_employers)                      View mEmployersHeader;
    @InjectView(R.id.wizard_customer_header_schools)                        View mSchoolHeader;
    @InjectView(R.id.wizard_customer_header_interests)                      View mInterestsHeader;

    @InjectView(R.id.wizard_customize_radar_count)                          TextView mHeaderCountView;

    // Information
    private EnumMap<ConnectionType, List<WizardConnection>> mConnectionsMap;

    // Listeners
    private OnConnectionClickListener mConnectionListener;

    //==================================================================================================================
    // CONSTRUCTOR
    //==================================================================================================================
    public WizardCustomizeRadarView(Context context) {
        super(context);
    }

    public WizardCustomizeRadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WizardCustomizeRadarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static WizardCustomizeRadarView inflateView(Context context, ViewGroup container,
                                              EnumMap<ConnectionType, List<WizardConnection>> connections,
                                              OnConnectionClickListener listener) {

        // The container supplies layout params but the view is not attached; the caller adds it.
        WizardCustomizeRadarView radarView = (WizardCustomizeRadarView) LayoutInflater.from(context).inflate(
                R.layout.wizard_customize_radar, container, false);
        // The listener is set first, because connection views created after layout read
        // mConnectionListener at creation time.
        radarView.setConnectionListener(listener);
        radarView.showConnections(connections);
        return radarView;
    }

    //==================================================================================================================
    // INITIALIZATION
    //==================================================================================================================
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);

        // The margin is shared by all instances and read once. layoutConnections unboxes it, so
        // this must have run before any layout pass.
        if (sItemMargin == null)
            sItemMargin = (int) getResources().getDimension(R.dimen.default_spacing);
    }

    private void showConnections(final EnumMap<ConnectionType, List<WizardConnection>> connectionsMap) {
        // A null map leaves mConnectionsMap null, so getTotalConnections returns 0.
        if (connectionsMap == null) {
            return;
        }

        mHeaderCountView.setText(getResources().getString(R.string.wizard_customize_radar_header));

        mConnectionsMap = connectionsMap;

        // Add the employer, school and interest views to their containers once this view has been measured.
        ViewTreeObserver vto = getViewTreeObserver();
        // Positions depend on the measured width, which is only known after layout. The listener
        // removes itself so the bubbles are added once.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener only exists from API 16, so older versions use the
                // deprecated name.
                if (Build.VERSION.SDK_INT < 16) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                onContainerMeasured(connectionsMap,
                        getMeasuredWidth(),
                        getMeasuredHeight());
            }
        });
    }

    //==================================================================================================================
    // LAYOUT
    //==================================================================================================================

    /**
     * Once measured, layout all of the views in each connection wrappers container.
     * @param connectionsMap
     * @param w
     * @param h
     */
    public void onContainerMeasured(EnumMap<ConnectionType, List<WizardConnection>> connectionsMap, int w, int h) {
        // Example: w = 720 with 16 px padding on each side gives 688 px per row.
        int availableSpace = w - this.getPaddingLeft() - this.getPaddingRight();

        // Layout all the views that have items in them
        for (ConnectionType ctype : ConnectionType.values()) {
            FrameLayout contentContainer;
            View header;

            // Grab
            if (ctype == ConnectionType.EMPLOYER) {
                contentContainer = mEmployersContainer;
                header = mEmployersHeader;
            } else if (ctype == ConnectionType.SCHOOLS) {
                contentContainer = mSchoolsContainer;
                header = mSchoolHeader;
            } else {
                contentContainer = mInterestsContainer;
                header = mInterestsHeader;
            }

            // Hide and bail if there's no array
            List<WizardConnection> wizardConnections = connectionsMap.get(ctype);
            if (wizardConnections == null || wizardConnections.isEmpty()) {
                header.setVisibility(GONE);
                contentContainer.setVisibility(GONE);
                continue;
            }

            // And layout the buttons
            layoutConnections(wizardConnections, contentContainer, availableSpace);
        }
    }



    /**
     * currW and currH are the top-left offset of the next bubble inside the container.
     */
    private void layoutConnections(List<WizardConnection> wizardConnections, FrameLayout connectionTypeContainer,
                                   int containerWidth) {
        // Create the buttons and put them in the layout

        int currW = 0;
        int currH = 0;

        int i = 0;
        for (WizardConnection wizardConnection : wizardConnections) {
            // Create the new connection view
            WizardConnectionView newConnectionView = WizardConnectionView.create(
                    getContext(),
                    connectionTypeContainer,
                    wizardConnection.getConnection(),
                    mConnectionListener);

            // We need to measure the view to know its width and position it. We need to measure it
            // with an unspecified layout spec to measure its natural width
            newConnectionView.measure(0, 0);
            Log.d("Post Measure [%d]", newConnectionView.getMeasuredWidth());


            // Get its desired width and height
            int containedWidth = newConnectionView.getMeasuredWidth();
            int containedHeight = newConnectionView.getMeasuredHeight();

            // If we can't fit in the item on the current line, then move it down
            Boolean canFitItemOnCurrentLine = (currW + containedWidth + sItemMargin) < containerWidth;
            // The first item is never wrapped, even if it is wider than the container.
            if (i!=0 && !canFitItemOnCurrentLine) {
                // The row advances by this item's height plus the margin.
                currH += containedHeight + sItemMargin;
                currW = 0;
            }

            Log.d("x[%d]", currW);
            Log.d("y[%d]", currH);

            // Put the item at the current w/h
            placeChildAt(connectionTypeContainer, newConnectionView, currW, currH);

            // Increase the current width
            currW += containedWidth + sItemMargin;

            i++;
        }
    }

    /**
     * Set a new child view's left and top margins to place it exactly at the requested positions (relative to the
     * parent view).
     * @param connectionTypeContainer
     * @param child
     * @param x
     * @param y
     */
    private void placeChildAt(FrameLayout connectionTypeContainer, WizardConnectionView child, int x, int y) {
        // The child must already carry FrameLayout.LayoutParams, or this cast throws.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
        lp.leftMargin = x;
        lp.topMargin = y;
        child.setLayoutParams(lp);

        // The margins act as absolute x/y offsets from the container's top-left.
        connectionTypeContainer.addView(child);
    }

    //==================================================================================================================
    // GETTERS AND SETTERS
    //==================================================================================================================

    public int getTotalConnections() {
        // Counts entries across all types, so each list in the map must be non-null.
        if (mConnectionsMap == null) {
            return 0;
        } else {
            int size = 0;
            for (List<WizardConnection> connectionList : mConnectionsMap.values()) {
                size += connectionList.size();
            }
            return size;
        }
    }

    public void setConnectionListener(OnConnectionClickListener connectionListener) {
        mConnectionListener = connectionListener;
    }

    public TextView getHeaderCountView() {
        return mHeaderCountView;
    }

    public View getSchoolHeader() {
        return mSchoolHeader;
    }

    public View getInterestsHeader() {
        return mInterestsHeader;
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //
    //  INTERFACES
    //
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public interface OnConnectionClickListener {

        /**
         * Fired by the radar view when a bubble in the layout has been clicked.
         *
         * @param selected When `true`, the bubble is now selected. `False` otherwise.
         * @param connectionId ID of the connection identifying the entity user clicked
         */
        void onConnectionClick(boolean selected, String connectionId);
    }


}
