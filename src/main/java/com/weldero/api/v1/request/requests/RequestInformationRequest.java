/*
 * Requests information from the user uid, giving BaseOperationRequest the operation segment
 * "requests/information". Each typed setter writes into the inherited postData under a fixed
 * parameter name, and the matching getter reads it back, so these fields live only in postData.
 * The nested ActionType enum pairs SWAP and SHARE with the integers 1 and 2.
 */
package com.weldero.api.v1.request.requests;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.user.operations.BaseOperationRequest;

/**
 * Request information to a user, with a given uid.
 *
 */
public class RequestInformationRequest extends BaseOperationRequest {
    private static final String PARAM_CONNECTION_ID = "connection_id";

    private static final String PARAM_ACTION_TYPE = "action_type";
    private static final String PARAM_VIEW_AGE = "view_age";
    private static final String PARAM_VIEW_PICTURE = "view_picture";
    private static final String PARAM_VIEW_JOB = "view_job";
    private static final String PARAM_VIEW_NAME = "view_name";
    private static final String PARAM_VIEW_GENDER = "view_gender";
    private static final String PARAM_VIEW_PROFILE = "view_profile";
    private static final String PARAM_VIEW_LOCATION = "view_location";
    private static final String PARAM_VALID_AFTER_RESPONSE = "valid_after_response";

    public RequestInformationRequest ( SrAuthConfig srConfig, String uid )
    {
        super(srConfig, uid);
    }

    @Override
    protected String getOperation() {
        // This is the operation segment that this subclass hands to BaseOperationRequest.
        return "requests/information";
    }

    private void set(String param, Object value){
        // Every setter goes through here, so each value is written under the exact name held by
        // its PARAM_ constant.
        postData.put(param, value);
    }

    private <T> T get(String param, Class<T> clazz){
        Object object = postData.get(param);
        // A missing entry gives null. Otherwise the stored value is cast to the requested class,
        // which matches the type that this class's setter for that key stores.
        return (object == null) ? null : clazz.cast(object);
    }

    public ActionType getActionType() {
        return get(PARAM_ACTION_TYPE, ActionType.class);
    }

    /**
     * The enum constant itself is stored, not its integer value.
     */
    public void setActionType(ActionType actionType) {
        set(PARAM_ACTION_TYPE, actionType);
    }

    public String getConnectionId() {
        return get(PARAM_CONNECTION_ID, String.class);
    }

    public void setConnectionId(String connectionId) {
        set(PARAM_CONNECTION_ID, connectionId);
    }

    public Boolean getViewAge() {
        return get(PARAM_VIEW_AGE, Boolean.class);
    }

    public void setViewAge(Boolean viewAge) {
        set(PARAM_VIEW_AGE, viewAge);
    }

    public Boolean getViewPicture() {
        return get(PARAM_VIEW_PICTURE, Boolean.class);
    }

    public void setViewPicture(Boolean viewPicture) {
        set(PARAM_VIEW_PICTURE, viewPicture);
    }

    public Boolean getViewJob() {
        return get(PARAM_VIEW_JOB, Boolean.class);
    }

    public void setViewJob(Boolean viewJob) {
        set(PARAM_VIEW_JOB, viewJob);
    }

    public Boolean getViewName() {
        return get(PARAM_VIEW_NAME, Boolean.class);
    }

    public void setViewName(Boolean viewName) {
        set(PARAM_VIEW_NAME, viewName);
    }

    public Boolean getViewGender() {
        return get(PARAM_VIEW_GENDER, Boolean.class);
    }

    public void setViewGender(Boolean viewGender) {
        set(PARAM_VIEW_GENDER, viewGender);
    }

    public Boolean getViewProfile() {
        return get(PARAM_VIEW_PROFILE, Boolean.class);
    }

    public void setViewProfile(Boolean viewProfile) {
        set(PARAM_VIEW_PROFILE, viewProfile);
    }

    public Boolean getViewLocation() {
        return get(PARAM_VIEW_LOCATION, Boolean.class);
    }

    public void setViewLocation(Boolean viewLocation) {
        set(PARAM_VIEW_LOCATION, viewLocation);
    }

    public Integer getValidAfterResponse() {
        return get(PARAM_VALID_AFTER_RESPONSE, Integer.class);
    }

    /**
     * The value is stored as the Integer given, and no range check is made.
     */
    public void setValidAfterResponse(Integer validAfterResponse) {
        set(PARAM_VALID_AFTER_RESPONSE, validAfterResponse);
    }

    /**
     * Each constant carries a fixed integer, SWAP 1 and SHARE 2, read through getValue. The
     * constructor assigns it through a private setter, so it cannot change afterwards.
     */
    public enum ActionType{
        SWAP(1),
        SHARE(2);

        private Integer value;

        ActionType(Integer value){
            setValue(value);
        }

        public Integer getValue() {
            return value;
        }

        private void setValue(Integer value) {
            this.value = value;
        }
    }
}
