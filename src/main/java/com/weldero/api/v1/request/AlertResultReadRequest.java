/*
 * Marks alert messages as read with a PUT whose body holds one alert_message_ids entry. That entry
 * is built by CommaSeparatedListBuilder from messageIdList, which the constructor seeds with a
 * single id.
 */
package com.weldero.api.v1.request;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.response.EmptyResponse;
import com.weldero.api.v1.util.CommaSeparatedListBuilder;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class AlertResultReadRequest extends BaseRequest<EmptyResponse> {
    protected List<String> messageIdList = new LinkedList<>();

    public AlertResultReadRequest(SrAuthConfig cfg, String alertMessageId) {
        super(cfg, RequestVerb.PUT, EmptyResponse.class);
        messageIdList.add(0, alertMessageId);
    }

    public String getPath() {
        return String.format("v1/alertresults/read?access_token=%s", srConfig.getAccessToken());
    }

    /**
     * The string is rebuilt from messageIdList on each call and returned as the body in place of
     * the inherited postParams field.
     */
    public Object getPostParams() {
        HashMap<String, String> o = new HashMap<>();
        String commaSeparatedMessageIds = CommaSeparatedListBuilder.create(this.messageIdList);
        o.put("alert_message_ids", commaSeparatedMessageIds);
        return o;
    }

}
