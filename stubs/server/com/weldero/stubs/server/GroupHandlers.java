// Stand-in for the app's backend API, which can't be had here: the groups the user can join,
// their membership and stats, the groups' surveys and the answers sent to them, from the state.
package com.weldero.stubs.server;

import com.weldero.api.v1.response.EmptyResponse;
import com.weldero.api.v2.endpoint.groups.GroupsRequest;
import com.weldero.api.v2.model.EmptyModel;
import com.weldero.api.v2.model.groups.GroupStats;
import com.weldero.api.v2.model.groups.SrGroup;
import com.weldero.api.v2.model.survey.Survey;
import com.weldero.api.v2.model.survey.SurveyAnswers;

import java.io.IOException;

/** The handlers of v2/groups and v2/surveys, and of the groups' icons. */
final class GroupHandlers {

    private GroupHandlers() {
    }

    static BackendState.Group find(BackendState state, String id) {
        for (BackendState.Group group : state.groups) {
            if (group.id.equals(id)) {
                return group;
            }
        }
        return null;
    }

    /** GET v2/groups: every group (SrGroup), is_member for the caller, the icon as a URL of the stand-in. */
    static final class List implements Handler {
        @Override
        public Reply handle(Call call) {
            GroupsRequest.ListResponse groups = new GroupsRequest.ListResponse();
            for (BackendState.Group group : call.state.groups) {
                groups.add(Models.set(new SrGroup(), "id", group.id, "label", group.label,
                        "icon", call.baseUrl + group.icon, "passcode", group.passcode,
                        "isMember", group.members.contains(call.uid)));
            }
            return Reply.v2(groups);
        }
    }

    /** POST v2/groups/{id}/membership: joins the caller; 409 when already a member, 404 for no group. */
    static final class Join implements Handler {
        @Override
        public Reply handle(Call call) {
            BackendState.Group group = find(call.state, call.param("id"));
            if (group == null) {
                return Reply.status(404);
            }
            if (!group.members.add(call.uid)) {
                return Reply.status(409);
            }
            return Reply.v2(new EmptyResponse());
        }
    }

    /** DELETE v2/groups/{id}/membership: the caller leaves; 404 when not a member. */
    static final class Leave implements Handler {
        @Override
        public Reply handle(Call call) {
            BackendState.Group group = find(call.state, call.param("id"));
            if (group == null || !group.members.remove(call.uid)) {
                return Reply.status(404);
            }
            return Reply.v2(new EmptyResponse());
        }
    }

    /** GET v2/groups/{id}: the group's stats (GroupStats declares none); 404 for no group. */
    static final class Stats implements Handler {
        @Override
        public Reply handle(Call call) {
            return find(call.state, call.param("id")) == null ? Reply.status(404) : Reply.v2(new GroupStats());
        }
    }

    /** GET v2/surveys/{id}: the survey; 404 for none. */
    static final class GetSurvey implements Handler {
        @Override
        public Reply handle(Call call) {
            Survey survey = call.state.surveys.get(call.param("id"));
            return survey == null ? Reply.status(404) : Reply.v2(survey);
        }
    }

    /**
     * POST (first answers) and PUT (changed answers) v2/surveys/{id}, body SurveyAnswers (question
     * id to answer ids): keeps them; 404 for no survey.
     */
    static final class Answer implements Handler {
        @Override
        public Reply handle(Call call) {
            Survey survey = call.state.surveys.get(call.param("id"));
            SurveyAnswers answers = call.body(SurveyAnswers.class);
            if (survey == null) {
                return Reply.status(404);
            }
            if (answers == null) {
                return Reply.status(400);
            }
            call.state.surveyAnswers.put(call.param("id"), answers);
            return Reply.v2(new EmptyModel());
        }
    }

    /** GET groups/{file} (no access token): a group's icon, a PNG in the group's colour; 404 for no group. */
    static final class Icon implements Handler {
        @Override
        public Reply handle(Call call) throws IOException {
            String file = call.param("file");
            if (!file.endsWith(".png") || find(call.state, file.substring(0, file.length() - 4)) == null) {
                return Reply.status(404);
            }
            int hash = file.hashCode();
            return Reply.png(PhotoHandler.png(0x40 + (hash & 0x7f), 0x40 + ((hash >> 8) & 0x7f), 0x40 + ((hash >> 16) & 0x7f)));
        }
    }
}
