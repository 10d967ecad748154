/*
 * A row showing one social network's name, icon and connect button. Rows are created with
 * inflateNetwork, which picks a settings or tour layout. The XML constructors merge the shared row
 * layout, bind the child views and apply a label colour. showNetwork fills in the network,
 * connection, expiry and login-source state. A click on the button reports to the
 * NetworkRowListener, depending on that state. showNetwork or setConnected must run before a
 * click, or the click is ignored with a warning.
 */
package com.weldero.app.socialnetworks.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.R;
import com.weldero.app.util.AndroidLogger;

import java.util.HashMap;
import java.util.Map;

public class NetworkRowView extends FrameLayout {
    /**
     * Only TYPE_SETTINGS is tested; any other value, not just TYPE_TOUR, selects the tour layout.
     */
    public static final int TYPE_SETTINGS = 0;
    public static final int TYPE_TOUR = 1;

    private static final AndroidLogger Log = AndroidLogger.get(NetworkRowView.class);

    // Constants
    private static final int KEY_NAME = 0;
    /**
     * Indexes into each resource pair in sNetworkResourceMap; parseAttributes also uses KEY_NAME
     * as the styleable index.
     */
    private static final int KEY_ICON = 1;

    /**
     * Each network maps to {name string, icon drawable}. For a type missing from the map,
     * showNetwork leaves the text, the icon and the button's enabled state as they were.
     */
    private static Map<SocialNetworkType, Integer[]> sNetworkResourceMap =
            new HashMap<SocialNetworkType, Integer[]>();

    static {
        sNetworkResourceMap.put(SocialNetworkType.FACEBOOK,
                new Integer[]{R.string.social_network_facebook, R.drawable.connect_ic_facebook});
        sNetworkResourceMap.put(SocialNetworkType.FOURSQUARE,
                new Integer[]{R.string.social_network_foursquare, R.drawable.connect_ic_foursquare});
        sNetworkResourceMap.put(SocialNetworkType.TWITTER,
                new Integer[]{R.string.social_network_twitter, R.drawable.connect_ic_twitter});
        sNetworkResourceMap.put(SocialNetworkType.INSTAGRAM,
                new Integer[]{R.string.social_network_instagram, R.drawable.connect_ic_instagram});
        sNetworkResourceMap.put(SocialNetworkType.GOOGLE,
                new Integer[]{R.string.social_network_google, R.drawable.connect_ic_google});
        sNetworkResourceMap.put(SocialNetworkType.LINKEDIN,
                new Integer[]{R.string.social_network_linkedin, R.drawable.connect_ic_linkedin});
    }

    // Injected Views
    @InjectView(R.id.network_row_icon)
    protected ImageView mIconView;

    @InjectView(R.id.network_row_name)
    protected TextView mNameView;

    @InjectView(R.id.network_row_connect_btn)
    protected ConnectNetworkButton mConnectBtn;

    @InjectView(R.id.network_row_divider)
    protected View mDivider;

    // Members
    private Integer mLabelColor = R.color.white;
    private SocialNetworkType mNetworkType;
    /**
     * Both stay null until showNetwork or setConnected/setIsLoginSource runs; onConnectButtonClick
     * checks mIsConnected for null before reading it.
     */
    private Boolean mIsLoginSource;
    private Boolean mIsConnected;
    private NetworkRowListener mNetworkRowListener;

    /**
     * The row is not attached (attachToRoot is false), so the caller must add it; the cast
     * requires the chosen layout's root to be a NetworkRowView.
     */
    public static NetworkRowView inflateNetwork(Context context, int rowType, ViewGroup container) {
        int layoutRes = getLayoutForType(rowType);
        return (NetworkRowView) LayoutInflater.from(context)
                .inflate(layoutRes, container, false);
    }

    private static int getLayoutForType(int type) {
        return TYPE_SETTINGS == type ? R.layout.socialnet_row_settings : R.layout.socialnet_row_tour;
    }

    /**
     * Skips init, so no child views are inflated or bound.
     */
    private NetworkRowView(Context context) {
        super(context);
    }

