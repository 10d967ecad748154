/*
 * Sends group and survey requests for the logged-in user through the shared message processor and
 * keeps local state consistent with the server's answers. Membership changes and group lists are
 * written to the greenDAO database, and groups content observers are notified after a sync. Survey
 * answers are cached per group in default SharedPreferences as Gson JSON. Helpers for one
 * particular group check the user's distance from a fixed point and rebuild answers from profile
 * items.
 */
package com.weldero.data.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.api.v1.model.CategoryValue;
import com.weldero.api.v1.model.ProfileCategory;
import com.weldero.api.v1.model.SrProfileItem;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.exceptions.SrMessageProcessingException;
import com.weldero.api.v2.endpoint.groups.GroupsRequest;
import com.weldero.api.v2.endpoint.survey.AnswerSurveyRequest;
import com.weldero.api.v2.endpoint.survey.SurveyRequest;
import com.weldero.api.v2.model.groups.GroupStats;
import com.weldero.api.v2.model.groups.SrGroup;
import com.weldero.api.v2.model.survey.Survey;
import com.weldero.api.v2.model.survey.SurveyAnswers;
import com.weldero.api.v2.model.survey.SurveyQuestion;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.StaticInjections;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbGroupDao;
import com.weldero.data.dao.DbGroupData;
import com.weldero.data.location.LocationNotAvailableException;
import com.weldero.data.location.SrLocationManager;
import com.weldero.data.model.DbGroupModel;
import com.weldero.data.model.DbLocationModel;
import com.weldero.data.query.SrResource;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SrGroupsManager extends AbstractSrManager {
    private static final AndroidLogger Log = AndroidLogger.get(SrGroupsManager.class);

    /**
     * Section id that marks the profile item holding this group's answers, matched in
     * parseSurveyAnswerFromCategoryValue.
     */
    public static final String CTIA_SECTION_ID = "1000";
    public static final String CTIA_GROUP_ID = "ctia";

    private static final String CTIA_ANSWERS_KEY = "ctia_answers";

    /**
     * Field-injected, so it is null inside the constructor and is set by the inject adapter only
     * afterwards.
     */
    @Inject
    protected SrConfigurationManager configManager;

    @Inject
    protected SrLocationManager locationManager;

    @Inject
    public SrGroupsManager(Context context, DaoMaster daoMaster, Gson gson,
                           SrMessageProcessor messageProcessor, SrLoginManager loginManager) {
        super(context, daoMaster, gson, messageProcessor, loginManager);
    }

    /**
     * The server request runs first; if it throws, the local row is not marked as joined.
     */
    public void joinGroup(String groupId) throws SrMessageProcessingException {
        final GroupsRequest.Join request = new GroupsRequest.Join(loginManager.getConfig(), groupId);
        getMessageProcessor().processMessage(request);

        DbGroupModel.markGroupAsJoined(daoMaster.newSession(), groupId);
    }

    public void leaveGroup(String groupId) throws SrMessageProcessingException {
        final GroupsRequest.Leave leaveRequest = new GroupsRequest.Leave(loginManager.getConfig(),
                groupId);
        getMessageProcessor().processMessage(leaveRequest);

        // A new session is opened for the lookup and another for the update; neither is held by
        // the manager.
        final DbGroupModel model = DbGroupModel.loadByGroupId(daoMaster.newSession(), groupId);
        if (model == null) {
            // The server has already processed the leave at this point, so only the local update
            // is skipped.
            log().wtf("Attempted to leave group not in the database");
            return;
        }

        model.setIsMember(daoMaster.newSession(), false);
    }

    public Survey requestSurvey(String groupId) throws SrMessageProcessingException {
        final SurveyRequest surveyRequest = new SurveyRequest(loginManager.getConfig(), groupId);
        return getMessageProcessor().processMessage(surveyRequest);
    }

    public GroupStats requestGroupStats(String groupId) throws SrMessageProcessingException {
        final GroupsRequest.Stats groupsStatsRequest = new GroupsRequest.Stats(
                loginManager.getConfig(), groupId);
        return getMessageProcessor().processMessage(groupsStatsRequest);
    }

    /**
     * The verb is passed to the request unchanged, and the answers are cached locally only after
     * the server call returns without throwing.
     */
    public void sendSurveyAnswers(SrRequest.Verb verb, String groupId,
                                  SurveyAnswers surveyAnswers) throws SrMessageProcessingException {
        final AnswerSurveyRequest request = new AnswerSurveyRequest(loginManager.getConfig(), groupId,
                surveyAnswers, verb);
        getMessageProcessor().processMessage(request);

        saveGroupAnswersToPrefs(groupId, surveyAnswers);
    }

    /**
     * Stores the answers under the raw group id as the preference key; commit writes synchronously
     * on the calling thread.
     */
    public void saveGroupAnswersToPrefs(String groupId, SurveyAnswers surveyAnswers) {
        final String jsonString = StaticInjections.GSON.toJson(surveyAnswers, SurveyAnswers.class);
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(groupId, jsonString)
                .commit();
    }

    /**
     * Returns the survey answers that were saved locally for the given group
     */
    public SurveyAnswers getGroupAnswers(String groupId) {
        // Returns null when no entry exists, when the stored string is empty, or when Gson fails
        // to parse it.
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        final String json = sharedPreferences.getString(groupId, null);
        SurveyAnswers surveyAnswers = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                surveyAnswers = StaticInjections.GSON.fromJson(json, SurveyAnswers.class);
            } catch (Exception ignored) {
            }
        }
        return surveyAnswers;
    }

    /**
     * Used only for CTIA.  Will return true if user is near Las Vegas, Nevada in a 50 mile radius
     * @return True if near CTIA conference
     */
    public boolean isNearCtiaConference() {
        // Stays false when no location is available, so callers cannot tell "far away" from
        // "unknown".
        boolean near = false;
        try {
            final DbLocationModel dbLocation = locationManager.tryGetBestLocation();
            final Location myLocation = new Location("gps");
            myLocation.setLatitude(dbLocation.getLatitude());
            myLocation.setLongitude(dbLocation.getLongitude());

            final Location lasVegas = new Location("gps");
            lasVegas.setLatitude(36.16994);
            lasVegas.setLongitude(-115.13983);

            // 80450 metres is 50 miles at 1609 metres per mile, the radius named in the doc
            // comment; the test is strict, so a distance of exactly 80450 counts as not near.
            final float radiusInMeters = 80450;
            final float distance = myLocation.distanceTo(lasVegas);
            if (distance < radiusInMeters) {
                near = true;
            }
        } catch (LocationNotAvailableException ignored) {
        }

        return near;
    }

    /**
     * Uses the first profile item whose section id equals CTIA_SECTION_ID and maps each category
     * id that matches a question id to the ids of its values. For example, if question "q1" has a
     * category "q1" with values "a" and "b", the result is {"q1": ["a", "b"]}. Questions with no
     * matching category get no entry. Returns null when profileItems is null or no item has that
     * section.
     */
    public SurveyAnswers parseSurveyAnswerFromCategoryValue(List<SurveyQuestion> questions,
                                                            List<SrProfileItem> profileItems) {
        if (profileItems != null) {
            // Null acts as the not-found marker; a primitive int could not tell "no match" apart
            // from index 0.
            Integer ctiaIndex = null;
            int index = 0;
            for (SrProfileItem profileItem : profileItems) {
                if (profileItem.getSection().getSectionId().equals(CTIA_SECTION_ID)) {
                    ctiaIndex = index;
                    break;
                }
                index++;
            }
            if (ctiaIndex == null) {
                log().wtf("No CTIA profile items for person in group");
                return null;
            }

            final SrProfileItem profileItem = profileItems.get(ctiaIndex);
            final SurveyAnswers surveyAnswers = new SurveyAnswers();
            for (SurveyQuestion question : questions) {
                for (ProfileCategory profileCategory : profileItem.getProfileCategories()) {
                    final String categoryId = profileCategory.getCategory().getCategoryId();
                    if (categoryId.equals(question.getId())) {
                        // put replaces any list already stored for this id, so if a category id
                        // repeats only its last occurrence's values remain.
                        surveyAnswers.put(categoryId, new LinkedList<String>());
                        for(CategoryValue categoryValue : profileCategory.getCategoryValues()) {
                            surveyAnswers.get(categoryId).add(categoryValue.getCategoryValueId());
                        }
                    }
                }
            }
            return surveyAnswers;
        } else {
            log().wtf("no profile items");
        }

        return null;
    }

    /**
     * The list is fetched before anything is deleted, so a failed request leaves the existing rows
     * in place. After that the table is replaced wholesale, and groups missing from the response
     * disappear locally.
     */
    public void syncGroups(DaoSession session) throws SrMessageProcessingException {
        final GroupsRequest.List request = new GroupsRequest.List(loginManager.getConfig());

        final GroupsRequest.ListResponse groups = getMessageProcessor().processMessage(request);
        final DbGroupDao dbGroupDao = session.getDbGroupDao();
        dbGroupDao.deleteAll();

        final List<DbGroupData> dbGroups = new LinkedList<>();
        for (SrGroup group : groups) {
            // currentTimeMillis is read per group, so rows in one sync can carry slightly
            // different timestamps.
            final DbGroupData groupData = DbGroupModel.build(group, System.currentTimeMillis());
            dbGroups.add(groupData);
        }
        dbGroupDao.insertInTx(dbGroups);

        // Notifies observers of the groups URI so that cursors on the table re-query after the
        // replacement.
        context.getContentResolver().notifyChange(SrResource.GROUPS.getUri(), null);
    }

    public boolean isCtiaMember() {
        // Reads local state only, so the answer reflects the last sync, join or leave rather than
        // a live server check.
        return DbGroupModel.isGroupMember(daoMaster.newSession(), CTIA_GROUP_ID);
    }

    @Override
    protected AndroidLogger log() {
        return Log;
    }

}
