package com.weldero.app.profile.model;

import com.weldero.data.model.DbUserDetailModel;

/**
 * Implemented by profile cards that draw their content from one user detail model.
 */
public interface ProfileCard {
    /**
     * Set the user detail model for the card.
     */
    public void setUserModel(final DbUserDetailModel userModel);

}
