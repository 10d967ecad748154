/*
 * Response whose payload is a nested holder with two lists, SrProfileItem entries and SrUser
 * entries, each filled from its own JSON key through Gson's @SerializedName.
 */
package com.weldero.api.v1.response.user;

import com.google.gson.annotations.SerializedName;
import com.weldero.api.v1.model.SrProfileItem;
import com.weldero.api.v1.model.SrUser;
import com.weldero.api.v1.response.BaseResponse;

import java.util.List;

public class GetThingsAndFriendsInCommonResponse extends BaseResponse<GetThingsAndFriendsInCommonResponse.ThingsAndFriendsInCommon> {
    /**
     * Plain bean with getters and setters, and either list stays null when its key is absent from
     * the JSON.
     */
    public static class ThingsAndFriendsInCommon {
        @SerializedName("things_in_common")
        protected List<SrProfileItem> thingsInCommon;

        @SerializedName("friends_in_common")
        protected List<SrUser> friendsInCommon;


        public List<SrProfileItem> getThingsInCommon() {
            return thingsInCommon;
        }

        /**
         * Stores the given reference as is, so later changes to that list show through
         * getThingsInCommon().
         */
        public void setThingsInCommon(List<SrProfileItem> thingsInCommon) {
            this.thingsInCommon = thingsInCommon;
        }


        public List<SrUser> getFriendsInCommon() {
            return friendsInCommon;
        }

        public void setFriendsInCommon(List<SrUser> friendsInCommon) {
            this.friendsInCommon = friendsInCommon;
        }
    }
}
