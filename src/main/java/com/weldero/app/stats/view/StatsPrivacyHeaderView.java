/*
 * Header of the stats summary that shows the user either as an invisible-mode section or as a card
 * section with exact/general location-sharing radio buttons. After inflation the views are
 * injected and a click on the header toggles between the user info container and the stats header.
 * setController must run before the share buttons can be used, because their listener calls
 * mController. setModel reads the user's privacy, then shows the invisible section or fills the
 * card. showingView and showingPrivacy record what is on screen, so a fade between sections runs
 * only when that state changes.
 */
package com.weldero.app.stats.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v1.model.SrPrivacySetting;
import com.weldero.api.v1.type.Privacy;
import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.stats.controller.MainCountListController;
import com.weldero.app.user.view.UserCardContainerStats;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.model.DbUserDetailModel;

/**
 * View for the header of the summary Stats page. Allows to toggle show/hide the
 * card.
 */
public class StatsPrivacyHeaderView extends LinearLayout implements HasModel<DbUserDetailModel>, HasController<MainCountListController> {
    private static final AndroidLogger Log = AndroidLogger.get(StatsPrivacyHeaderView.class);
    @InjectView(R.id.home_user_info_container)
    protected ViewGroup mUserInfoContainer;
    @InjectView(R.id.stats_user_invisible_section)
    protected View mUserInvisibleSection;
    @InjectView(R.id.stats_user_card_section)
    protected View mUserCardSection;
    @InjectView(R.id.home_user_privacy_indicator)
    protected PrivacyModeIndicator mPrivacyModeIndicator;
    @InjectView(R.id.radio_group_share)
    protected RadioGroup shareGroup;
    @InjectView(R.id.radio_share_exact)
    protected RadioButton buttonShareExact;
    @InjectView(R.id.radio_share_general)
    protected RadioButton buttonShareGeneral;
    @InjectView(R.id.home_user_city_text)
    protected TextView mCityTextView;
    @InjectView(R.id.stats_user_card)
    protected UserCardContainerStats mUserCardCabinet;
    @InjectView(R.id.stats_main_header_city_header)
    protected StatsHeaderView mStatsHeaderView;
    /**
     * Both stay null until the first setModel. showCardView treats a null showingView as the first
     * layout and sets alphas directly instead of animating.
     */
    private Privacy showingPrivacy = null;
    private View showingView = null;
    /**
     * Built once, on the first showCardView, then detached and reattached around every
     * programmatic update of the radio buttons.
     */
    private RadioGroup.OnCheckedChangeListener shareChangeListener;
    private MainCountListController mController;

    public StatsPrivacyHeaderView(Context context) {
        super(context);
    }

