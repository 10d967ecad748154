/*
 * Alert push payload filled by Gson from the "alerts" and "message" keys. Notification texts come
 * only from the first alert: its label for the title, its users' first names for the subtitle, and
 * its meters for the subtext. An empty or null alerts list makes every getter except the body
 * throw.
 */
package com.weldero.data.gcm;

import com.google.gson.annotations.SerializedName;
import com.weldero.app.util.DistanceUtil;

import java.util.List;

public class GcmAlertMessage extends BaseGcmMessage {
    @SerializedName("alerts")
    public List<Alert> alerts;

    @SerializedName("message")
    public String message;

    public static class Alert {
        @SerializedName("connection_id")
        public Long connectionId;

        @SerializedName("label")
        public String label;

        @SerializedName("meters")
        public Integer meters;

        @SerializedName("users")
        public List<User> users;
    }

    public static class User {
        @SerializedName("first_name")
        public String firstName;

        @SerializedName("last_name")
        public String lastName;

        @SerializedName("uid")
        public String uid;
    }

    @Override
    public CharSequence getNotificationTitle() {
        // For a label "Welder" the title is "Welder Nearby".
        return alerts.get(0).label + " Nearby";
    }

    @Override
    public CharSequence getNotificationSubtitle() {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        // Joins first names with ", ", e.g. users Ann and Bo give "Ann, Bo"; the flag keeps a
        // separator off the front, and an empty user list gives "".
        for (User user : alerts.get(0).users) {
            if (first) {
                first = false;
            } else {
                sb.append(", ");
            }
            sb.append(user.firstName);
        }

        return sb.toString();
    }

    @Override
    public CharSequence getNotificationBody() {
        return message;
    }

    @Override
    public CharSequence getTicker() {
        // Builds "title: subtitle", e.g. "Welder Nearby: Ann, Bo".
        return getNotificationTitle() + ": " + getNotificationSubtitle();
    }

    @Override
    public CharSequence getNotificationSubtext() {
        // DistanceUtil turns the meters into a distance and unit pair, rendered as "within
        // <distance> <unit>".
        final DistanceUtil.DistancePair distancePair = DistanceUtil.createDistancePair(getMeters());
        return String.format("within %s %s", distancePair.getDistance(), distancePair.getUnit());
    }

    private Integer getMeters() {
        return alerts.get(0).meters;
    }
}
