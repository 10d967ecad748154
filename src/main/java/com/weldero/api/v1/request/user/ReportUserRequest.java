/*
 * Reports an image or a user by POSTing to the target user's report path. The body is a string map
 * of reason key, content type label and content id, filled from the constructor's values when
 * getPostParams runs. ReportReason and ReportType pair each constant with a numeric key and a
 * label.
 */
package com.weldero.api.v1.request.user;

import com.weldero.api.v1.config.SrAuthConfig;
import com.weldero.api.v1.request.BaseRequest;
import com.weldero.api.v1.response.EmptyResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports an image or a user.
 */
public class ReportUserRequest extends BaseRequest<EmptyResponse> {

    /*
     * Reason code
     */
    public static enum ReportReason {
        /**
         * Keys run from 0 to 3, and getKey supplies the reason_id sent in the body.
         */
        SPAM(0, "Spam or Scam"),
        NUDITY(1, "Nudity"),
        HATE(2, "Hate or Violence"),
        ILLEGAL_ACTIVITY(3, "Illegal Activity");

        private Integer key;
        private String label;

        ReportReason(Integer key, String label) {
            this.key = key;
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public Integer getKey() {
            return key;
        }

        /**
         * Returns the readable label rather than the constant name, so NUDITY prints as "Nudity".
         */
        @Override
        public String toString() {
            return label;
        }

        /**
         * Scans the constants in order and returns null when none matches, for example key 7;
         * getKey is unboxed for the comparison, so values are compared, not references.
         */
        public static ReportReason getReasonFromKey(int key) {
            ReportReason response = null;
            for (ReportReason value : ReportReason.values()) {
                if (value.getKey() == key) {
                    response = value;
                    break;
                }
            }
            return response;
        }
    }

    public static enum ReportType {
        IMAGE(0, "image"),
        USER(1, "user");

        private Integer key;
        private String label;

        ReportType(Integer key, String label) {
            this.key = key;
            this.label = label;
        }

        public Integer getKey() {
            return key;
        }

        /**
         * This label, for example "image", is what the body sends as content_type.
         */
        public String getLabel() {
            return label;
        }

    }

    private static final String PATH = "v1/users/%s/report?access_token=%s";

    private String userId;

    private ReportType reportType;
    private ReportReason reportReason;
    private String contentId;

    /**
     * Created once per request; getPostParams overwrites the same three keys on every call.
     */
    private Map<String, String> postBody = new HashMap<String, String>();

    public ReportUserRequest(SrAuthConfig srConfig, String userId, ReportType reportType, ReportReason reportReason, String contentId) {
        super(srConfig, RequestVerb.POST, EmptyResponse.class);
        this.userId = userId;
        this.reportType = reportType;
        this.reportReason = reportReason;
        this.contentId = contentId;
    }

    @Override
    public Object getPostParams() {
        // A null reportReason or reportType throws NullPointerException here, while a null
        // contentId is stored as a null value; NUDITY with IMAGE gives reason_id "1" and
        // content_type "image".
        postBody.put("reason_id", reportReason.getKey().toString());
        postBody.put("content_type", reportType.getLabel());
        postBody.put("content_id", contentId);
        return postBody;
    }

    @Override
    public String getPath() {
        return String.format(PATH, userId, srConfig.getAccessToken());
    }

}