    public NetworkRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NetworkRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Attributes are parsed before the colour is applied. The merge layout is inflated before
     * binding, because ButterKnife can only find views that already exist.
     */
    private void init(Context context, AttributeSet attrs) {
        parseAttributes(attrs);
        inflate(context, R.layout.socialnet_merge_row, this);
        ButterKnife.inject(this);

        mNameView.setTextColor(getResources().getColor(mLabelColor));
    }

    private void parseAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.NetworkRowView);
        // Reads the attribute at index 0 as a colour resource id, falling back to white when it is
        // absent.
        mLabelColor = typedArray.getResourceId(KEY_NAME, R.color.white);
        typedArray.recycle();
    }

    public void showNetwork(SocialNetworkType networkType, boolean isConnected, boolean isLoginSource, boolean isExpired) {
        setNetworkType(networkType);
        // Expired only matters for a connected account. For example, connected true with expired
        // true shows "expired", but connected false with expired true shows "connect".
        if (isConnected && isExpired) {
            setExpired();
        } else {
            setConnected(isConnected);
        }
        setIsLoginSource(isLoginSource);

        Integer[] resources = sNetworkResourceMap.get(networkType);
        // The length check guards the two fixed indexes used below.
        if (resources != null && resources.length == 2) {
            mNameView.setText(resources[KEY_NAME]);
            mIconView.setImageResource(resources[KEY_ICON]);
            // A network the user logged in with cannot be toggled from this row.
            if (isLoginSource) {
                mConnectBtn.setEnabled(false);
            } else {
                mConnectBtn.setEnabled(true);
            }
        }
    }

    @OnClick(R.id.network_row_connect_btn)
    public void onConnectButtonClick() {
        // Ignores clicks until showNetwork or setConnected has set the state.
        if (getNetworkType() == null || mIsConnected == null) {
            Log.w("No Network Type or isConnected");
            return;
        } else {
            if (isConnected() == true) {
                onConnectedClick();
            } else {
                onDisconnectedClick();
            }
        }
    }

    /**
     * The listener is notified while isConnected is still true, then the row flips to
     * disconnected. Login-source rows do nothing here.
     */
    private void onConnectedClick() {
        if (!isLoginSource()) {
            notifyListener();
            setConnected(false);
        }
    }

    /**
     * The row's state is left unchanged; it stays "connect" until setConnected is called.
     */
    private void onDisconnectedClick() {
        notifyListener();
    }

    private void notifyListener() {
        Log.d("Notifying listener: %s %b", getNetworkType(), isConnected());
        if (mNetworkRowListener != null) {
            // Passes this row so the listener can update it, for example through setConnected.
            mNetworkRowListener.onNetworkRowClick(getNetworkType(), isConnected(), this);
        }
    }

    public boolean isConnected() {
        return mIsConnected;
    }

    public void setConnected(Boolean isConnected) {
        mIsConnected = isConnected;
        mConnectBtn.showConnectedState(isConnected());
    }

    /**
     * Marking the row disconnected means the next click takes the onDisconnectedClick path, while
     * the button keeps the expired text.
     */
    public void setExpired() {
        mIsConnected = false;
        mConnectBtn.showExpired();;
    }

    public Boolean isLoginSource() {
        return mIsLoginSource;
    }

    public void setIsLoginSource(Boolean isLoginSource) {
        this.mIsLoginSource = isLoginSource;
    }

    public SocialNetworkType getNetworkType() {
        return mNetworkType;
    }

    public void setNetworkType(SocialNetworkType networkType) {
        mNetworkType = networkType;
    }

    public ConnectNetworkButton getConnectBtn() {
        return mConnectBtn;
    }

    public View getDivider() {
        return mDivider;
    }

    public void showDivider() {
        mDivider.setVisibility(View.VISIBLE);
    }

    public void hideDivider() {
        // GONE also removes the divider's space from the layout, not just its drawing.
        mDivider.setVisibility(View.GONE);
    }

    public NetworkRowListener getNetworkRowListener() {
        return mNetworkRowListener;
    }

    public void setNetworkRowListener(NetworkRowListener networkRowListener) {
        this.mNetworkRowListener = networkRowListener;
    }

    public static interface NetworkRowListener {
        void onNetworkRowClick(SocialNetworkType networkType, boolean isConnected, NetworkRowView rowView);
    }
}
