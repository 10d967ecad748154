/*
 * Builds a POST to the fixed route v2/profileitems/edit whose body is the ProfileEditor given to
 * the setter. The response is parsed as EmptyModel. The resource ID passed to the base is null
 * because getRoute ignores it.
 */
package com.weldero.api.v2.endpoint.profileitems;

import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.impl.SrBaseRequest;
import com.weldero.api.v2.model.EmptyModel;
import com.weldero.api.v2.model.ProfileEditor;

/**
 * Edit profile items.
 *
 */

public class EditProfileItemRequest extends SrBaseRequest<EmptyModel> {

    public EditProfileItemRequest(SrAuthConfig srConfig) {
        super(srConfig, SrRequest.Verb.POST, EmptyModel.class, true, null);
    }

    @SuppressWarnings("unused")
    public void setProfileEditor(ProfileEditor profileEditor) {
        // The editor object becomes the whole request body, so calling this again replaces any
        // editor set before.
        setBody(profileEditor);
    }

    @Override
    public String getRoute(String resourceId) {
        return "v2/profileitems/edit";
    }
}
