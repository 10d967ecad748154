/*
 * Defines group requests whose verb and response type pick the route. List fetches all groups and
 * Stats reads one group. Join posts to a group's membership path and Leave deletes at the same
 * path. Each nested class only fixes the verb, response class and group id for the shared
 * getRoute.
 */
package com.weldero.api.v2.endpoint.groups;

import com.weldero.api.v1.response.EmptyResponse;
import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.impl.SrBaseRequest;
import com.weldero.api.v2.model.groups.GroupStats;
import com.weldero.api.v2.model.groups.SrGroup;

import java.util.ArrayList;

public class GroupsRequest<T> extends SrBaseRequest<T>{


    public GroupsRequest(SrAuthConfig srConfig, SrRequest.Verb verb, Class<T> responseClazz, String groupId) {
        super(srConfig, verb, responseClazz, true, groupId);
    }

    @Override
    public String getRoute(String resourceId) {
        // With no id only the collection route fits, so List, which passes null, gets v2/groups.
        // With an id, a GroupStats response selects the group itself and any other type selects
        // membership, e.g. Join for id 42 gives v2/groups/42/membership.
        if (resourceId != null) {
            if (GroupStats.class.equals(getResponseClazz())) {
                return String.format("v2/groups/%s", resourceId);
            } else {
                return String.format("v2/groups/%s/membership", resourceId);
            }
        }
        return "v2/groups";
    }

    public static class List extends GroupsRequest<ListResponse> {

        public List(SrAuthConfig srConfig) {
            super(srConfig, SrRequest.Verb.GET, ListResponse.class, null);
        }
    }

    public static class ListResponse extends ArrayList<SrGroup> {
    }

    public static class Join extends GroupsRequest<EmptyResponse> {
        public Join(SrAuthConfig srConfig, String groupId) {
            super(srConfig, SrRequest.Verb.POST, EmptyResponse.class, groupId);
        }
    }

    public static class Stats extends GroupsRequest<GroupStats> {

        public Stats(SrAuthConfig srConfig, String groupId) {
            super(srConfig, SrRequest.Verb.GET, GroupStats.class, groupId);
        }
    }

    public static class Leave extends GroupsRequest<EmptyResponse> {

        public Leave(SrAuthConfig srAuthConfig, String groupId) {
            super(srAuthConfig, SrRequest.Verb.DELETE, EmptyResponse.class, groupId);
        }
    }
}
