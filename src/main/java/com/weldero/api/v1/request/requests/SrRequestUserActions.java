/*
 * Gson-mapped body for a user-request action. It adds an action type, a valid_after_response value
 * and a message text to the view flags inherited from SrUserActions. Two factories preset common
 * combinations of these values. The ActionType enum converts between named actions and the
 * integers kept in actionType.
 */
package com.weldero.api.v1.request.requests;

import com.google.gson.annotations.SerializedName;
import com.weldero.api.v1.model.SrUserActions;

/**
 * Represents user actions during a request
 *
 */
public class SrRequestUserActions extends SrUserActions {

    public static enum ActionType
    {
        NONE            (0),
        SWAP            (1),
        SHARE_FIRST     (2);

        private Integer value;

        ActionType(Integer actionTypeInt)
        {
            value = actionTypeInt;
        }

        public Integer getValue()
        {
            return value;
        }

        /**
         * Scans the constants in declaration order and returns the first whose value matches, or
         * null when none does; for example, 2 gives SHARE_FIRST and 7 gives null.
         */
        public static ActionType typeForInteger( Integer i )
        {
            for ( ActionType t : ActionType.values() )
            {
                if ( t.value == i )
                {
                    return t;
                }
            }

            return null;
        }
    }

    /**
     * Kept as a plain Integer rather than the enum, so the JSON carries the number, for example 2
     * for SHARE_FIRST.
     */
    @SerializedName("action_type")      protected Integer actionType;           // @see ActionType
    @SerializedName("valid_after_response") protected Integer validAfter;
    @SerializedName("message_text")     protected String messageText;

    /**
     * Turns on the seven view flags set here, chooses SHARE_FIRST and sets valid_after_response to
     * 1440.
     */
    public static SrRequestUserActions createDefaultWhoAreYouActions()
    {
        SrRequestUserActions actions = new SrRequestUserActions();
        actions.setViewName(true);
        actions.setViewGender(true);
        actions.setViewAge(true);
        actions.setViewLocation(true);
        actions.setViewPicture(true);
        actions.setActionType(ActionType.SHARE_FIRST);
        actions.setViewProfile(true);
        actions.setViewJob(true);
        actions.setValidAfter(1440);
        return actions;
    }

    /**
     * Same action type and valid_after_response as the who-are-you preset, but turns on only
     * location viewing.
     */
    public static SrRequestUserActions createDefaultWhereAreYouActions()
    {
        SrRequestUserActions actions = new SrRequestUserActions();
        actions.setViewLocation(true);
        actions.setActionType(ActionType.SHARE_FIRST);
        actions.setValidAfter(1440);
        return actions;
    }

    public Integer getActionType() {
        return actionType;
    }

    public void setActionType(Integer actionType) {
        this.actionType = actionType;
    }

    public Integer getValidAfter() {
        return validAfter;
    }

    public void setValidAfter(Integer validAfter) {
        this.validAfter = validAfter;
    }

    /**
     * Stores the enum's integer, so SWAP becomes 1. A null argument throws NullPointerException,
     * while the Integer overload accepts any number, including null.
     */
    public void setActionType(ActionType t)
    {
        this.actionType = t.getValue();
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }
}
