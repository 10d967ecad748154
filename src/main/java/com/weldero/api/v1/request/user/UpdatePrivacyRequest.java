/*
 * PUTs the privacy setting object as the body to the privacy path of user 0, the access-token
 * user. getPostParams reads the field on each call, so setPrivacySetting after construction
 * changes what is sent.
 */
package com.weldero.api.v1.request.user;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.model.SrPrivacySetting;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.user.UpdatePrivacyResponse;

/**
 * This request updates the privacy settings for the provided access
 * token user.
 */
public class UpdatePrivacyRequest extends BaseRequest<UpdatePrivacyResponse> {

    protected SrPrivacySetting privacySetting;

    public UpdatePrivacyRequest(SrAuthConfig srConfig, SrPrivacySetting privacySetting) {
        super(srConfig, RequestVerb.PUT, UpdatePrivacyResponse.class);
        this.privacySetting = privacySetting;
    }

    @Override
    public String getPath() {
        return "v1/users/0/privacy?access_token=" + srConfig.getAccessToken();
    }

    @Override
    public Object getPostParams() {
        // Hands back the stored object as it is; a null setting is passed through.
        return getPrivacySetting();
    }

    public SrPrivacySetting getPrivacySetting() {
        return privacySetting;
    }

    public void setPrivacySetting(SrPrivacySetting privacySetting) {
        this.privacySetting = privacySetting;
    }
}
