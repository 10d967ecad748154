/*
 * Shows a vertical list of relation lines for a user row: friends in common, interests in common,
 * and distance with the last location time. showRelations, reached through setModel, rebuilds the
 * children on each call. It checks hasRelation for every RelationType and inflates one text item
 * for each match. getRelationText fills a string resource with values that colorize wraps in a
 * font tag, then turns the HTML into a Spanned.
 */
package com.weldero.app.user.view;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.DistanceUtil;
import com.weldero.app.util.TimeUtil;
import com.weldero.data.model.DbUserRowModel;

public class UserRelationsLayout extends LinearLayout implements HasModel<DbUserRowModel>{
    public static AndroidLogger Log = AndroidLogger.get(UserRelationsLayout.class);
    /**
     * Cached because values() returns a new array on every call; its order sets the order of the
     * lines.
     */
    public static RelationType[] RELATION_TYPES = RelationType.values();

    public UserRelationsLayout(final Context context) {
        super(context);
    }
    public UserRelationsLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
    public UserRelationsLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    //==============================================================================
    // Implements HasModel
    //==============================================================================

    @Override
    public void setModel(DbUserRowModel model) {
        showRelations(model);
    }

    //==============================================================================
    // Relations
    //==============================================================================

    public void showRelations(DbUserRowModel model) {
        // Clears earlier rows so that a reused layout never shows lines from a previous user.
        removeAllViews();
        for (RelationType relationType : RELATION_TYPES) {
            if (hasRelation(relationType, model)) {
                // Inflated without attaching, so the item gets layout params from this parent and
                // the addView below adds it once.
                TextView textView = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.user_card_user_relation_item, this, false);
                textView.setText(getRelationText(relationType, model));
                addView(textView);
            }
        }
    }

    /**
     * Example: 3 friends in common and 0 or null interests gives two lines, friends then distance,
     * since DISTANCE always counts.
     */
    public boolean hasRelation(RelationType relationType, DbUserRowModel model) {
        switch (relationType) {
            case FRIENDS:
                return model.getData().getFriendsInCommon() != null
                        && model.getData().getFriendsInCommon() > 0;
            case INTERESTS:
                return model.getData().getThingsInCommon() != null
                        && model.getData().getThingsInCommon() > 0;
            case DISTANCE:
                return true;
        }
        return false;
    }

    public Spanned getRelationText(RelationType relationType, DbUserRowModel user) {
        String base = null;
        switch (relationType) {
            case FRIENDS:
                base = getResources()
                        .getString(R.string.user_card_relation_friends,
                                colorize(String.valueOf(user.getData().getFriendsInCommon())));
                break;
            case INTERESTS:
                base = getResources()
                        .getString(R.string.user_card_relation_interests,
                                colorize(String.valueOf(user.getData().getThingsInCommon())));
                break;
            case DISTANCE:
                base = getResources()
                        .getString(R.string.user_card_relation_distance, createDistanceAndTimeLabel(user));
                break;
            default:
                // Reached only for a constant outside the three handled ones; base stays null and
                // the method returns null.
                Log.wtf("Unknown type: %s", relationType.toString());
        }
        return base == null ? null : Html.fromHtml(base);
    }

    public String createDistanceAndTimeLabel(DbUserRowModel user) {
        String distanceLabel
                = parseDistanceLabel(user.getData().getDistance());
        String timeLabel
                = parseTimeLabel(user.getIsLive(), user.getLocationUpdatedOn());
        // A null time label leaves only the distance; otherwise both are joined, e.g. a distance
        // label D and a live user give "D, now".
        return timeLabel == null ? distanceLabel : String
                .format("%s, %s", distanceLabel, timeLabel);
    }

    private String parseTimeLabel(Boolean isLive, Long locationUpdatedOn) {
        // A live user is always labelled "now"; otherwise TimeUtil formats the time of the last
        // location update.
        if (isLive) {
            return "now";
        } else {
            return TimeUtil.createPrettyTime(locationUpdatedOn);
        }
    }

    public String parseDistanceLabel(Integer rawDistanceFraction) {
        DistanceUtil.DistancePair distancePair
                = DistanceUtil.createDistancePair(rawDistanceFraction);
        // The number and the unit are joined with a space and wrapped together in one font tag.
        return colorize(String.format("%s %s", distancePair.getDistance(), distancePair.getUnit()));
    }

    private String colorize(String text) {
        // Html.fromHtml in getRelationText parses this font tag into a color span.
        return String.format("<font color='#FF6C25'>%s</font>", text);
    }

    //==============================================================================
    // Types
    //==============================================================================

    public static enum RelationType {
        FRIENDS,
        INTERESTS,
        DISTANCE,
    }
}
