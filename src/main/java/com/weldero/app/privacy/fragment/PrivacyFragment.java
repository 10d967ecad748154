package com.weldero.app.privacy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.fragment.HasActionBarTitle;
import com.weldero.app.core.fragment.SrFragment;
import com.weldero.app.privacy.controller.PrivacySettingsController;
import com.weldero.app.privacy.view.PrivacyCard;
import com.weldero.app.privacy.view.PrivacyLocationCard;
import com.weldero.data.model.DbUserDetailModel;

/**
 * Privacy settings screen, opened from the drawer: the privacy level picker, and below it how
 * exactly the location shows at the chosen level. The level card follows the current user on its
 * own; the location card gets the user's privacy details from this fragment.
 */
public class PrivacyFragment extends SrFragment implements HasActionBarTitle, HasModel<DbUserDetailModel> {

    protected PrivacyCard mPrivacyCard;

    protected PrivacyLocationCard mPrivacyLocationCard;

    private PrivacySettingsController mController;

    public static PrivacyFragment newInstance() {
        return new PrivacyFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once the fragment has its activity, so the controller is injected.
        mController = new PrivacySettingsController(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.privacy_frag, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPrivacyCard = (PrivacyCard) view.findViewById(R.id.privacy_frag_card);
        mPrivacyLocationCard = (PrivacyLocationCard) view.findViewById(R.id.privacy_frag_location_card);
        // A level picked on the card turns the location card to that level's page.
        mPrivacyCard.setPrivacyRowChangedListener(mPrivacyLocationCard);
    }

    @Override
    public void onStart() {
        super.onStart();
        mController.registerUserAdapter();
    }

    @Override
    public void onStop() {
        super.onStop();
        mController.unregisterUserAdapter();
    }

    @Override
    public void setModel(DbUserDetailModel model) {
        if (model == null || mPrivacyLocationCard == null || model.getSrUser().getPrivacyDetails() == null) {
            return;
        }
        mPrivacyLocationCard.setModel(model.getSrUser().getPrivacyDetails());
    }

    @Override
    public String getActionBarTitle() {
        return getString(R.string.drawer_privacy);
    }

    @Override
    public String getActionBarSubtitle() {
        return null;
    }
}
