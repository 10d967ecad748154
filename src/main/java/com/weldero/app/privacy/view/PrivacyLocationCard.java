/*
 * Card that shows, for the current privacy level, a flipper page of exact-location versus
 * general-proximity choices, and sends the user's changes to the presenter. setModel stores the
 * setting, flips to that level's page and checks the buttons from the setting's flags while
 * mShowingModel blocks sending. onRadioCheckChanged then sends each later user change together
 * with the held setting. A privacy row pick passed to onPrivacyRowSelected updates the held
 * setting's level and flips the page without touching the buttons.
 */
package com.weldero.app.privacy.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnCheckedChanged;

import com.weldero.api.v1.model.SrPrivacySetting;
import com.weldero.api.v1.type.Privacy;
import com.weldero.app.R;
import com.weldero.app.core.SrApplication;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.view.SafeViewFlipper;
import com.weldero.app.privacy.presenter.PrivacyLocationPresenter;

import java.util.EnumMap;
import java.util.List;

import javax.inject.Inject;

public class PrivacyLocationCard extends CardView implements HasModel<SrPrivacySetting>, PrivacyRow.OnPrivacyRowChangedListener {
    @InjectView(R.id.privacy_location_flipper)
    protected SafeViewFlipper mFlipper;

    @Inject
    protected PrivacyLocationPresenter mPresenter;

    /**
     * Null until the first setModel; onPrivacyRowSelected skips its update while it is null.
     */
    private SrPrivacySetting mPrivacySetting;
    /**
     * True while setModel checks the buttons: those changes show the setting, they are not the
     * user's choice, so they are not sent.
     */
    private boolean mShowingModel;
    //this map explicitly defines the mapping of privacy setting to flipper position
    private static EnumMap<Privacy, Integer> sPrivacyPositionMap = new EnumMap<>(Privacy.class);
    static {
        // For example, PUBLIC maps to index 3, so the public page must be the fourth child of the
        // flipper, and INVISIBLE the first.
        sPrivacyPositionMap.put(Privacy.PUBLIC, 3);
        sPrivacyPositionMap.put(Privacy.FRIENDSONLY, 2);
        sPrivacyPositionMap.put(Privacy.ANONYMOUS, 1);
        sPrivacyPositionMap.put(Privacy.INVISIBLE, 0);
    }

    @InjectViews({
            R.id.privacy_location_anonymous_radio_exact_location,
            R.id.privacy_location_anonymous_radio_general_proximity,
            R.id.privacy_location_friends_exact_location,
            R.id.privacy_location_friends_general_proximity,
            R.id.privacy_location_public_friends_radio_exact_location,
            R.id.privacy_location_public_friends_radio_general_proximity,
            R.id.privacy_location_public_everyone_radio_exact_location,
            R.id.privacy_location_public_everyone_radio_general_proximity
    })
    protected List<RadioButton> mRadioButtons;

    public PrivacyLocationCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        SrApplication.inject(this);
        // Injected first, so mPresenter exists when onFinishInflate calls takeView.
        inflate(context, R.layout.privacy_location_card_merge, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
        // Comes after ButterKnife.inject, so the flipper and buttons are bound before the
        // presenter holds this view.
        mPresenter.takeView(this);
    }

    @Override
    public void setModel(SrPrivacySetting model) {
        // Stored before any setChecked call; the user's later choices change and send it.
        mPrivacySetting = model;
        // The page is chosen from getPrivacy alone; e.g. FRIENDSONLY shows index 2.
        showPrivacyPage(model.getPrivacy());
        // Set before the loop because each setChecked below that changes a button's state calls
        // onRadioCheckChanged synchronously.
        mShowingModel = true;
        for (RadioButton radioButton : mRadioButtons) {
            // Each exact button takes a flag and its general-proximity partner takes the negation,
            // so every pair ends with exactly one button checked; e.g. getAnonymousShowLocation
            // true checks anonymous exact and unchecks anonymous general.
            switch (radioButton.getId()) {
                case R.id.privacy_location_anonymous_radio_exact_location:
                    radioButton.setChecked(model.getAnonymousShowLocation());
                    break;
                case R.id.privacy_location_anonymous_radio_general_proximity:
                    radioButton.setChecked(!model.getAnonymousShowLocation());
                    break;
                case R.id.privacy_location_friends_exact_location:
                    radioButton.setChecked(model.getFriendsShowLocation());
                    break;
                case R.id.privacy_location_friends_general_proximity:
                    radioButton.setChecked(!model.getFriendsShowLocation());
                    break;
                // This pair and the friends pair both read getFriendsShowLocation, so they always
                // show the same choice after setModel.
                case R.id.privacy_location_public_friends_radio_exact_location:
                    radioButton.setChecked(model.getFriendsShowLocation());
                    break;
                case R.id.privacy_location_public_friends_radio_general_proximity:
                    radioButton.setChecked(!model.getFriendsShowLocation());
                    break;
                case R.id.privacy_location_public_everyone_radio_exact_location:
                    radioButton.setChecked(model.getPublicShowLocation());
                    break;
                case R.id.privacy_location_public_everyone_radio_general_proximity:
                    radioButton.setChecked(!model.getPublicShowLocation());
                    break;
            }
        }
        // Cleared so that from here on every checked change is treated as the user's and sent.
        mShowingModel = false;
    }

    @OnCheckedChanged ({
            R.id.privacy_location_anonymous_radio_exact_location,
            R.id.privacy_location_anonymous_radio_general_proximity,
            R.id.privacy_location_friends_exact_location,
            R.id.privacy_location_friends_general_proximity,
            R.id.privacy_location_public_friends_radio_exact_location,
            R.id.privacy_location_public_friends_radio_general_proximity,
            R.id.privacy_location_public_everyone_radio_exact_location,
            R.id.privacy_location_public_everyone_radio_general_proximity
    })
    protected void onRadioCheckChanged(CompoundButton compoundButton, boolean isChecked) {
        // Runs on every checked-state change; those made by setModel are not sent. The id tells
        // which flag and which direction.
        if (!mShowingModel) {
            // The presenter receives the held setting object, the button id and the new state, and
            // works out the change from them; nothing here edits mPrivacySetting.
            mPresenter.updateLocationSettingsAsync(mPrivacySetting, compoundButton.getId(), isChecked);
        }
    }

    @Override
    public void onPrivacyRowSelected(PrivacyRow.PrivacyRowModel model) {
        // Switches the page and keeps the picked level in the held setting, which a location
        // choice sends whole; the radio buttons stay as they are.
        if (mPrivacySetting != null) {
            mPrivacySetting.setPrivacy(model.getPrivacy());
        }
        showPrivacyPage(model.getPrivacy());
    }

    private void showPrivacyPage(Privacy privacy) {
        // Looks up the page index; e.g. ANONYMOUS gives 1, the second flipper child.
        Integer privacyPagePosition = sPrivacyPositionMap.get(privacy);
        mFlipper.setDisplayedChild(privacyPagePosition);
    }
}
