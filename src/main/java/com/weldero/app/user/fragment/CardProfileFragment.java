/*
 * Shows a user's public and anonymous privacy cards, with an editor for each. onCreate builds the
 * controller, onCreateView inflates and binds the layout, and refreshView reads the current model.
 * With no model, both containers are hidden. Otherwise both are shown, each card gets its fixed
 * privacy and the user, and both editors get the controller and the user's privacy settings.
 */
package com.weldero.app.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v1.model.SrPrivacySetting;
import com.weldero.api.v1.type.Privacy;
import com.weldero.app.R;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.user.controller.CardProfileController;
import com.weldero.app.user.view.PermissionsEditorContainer;
import com.weldero.app.user.view.UserPrivacyCardView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.model.DbUserDetailModel;

public class CardProfileFragment extends AbsProfileFragment implements HasController<CardProfileController> {

    private final static AndroidLogger Log = AndroidLogger.get(CardProfileFragment.class);

    private CardProfileController mController;
    @InjectView(R.id.profile_card_public_card) protected UserPrivacyCardView mPublicCard;
    @InjectView(R.id.profile_card_anonymous_card) protected UserPrivacyCardView mAnonymousCard;
    @InjectView(R.id.profile_card_edit_card_public) protected PermissionsEditorContainer mEditPublicPermissionsView;
    @InjectView(R.id.profile_card_edit_card_anonymous) protected PermissionsEditorContainer mEditAnonymousPermissionsView;
    @InjectView(R.id.profile_card_public_container) protected ViewGroup mPublicContainer;
    @InjectView(R.id.profile_card_anonymous_container) protected ViewGroup mAnonymousContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any refreshView, since setupEditPermissions passes mController to both
        // editors.
        setController(new CardProfileController(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.profile_frag_card, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    public void refreshView() {
        final DbUserDetailModel user = getModel();
        if (user == null) {
            // Until a model is loaded, both containers stay hidden instead of showing empty cards.
            hideCards();
        } else {
            showCards();
            showPublicCard(user);
            showAnonymousCard(user);
            // A non-null model is expected to carry its SrUser, since getSrUser() is used without
            // a check.
            setupEditPermissions(user.getSrUser().getPrivacyDetails());
        }
    }

    private void hideCards() {
        mPublicContainer.setVisibility(View.GONE);
        mAnonymousContainer.setVisibility(View.GONE);
    }

    private void showCards() {
        mPublicContainer.setVisibility(View.VISIBLE);
        mAnonymousContainer.setVisibility(View.VISIBLE);
    }

    private void showPublicCard(final DbUserDetailModel user) {
        // Privacy is set before refreshView on every refresh, so this fragment fixes each card's
        // side instead of the layout.
        mPublicCard.setPrivacy(Privacy.PUBLIC);
        mPublicCard.refreshView(user);
    }

    private void showAnonymousCard(final DbUserDetailModel user) {
        mAnonymousCard.setPrivacy(Privacy.ANONYMOUS);
        mAnonymousCard.refreshView(user);
    }

    private void setupEditPermissions(final SrPrivacySetting privacySetting) {
        // card type 0 is the public card, 1 the anonymous one
        mEditPublicPermissionsView.setCardType(0);
        mEditPublicPermissionsView.setController(mController);
        // Both editors receive the same SrPrivacySetting object and the same controller, so the
        // card type set above is the only difference between their setups.
        mEditPublicPermissionsView.setModel(privacySetting);
        mEditAnonymousPermissionsView.setCardType(1);
        mEditAnonymousPermissionsView.setController(mController);
        mEditAnonymousPermissionsView.setModel(privacySetting);
    }


    @Override
    protected AndroidLogger log() {
        return Log;
    }

    public void setController(final CardProfileController controller) {
        mController = controller;
    }

    /**
     * The containers are null until onCreateView binds the views.
     */
    public ViewGroup getPublicContainer() {
        return mPublicContainer;
    }

    public ViewGroup getAnonymousContainer() {
        return mAnonymousContainer;
    }
}
