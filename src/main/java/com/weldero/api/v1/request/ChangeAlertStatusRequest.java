/*
 * Turns an alert on or off with a PUT and no body; the activated flag only chooses which path
 * getPath returns.
 */
package com.weldero.api.v1.request;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.response.ChangeAlertStatusResponse;

public class ChangeAlertStatusRequest extends BaseRequest<ChangeAlertStatusResponse> {
    protected String alertId;
    protected boolean activated;

    public ChangeAlertStatusRequest(SrAuthConfig cfg, String alertId, boolean activated) {
        super(cfg, RequestVerb.PUT, ChangeAlertStatusResponse.class);
        this.alertId = alertId;
        this.activated = activated;
    }

    /**
     * The path is rebuilt on each call, so setActivated or setAlertId after construction change
     * the target. For example, alertId "42" with activated false gives
     * "v1/alerts/42/deactivate?access_token=<token>".
     */
    public String getPath() {
        return String.format(this.isActivated() ? "v1/alerts/%s/activate?access_token=%s"
                : "v1/alerts/%s/deactivate?access_token=%s", this.getAlertId(), srConfig.getAccessToken());
    }

    public String getAlertId() {
        return alertId;
    }

    public void setAlertId(String alertId) {
        this.alertId = alertId;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

}