    public StatsPrivacyHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatsPrivacyHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Injection must come first, because the click handler and every later call use the
        // injected fields.
        ButterKnife.inject(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCardVisible();
            }
        });
    }

    @Override
    public void setController(MainCountListController controller) {
        mController = controller;
        // Needs mPrivacyModeIndicator, so it only works after onFinishInflate has injected the
        // views.
        mPrivacyModeIndicator.setController(controller.buildPrivacyModeController());
    }

    @Override
    public void setModel(DbUserDetailModel model) {
        // A null model changes nothing, so the previous display stays on screen.
        if (model != null) {
            // Without an SrUser the user is treated as invisible and the invisible section is
            // shown.
            Privacy privacy = Privacy.INVISIBLE;
            if (model != null && model.getSrUser() != null) {
                privacy = model.getSrUser().getPrivacyDetails().getPrivacy();
            }

            mStatsHeaderView.showUserUserImage(model.getImage(), model.getGender());
            // Unlike the radio buttons, the indicator is updated through its quiet setter.
            mPrivacyModeIndicator.setPrivacyQuietly(privacy);
            if (Privacy.INVISIBLE.equals(privacy)) {
                showInvisibleView();
            } else {
                showCardView(model, privacy);
            }
        }
    }

    public void setHeaderText(String text) {
    }

    /**
     * Does nothing when the invisible section is already showing. Otherwise it records the new
     * state first, then fades out the card section and fades in the invisible one. It passes no
     * model, so the card is not reloaded.
     */
    private void showInvisibleView() {
        if (showingView != mUserInvisibleSection) {
            Log.d("showing invisible view");
            showingView = mUserInvisibleSection;
            showingPrivacy = Privacy.INVISIBLE;
            swapView("show inivis", mUserCardSection, mUserInvisibleSection, null);
            mStatsHeaderView.setVisibility(View.VISIBLE);
        }
    }

    private void showCardView(DbUserDetailModel model, Privacy privacy) {
        Log.d("showing card view");
        // A null result means this privacy level has no location permission. True or false selects
        // exact or general sharing.
        Boolean shareLocation = model.getSrUser().getPrivacyDetails().getPermission(privacy,
                SrPrivacySetting.Permission.LOCATION);
        // Detaching the listener keeps the setChecked calls below from reaching
        // mController.shareLocation as if the user had tapped.
        shareGroup.setOnCheckedChangeListener(null);
        if (shareLocation == null) {
            // No location permission available: force general and lock the choice
            buttonShareGeneral.setChecked(true);
            buttonShareExact.setEnabled(false);
            buttonShareGeneral.setEnabled(false);
        } else {
            buttonShareExact.setEnabled(true);
            buttonShareGeneral.setEnabled(true);
            // For example, true checks exact and unchecks general, and false does the reverse.
            buttonShareExact.setChecked(shareLocation);
            buttonShareGeneral.setChecked(!shareLocation);
        }
        if (shareChangeListener == null) {
            shareChangeListener = new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Uses the privacy currently selected in the indicator, which can differ from
                    // the model's value.
                    Privacy privacy = mPrivacyModeIndicator.getSelectedPrivacy();
                    switch (checkedId) {
                    case R.id.radio_share_general:
                        mController.shareLocation(privacy, false);
                        break;
                    case R.id.radio_share_exact:
                        mController.shareLocation(privacy, true);
                        break;
                    default:
                        Log.wtf("Unknown id: %d", checkedId);
                        break;
                    }
                }
            };
        }
        shareGroup.setOnCheckedChangeListener(shareChangeListener);

        // The card gets the model at once. A following swapView sets the same model again when its
        // fade-out ends.
        mUserCardCabinet.setModel(model);
        if (showingView == null) {
            // initial state: set the alphas directly instead of animating
            mUserInvisibleSection.setAlpha(0f);
            mUserCardSection.setAlpha(1f);
        } else if (showingPrivacy != privacy) {
            // privacy level changed: animate over to the card section
            swapView("show card", showingView, mUserCardSection, model);
        }
        // Recorded after the branch above, so that branch compares the previous privacy with the
        // new one.
        showingPrivacy = privacy;
        showingView = mUserCardSection;
    }

    public void hideShowingView() {
        hideView(showingView, null);
    }

    /**
     * Fades to alpha 0 over 250 ms, so the view stays in the layout but turns transparent. Passing
     * the listener, even null, replaces any listener left from an earlier fade on this view.
     */
    private void hideView(View viewToHide, Animator.AnimatorListener listener) {
        if (viewToHide != null) {
            viewToHide.animate().alpha(0f).setDuration(250).setListener(listener).start();
        }
    }

    /**
     * Fades viewToHide out, then sets the model if one was given. Ten ms later it fades viewToShow
     * in on the main handler, with RunnableCatcher around the step. A cancelled fade-out only
     * logs, so in that case viewToShow is not faded in.
     */
    private void swapView(final String tag, final View viewToHide, final View viewToShow,
            final DbUserDetailModel model) {
        hideView(viewToHide, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Log.v("animation started: %s", tag);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Log.v("animation ended: %s", tag);
                if (model != null) {
                    mUserCardCabinet.setModel(model);
                }
                // The fade-in is posted instead of started here inside the end callback of the
                // fade-out.
                ThreadUtil.MAIN_HANDLER.postDelayed(new RunnableCatcher(Log) {
                    @Override
                    public void runAndThrow() {
                        if (viewToShow != null) {
                            viewToShow.animate().alpha(1f).setDuration(250).setInterpolator(new DecelerateInterpolator())
                                    .setListener(null).start();
                        }
                    }
                }, 10L);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Log.v("animation canceled: %s", tag);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Log.v("animation end: %s", tag);
            }
        });
    }

    /**
     * A GONE or INVISIBLE container counts as hidden, so either one leads to showing the card.
     */
    public void toggleCardVisible() {
        setCardVisible(mUserInfoContainer.getVisibility() != View.VISIBLE);
    }

    /**
     * The info container and the stats header are kept exclusive: exactly one of them is VISIBLE.
     */
    public void setCardVisible(boolean show) {
        mUserInfoContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        mStatsHeaderView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public void showLocationText(String locationText) {
        mStatsHeaderView.showMetaName(locationText);
    }

    public StatsHeaderView getStatsHeaderView() {
        return mStatsHeaderView;
    }
}
