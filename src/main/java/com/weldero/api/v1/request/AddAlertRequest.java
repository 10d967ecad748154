/*
 * Describes the POST that creates an alert. The constructor fixes the verb and response type
 * through BaseRequest, and getPath puts the caller's access token in the query string.
 * getPostParams turns the current fields into a flat map with snake_case keys. placeId and
 * criteria start null, so placeId is sent only if setPlaceId is called before getPostParams.
 */
package com.weldero.api.v1.request;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.model.AlertCriteria;
import com.weldero.api.v1.model.AlertTriggerType;
import com.weldero.api.v1.model.AlertType;
import com.weldero.api.v1.response.AddAlertResponse;

import java.util.HashMap;
import java.util.Map;

public class AddAlertRequest extends BaseRequest<AddAlertResponse> {
    protected String name;
    protected AlertCriteria criteria;
    protected AlertType type;
    protected Float distance;
    protected String placeId;
    protected AlertTriggerType triggerType;
    protected boolean sendEmail;
    protected boolean sendNotification;
    protected boolean sendSms;

    /**
     * The three flags arrive as Boolean but are stored as boolean, so a null for any of them
     * throws NullPointerException on unboxing. placeId is not taken here and stays null until
     * setPlaceId.
     */
    public AddAlertRequest(SrAuthConfig cfg, String name, AlertType type, AlertTriggerType triggerType, Float distance,
                           Boolean sendEmail, Boolean sendNotification, Boolean sendSms) {
        super(cfg, RequestVerb.POST, AddAlertResponse.class);
        this.name = name;
        this.type = type;
        this.distance = distance;
        this.triggerType = triggerType;
        this.sendEmail = sendEmail;
        this.sendNotification = sendNotification;
        this.sendSms = sendSms;
    }

    public String getPath() {
        return String.format("v1/alerts?access_token=%s", srConfig.getAccessToken());
    }

    @Override
    public Object getPostParams() {
        // A new map is built from the field values on each call, so setters used after
        // construction still reach the body. type and triggerType must be non-null because getId
        // and getKey are called on them. distance and placeId may be null; HashMap accepts them as
        // null values.
        Map<String, Object> post = new HashMap<>();
        post.put("name", this.getName());
        post.put("type", this.getType().getId());
        post.put("trigger_type", this.getTriggerType().getKey());
        post.put("distance", this.getDistance());
        post.put("place_id", this.getPlaceId());
        post.put("send_email", this.isSendEmail());
        post.put("send_notification", this.isSendNotification());
        post.put("send_sms", this.isSendSms());
        return post;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AlertType getType() {
        return type;
    }

    public void setType(AlertType type) {
        this.type = type;
    }

    public Float getDistance() {
        return distance;
    }

    public void setDistance(Float distance) {
        this.distance = distance;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public AlertCriteria getCriteria() {
        return criteria;
    }

    public void setCriteria(AlertCriteria criteria) {
        this.criteria = criteria;
    }

    public AlertTriggerType getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(AlertTriggerType triggerType) {
        this.triggerType = triggerType;
    }

    public boolean isSendEmail() {
        return sendEmail;
    }

    public void setSendEmail(boolean sendEmail) {
        this.sendEmail = sendEmail;
    }

    public boolean isSendNotification() {
        return sendNotification;
    }

    public void setSendNotification(boolean sendNotification) {
        this.sendNotification = sendNotification;
    }

    public boolean isSendSms() {
        return sendSms;
    }

    public void setSendSms(boolean sendSms) {
        this.sendSms = sendSms;
    }

}
