/*
 * Shows a selected or an unselected drawable for a social network type. The static inflate builds
 * the view from a layout, stores the type and shows the selected drawable, which matches mActive
 * starting as true. setActive later swaps between the two drawables using the stored type. The
 * type must be set before setActive, since both lookups switch on it and a null type throws there.
 */
package com.weldero.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.R;
import com.weldero.app.util.AndroidLogger;

/**
 * <pre>
 * Custom imageView showing the selected or unselected icon of a social network
 * </pre>
 *
 * @see SocialNetworkType
 */
public class NetworkSelectorIcon extends ImageView {
    private static final AndroidLogger Log = AndroidLogger.get(NetworkSelectorIcon.class);

    // - IMAGE RES - //
    public static NetworkSelectorIcon inflate(Context context, SocialNetworkType networkType) {
        // This three-argument inflate resolves to View's static inflate, not to this two-argument
        // method. With a null root the layout's root view is returned, and the cast requires that
        // root to be a NetworkSelectorIcon.
        NetworkSelectorIcon icon = (NetworkSelectorIcon)
                inflate(context, R.layout.view_network_selector_icon, null);
        icon.setSocialNetworkType(networkType);
        icon.setImageResource(getSelectedIconResForType(networkType));

        return icon;
    }

    /**
     * A null type throws NullPointerException at the switch. WELDERO and unlisted types both
     * keep the WeldeRo icon, but only unlisted types are logged.
     */
    private static int getSelectedIconResForType(SocialNetworkType networkType) {
        int iconRes = R.drawable.social_ic_weldero_selected;

        switch (networkType) {
            case FACEBOOK:
                iconRes = R.drawable.social_ic_facebook_selected;
                break;
            case TWITTER:
                iconRes = R.drawable.social_ic_twitter_selected;
                break;
            case FOURSQUARE:
                iconRes = R.drawable.social_ic_foursquare_selected;
                break;
            case GOOGLE:
                iconRes = R.drawable.social_ic_google_selected;
                break;
            case LINKEDIN:
                iconRes = R.drawable.social_ic_linkedin_selected;
                break;
            case INSTAGRAM:
                iconRes = R.drawable.social_ic_instagram_selected;
                break;
            case WELDERO:
                break;
            default:
                Log.wtf("Invalid Social Network Type: %s", networkType);
                break;
        }
        return iconRes;
    }

    /**
     * Mirrors the selected lookup with the unselected drawables: WELDERO and unknown types keep
     * the WeldeRo drawable, only unknown ones are logged, and a null type throws at the switch.
     */
    private static int getUnselectedIconResForType(SocialNetworkType networkType) {
        // defaults to WeldeRo
        int iconRes = R.drawable.social_ic_weldero_unselected;

        switch (networkType) {
            case FACEBOOK:
                iconRes = R.drawable.social_ic_facebook_unselected;
                break;
            case TWITTER:
                iconRes = R.drawable.social_ic_twitter_unselected;
                break;
            case FOURSQUARE:
                iconRes = R.drawable.social_ic_foursquare_unselected;
                break;
            case GOOGLE:
                iconRes = R.drawable.social_ic_google_unselected;
                break;
            case LINKEDIN:
                iconRes = R.drawable.social_ic_linkedin_unselected;
                break;
            case INSTAGRAM:
                iconRes = R.drawable.social_ic_instagram_unselected;
                break;
            case WELDERO:
                break;
            default:
                Log.wtf("Invalid Social Network Type: %s", networkType);
                break;
        }
        return iconRes;
    }


    /**
     * The constructors leave the network type null, so an icon built from them needs
     * setSocialNetworkType before setActive.
     */
    public NetworkSelectorIcon(Context context) {
        super(context);
    }

    public NetworkSelectorIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkSelectorIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // NETWORK ICON - //
    private boolean mActive = true;

    public boolean isActive() {
        return mActive;
    }

    /**
     * The flag is stored before the image changes, so if the lookup throws on a null type,
     * isActive already reports the new value while the old drawable stays.
     */
    public void setActive(boolean active) {
        mActive = active;

        setImageResource(active ? getSelectedIconResForType(mSocialNetworkType)
                : getUnselectedIconResForType(mSocialNetworkType));
    }

    // NETWORK TYPE - //
    private SocialNetworkType mSocialNetworkType;

    public SocialNetworkType getSocialNetworkType() {
        return mSocialNetworkType;
    }

    /**
     * Only stores the type and does not refresh the drawable, so the old icon stays until
     * setActive is called, for example setActive(isActive()).
     */
    public void setSocialNetworkType(SocialNetworkType socialNetworkType) {
        mSocialNetworkType = socialNetworkType;
    }
}
