package com.weldero.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.weldero.api.v1.model.SocialNetworkAccount;
import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.model.DbUserDetailModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shows one icon per network; toggled icons are tracked in mSelectedNetworkTypes, and the listener
 * gets the whole selection after every toggle.
 */
public class NetworkSelectorView extends LinearLayout implements HasModel<DbUserDetailModel> {
    private static final AndroidLogger Log = AndroidLogger.get(NetworkSelectorView.class);

    private DbUserDetailModel mUserModel;
    private Set<SocialNetworkType> mSelectedNetworkTypes = new HashSet<SocialNetworkType>();
    private NetworkSelectorListener mListener;
    private SocialNetworkType mExcludedNetworkType; // Can block a network type from set

    public NetworkSelectorView(Context context) {
        super(context);
    }

    public NetworkSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkSelectorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setModel(DbUserDetailModel model) {
        mUserModel = model;
        initNetworks();
    }

    /**
     * Returns a new list on each call, so callers may change it. Order follows the HashSet and is
     * not fixed.
     */
    public List<SocialNetworkType> getSelectedNetworkTypes() {
        // Turn Set into List for return
        List<SocialNetworkType> selectedNetworksList = new ArrayList<SocialNetworkType>(mSelectedNetworkTypes);
        return selectedNetworksList;
    }

    /**
     * Rebuilds all icons from the model. A null model or a null network list still yields the
     * WeldeRo icon alone. The excluded type is read only here, so setExcludedNetworkType must
     * be called before setModel to take effect.
     */
    protected void initNetworks() {
        List<SocialNetworkAccount> networkAccountList;
        if (mUserModel != null && mUserModel.getSocialNetworkList() != null) {
            networkAccountList = mUserModel.getSocialNetworkList();
        } else {
            networkAccountList = new ArrayList<SocialNetworkAccount>();
        }

        removeAllViews();
        mSelectedNetworkTypes.clear();

        // SR is always the first network (as long as it isn't excluded)
        if (SocialNetworkType.WELDERO != mExcludedNetworkType) {
            // The WeldeRo icon gets no click handler and is never put in the selected set.
            addView(createIcon(SocialNetworkType.WELDERO, false));
        }

        for (SocialNetworkAccount networkAccount : networkAccountList) {
            // A null excluded type excludes nothing.
            if (mExcludedNetworkType != null && networkAccount.getType().equals(mExcludedNetworkType)) {
                // Don't add excluded network
                continue;
            }
            // initNetworks adds all networks to the list selected networks
            mSelectedNetworkTypes.add(networkAccount.getType());
            addView(createIcon(networkAccount.getType(), true));
        }
    }

    private void notifyListeners() {
        if (mListener != null) {
            mListener.onNetworksChanged(getSelectedNetworkTypes());
        }
    }

    /**
     * Updates the icon, then the set, then the listener, so the listener sees the new state.
     */
    private void onNetworkSelected(NetworkSelectorIcon iconView, boolean isActive) {
        iconView.setActive(isActive);

        if (isActive) {
            mSelectedNetworkTypes.add(iconView.getSocialNetworkType());
        } else {
            mSelectedNetworkTypes.remove(iconView.getSocialNetworkType());
        }

        notifyListeners();
    }

    private NetworkSelectorIcon createIcon(SocialNetworkType networkType, boolean addClickHandler) {
        NetworkSelectorIcon icon = NetworkSelectorIcon.inflate(getContext(), networkType);

        // Add onClickListener
        if (addClickHandler) {
            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NetworkSelectorIcon icon = (NetworkSelectorIcon) v;
                    // Passes the opposite of the icon's current active state, so each click
                    // toggles it.
                    onNetworkSelected(icon, !icon.isActive());
                }
            });
        }
        return icon;
    }

    public void setNetworkSelectorListener(NetworkSelectorListener listener) {
        mListener = listener;
    }

    public static interface NetworkSelectorListener {
        public void onNetworksChanged(List<SocialNetworkType> networkTypes);
    }

    public SocialNetworkType getExcludedNetworkType() {
        return mExcludedNetworkType;
    }

    /**
     * Takes effect on the next setModel or initNetworks call.
     */
    public void setExcludedNetworkType(SocialNetworkType excludedNetworkType) {
        this.mExcludedNetworkType = excludedNetworkType;
    }
}
