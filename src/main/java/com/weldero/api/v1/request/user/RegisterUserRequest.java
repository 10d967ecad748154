/*
 * Registers a user by PUT to user 0, sending the email and, when present, the phone as a string
 * map body; the response is empty.
 */
package com.weldero.api.v1.request.user;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.EmptyResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers the user with an email address and an optional phone number.
 */
public class RegisterUserRequest extends BaseRequest<EmptyResponse> {

    public static final String PATH = "v1/users/0?access_token=%s";

    protected String email;
    protected String phone;

    protected Map<String,String> params;

    public RegisterUserRequest(SrAuthConfig cfg, String email, String phone) {
        super(cfg, RequestVerb.PUT, EmptyResponse.class);
        this.email = email;
        this.phone = phone;
    }

    @Override
    public Object getPostParams() {
        // A new map is built and stored in params on each call, so the body follows the current
        // email and phone; a null phone is left out instead of sent as null.
        params = new HashMap<String, String>();
        params.put("email", email);

        if(phone != null) {
            params.put("phone", phone);
        }

        return params;
    }

    @Override
    public String getPath() {
        return String.format(PATH, srConfig.getAccessToken());
    }

}
