/*
 * Keeps the signed-in user's profile, and the profile of one other user at a time, as flat rows in
 * the local profile category value table, and sends profile edits to the server. The edit methods
 * post an EditProfileItemRequest through the message processor, and postEditProfile and
 * makeCurrentItem then call syncMyProfileItems, which fetches the full current profile and
 * rebuilds the "me" rows through updateMyProfileCategoryValues. That method orders rows by the
 * sections and categories in the bundled ProfileSections.json, while updateProfileCategoryValues
 * takes another user's order from the server's own sections. Both number rows with a running
 * ordinal, pick a view type from each row's position, replace the stored rows and notify observers
 * of the PROFILE_CAT_VAL URI.
 */
package com.weldero.data.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.api.v1.exceptions.SrMessageProcessingException;
import com.weldero.api.v1.model.CategoryValue;
import com.weldero.api.v1.model.ProfileCategory;
import com.weldero.api.v1.model.SrProfileItem;
import com.weldero.api.v1.model.SrUser;
import com.weldero.api.v1.request.user.GetCurrentUserProfileRequest;
import com.weldero.api.v1.response.user.GetCurrentUserProfileResponse;
import com.weldero.api.v2.endpoint.profileitems.EditProfileItemRequest;
import com.weldero.api.v2.model.EditableProfileItem;
import com.weldero.api.v2.model.ProfileEditor;
import com.weldero.app.profile.model.ProfileSectionsModel;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.JsonAssetsLoader;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbProfileCategoryValueDao;
import com.weldero.data.dao.DbProfileCategoryValueData;
import com.weldero.data.model.AbstractDbModel;
import com.weldero.data.model.DbUserDetailModel;
import com.weldero.data.query.SrResource;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * ## Summary
 * High level interface for managing various parts of the User's profile. Includes the following management responsiblities:
 *  - Syncing User Profile data with the REST server.
 *  - Data storage of all profile items.
 *
 */

@Singleton
public class ProfileManager extends  AbstractSrManager {

    /**
     * Compared as strings against a row's category id in makeCurrentItem to decide which field of
     * the local user record is copied.
     */
    public static final String JOB_TITLE_CATEGORY_ID = "57";
    public static final String EMPLOYER_CATEGORY_ID = "32";
    /**
     * Stored as the user id of every row built for the signed-in user, and used by both delete
     * queries to tell those rows apart from other users' rows.
     */
    public static final String MY_USER_ID = "me";
    /**
     * Kept as an int because it is passed to EditableProfileItem.setCategoryId, which
     * updateAboutText calls with a number rather than a string id.
     */
    private static final int ABOUT_CATEGORY_ID = 31; // Refers to the 'about' category ID

    private static final AndroidLogger Log = AndroidLogger.get(ProfileManager.class);


    /**
     * Built by ProfileManager$$InjectAdapter, which passes these five bindings in and then injects
     * the members of AbstractSrManager into the new instance.
     */
    @Inject
    public ProfileManager(Context context, DaoMaster daoMaster, Gson gson, SrMessageProcessor messageProcessor,
                    SrLoginManager loginManager) {
        // The context, daoMaster, messageProcessor and loginManager fields used throughout this
        // class are held by the superclass.
        super(context, daoMaster, gson, messageProcessor, loginManager);
    }

    /**
     * Sends the given edits and then reloads the current user's rows from the server; if
     * processMessage throws, the reload is skipped and stored rows stay as they were.
     */
    public void postEditProfile(ProfileEditor editor) throws SrMessageProcessingException {
        EditProfileItemRequest request = new EditProfileItemRequest(loginManager.getConfig());
        request.setProfileEditor(editor);
        getMessageProcessor().processMessage(request);
        syncMyProfileItems();
    }

    /**
     * Generate the Android ProfileItem list from the SR server response
     *
     * @param profileItems
     */
    public void updateMyProfileCategoryValues(DaoSession daoSession, List<SrProfileItem> profileItems) {
        // A null or empty server list leaves the stored "me" rows untouched and only logs a
        // warning.
        if(profileItems != null && !profileItems.isEmpty()) {
            // The bundled file decides which sections and categories appear and in what order; the
            // server items only supply the values placed under them.
            ProfileSectionsModel sectionsModel = parseHardcodedProfileSections();
            final List<DbProfileCategoryValueData> profileCategoryValuesToSave = new LinkedList<>();

            // Counts across all sections, so ordinals give one global display order, while
            // categoryIndex restarts at zero in each section.
            int ordinal = 0;
            for(ProfileSectionsModel.Section section: sectionsModel) {
                String sectionLabel = section.getName();
                String sectionId = section.getId();

                int categoryIndex = 0;
                for (ProfileSectionsModel.Category category: section.getCategories()) {
                    int categoryCount = section.getCategories().size();
                    // A section with a single category has index 0 as both its first and its last
                    // category.
                    boolean isLastCategory = categoryIndex == categoryCount-1? true: false;

                    // Get the multi-value setting for the category and convert to db representation
                    Boolean multiValue = category.getIsMulitValue();
                    byte isMultiValue = AbstractDbModel.boolToByte(multiValue);
                    final List<CategoryValue> values = getValuesForCategory(category.getId(),
                            profileItems);

                    // Null here means no server category had this id; it is handled like an empty
                    // list, and one placeholder row with no text is stored so the category still
                    // shows.
                    if ((values == null) || (values.isEmpty())) {
                        int viewType = 0;
                        // The first-category test wins, so a section holding one empty category
                        // gets 1, not 5. Example: three empty categories get 1, 2 and 5.
                        if (categoryIndex == 0) {
                            viewType = 1;
                        } else if (isLastCategory) {
                            viewType = 5;
                        } else {
                            viewType = 2;
                        }

                        DbProfileCategoryValueData appItem = new DbProfileCategoryValueData();
                        appItem.setCategoryId(category.getId());
                        appItem.setCategoryLabel(category.getName());
                        appItem.setSectionId(sectionId);
                        appItem.setSectionLabel(sectionLabel);
                        appItem.setUserId(MY_USER_ID);
                        appItem.setViewType(viewType);
                        appItem.setOrdinal(ordinal);
                        appItem.setIsMultiValue(isMultiValue);
                        appItem.setIsCurrent(AbstractDbModel.boolToByte(false));
                        profileCategoryValuesToSave.add(appItem);
                        ordinal++;
                    } else{
                        int valueIndex = 0;
                        for (CategoryValue value : values) {
                            boolean isLastValue = valueIndex == values.size() - 1 ? true : false;
                            boolean isFirstValue = valueIndex == 0 ? true : false;

                            int viewType = 0;
                            // Checks run in order and the first match wins. Example: the second of
                            // three categories with values a and b gives a 2 and b 4; a middle
                            // value of three gets no match and keeps 0.
                            if (categoryIndex == 0 && isFirstValue) {
                                viewType = 1;
                            }
                            else if (isFirstValue && isLastValue && !isLastCategory){
                                // A lone value in a category that is neither first nor last gets
                                // 6; in the last category it gets 5.
                                viewType = 6;
                            }
                            else if (isFirstValue && isLastValue && isLastCategory){
                                viewType = 5;
                            }
                            else if (isFirstValue){
                                viewType = 2;
                            }
                            else if (isLastCategory && isLastValue) {
                                // The last value of a multi-value last category gets 3, while the
                                // last value of any other category gets 4.
                                viewType = 3;
                            }else if ((isLastValue) ) {
                                viewType = 4;
                            }

                            DbProfileCategoryValueData appItem = new DbProfileCategoryValueData();
                            appItem.setCategoryId(category.getId());
                            appItem.setCategoryLabel(category.getName());
                            appItem.setSectionId(sectionId);
                            appItem.setSectionLabel(sectionLabel);
                            appItem.setUserId(MY_USER_ID);
                            appItem.setViewType(viewType);

                            appItem.setCategoryValueId(value.getCategoryValueId());
                            appItem.setIsMultiValue(isMultiValue);
                            appItem.setIsCurrent(AbstractDbModel.boolToByte(value.getIsCurrent()));
                            appItem.setText(value.getText());
                            appItem.setOrdinal(ordinal);
                            profileCategoryValuesToSave.add(appItem);
                            ordinal++;
                            valueIndex++;
                        }


                    }
                    categoryIndex++;
                } // Categories
            } // Sections


            // Clear the current user's stored items and store the new data
            daoSession.getDbProfileCategoryValueDao().queryBuilder()
                    .where(DbProfileCategoryValueDao.Properties.UserId.eq(MY_USER_ID))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();

            // Runs after the delete above, so the "me" rows left in the table are exactly the ones
            // built in this call.
            daoSession.getDbProfileCategoryValueDao().insertInTx(profileCategoryValuesToSave);

            // Observers of the PROFILE_CAT_VAL URI are told to reload once both the delete and the
            // insert have finished.
            context.getContentResolver().notifyChange(SrResource.PROFILE_CAT_VAL.getUri(), null);

        }else{
            Log.w("Profile Items was empty");
        }
    }


    /**
     * Take a list of SR profile items of the given user and store them in the database
     * as profile category values
     * @param userId
     * @param profileItems
     *
     */
    public void updateProfileCategoryValues(DaoSession daoSession, String userId, List<SrProfileItem> profileItems) {

        // A null list clears other users' rows and returns at once; an empty list also clears them
        // but falls through, inserting nothing and still sending the change notification.
        if ((profileItems == null) || profileItems.isEmpty()) {
            deleteOtherUsersProfileItems(daoSession);
            if (profileItems == null) {
                return;
            }
        }

        final LinkedList<DbProfileCategoryValueData> catValsToAdd = new LinkedList<>();
        int ordinal = 0;

        for (SrProfileItem item: profileItems) {
            // Unlike the current-user path, sections and categories come straight from the server
            // items, so their order here is the server's order.
            String sectionId = item.getSection().getSectionId();
            String sectionLabel = item.getSection().getName();
            int categoryIndex = 0;

            List<ProfileCategory> categories = item.getProfileCategories();
            for (ProfileCategory category: categories) {
                String categoryId = category.getCategory().getCategoryId();
                String categoryLabel = category.getCategory().getName();
                // Computed per server item, so categoryIndex and isLastCategory refer to the
                // categories within that one item.
                boolean  isLastCategory = categoryIndex == categories.size()-1? true: false;

                int valueIndex = 0;
                for (CategoryValue value: category.getCategoryValues()) {
                    boolean isLastValue = valueIndex == category.getCategoryValues().size()-1? true: false;
                    boolean isFirstValue = valueIndex == 0? true: false;

                    int viewType = 0;
                    // A single value gets 5 in the last category and 6 otherwise, as in the
                    // current-user path, so its category header shows.
                    if (isFirstValue && categoryIndex == 0) {
                        viewType = 1;
                    }
                    else if (isFirstValue && isLastValue){
                        if (isLastCategory)
                            viewType = 5;
                        else
                            viewType = 6;
                    }
                    else if (isFirstValue){
                        viewType = 2;
                    }
                    else if (isLastCategory && isLastValue){
                        viewType = 3;
                    }else if ((isLastValue) ) {
                        viewType = 4;
                    }

                    // TODO - need to know which categories are actually multi-value
                    DbProfileCategoryValueData cv = new DbProfileCategoryValueData();
                    cv.setCategoryId(categoryId);
                    cv.setCategoryLabel(categoryLabel);
                    cv.setSectionId(sectionId);
                    cv.setSectionLabel(sectionLabel);
                    // Rows take the caller's user id; the delete before the insert removes every
                    // row whose id is not "me", so only the latest other user's profile is kept.
                    cv.setUserId(userId);
                    cv.setViewType(viewType);

                    cv.setCategoryValueId(value.getCategoryValueId());
                    // Every row of another user is stored with the multi-value flag false,
                    // whatever the category.
                    cv.setIsMultiValue(AbstractDbModel.boolToByte(false));
                    cv.setIsCurrent(AbstractDbModel.boolToByte(value.getIsCurrent()));
                    cv.setText(value.getText());
                    cv.setOrdinal(ordinal);
                    catValsToAdd.add(cv);
                    valueIndex++;
                    ordinal++;

                } // Category Value

                categoryIndex++;
            } // SrProfileCategory
        } // Profile Items

        // Remove all stored profile items of users other than the current one
        deleteOtherUsersProfileItems(daoSession);

        // Insert the new profile items
        daoSession.getDbProfileCategoryValueDao().insertInTx(catValsToAdd);
        context.getContentResolver().notifyChange(SrResource.PROFILE_CAT_VAL.getUri(), null);
    }

    /**
     * Leaves the "me" rows alone and removes rows of every other user id in one bulk delete query.
     */
    private void deleteOtherUsersProfileItems(DaoSession daoSession) {
        daoSession.getDbProfileCategoryValueDao().queryBuilder()
                .where(DbProfileCategoryValueDao.Properties.UserId.notEq(MY_USER_ID))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }


    /**
     * When the asset cannot be read the error is logged and null is returned.
     */
    private ProfileSectionsModel parseHardcodedProfileSections(){
        ProfileSectionsModel model = null;
        try{
            model = JsonAssetsLoader.parseFile("ProfileSections.json", ProfileSectionsModel.class);
        } catch (IOException e) {
            Log.e("Failed to parse Sections Model");
        }
        return model;
    }

    /**
     * Every item and category is scanned without stopping, so when an id occurs more than once the
     * last match wins; when none match, the result is null.
     */
    private List<CategoryValue> getValuesForCategory(String categoryId,
                                                     List<SrProfileItem> items){

        List<CategoryValue> retItems = null;
        for (SrProfileItem item: items){
            for (ProfileCategory category : item.getProfileCategories()){
                if( category.getCategory().getCategoryId().equals(categoryId) ){
                    retItems = category.getCategoryValues();
                }
            }
        }
        return retItems;
    }


    /**
     * Throws the exception type from the v2 core package, unlike the v1 exception imported at the
     * top, so callers catch a different type here.
     */
    public void updateAboutText(String newAboutText) throws com.weldero.api.v2.core.exceptions.SrMessageProcessingException {

        // Sends the new text as an added item in category 31; the local record is changed only
        // after processMessage returns without throwing.
        EditableProfileItem profileItem = new EditableProfileItem();
        profileItem.setCategoryId(ABOUT_CATEGORY_ID);
        profileItem.setText(newAboutText);
        ProfileEditor profileEditor = new ProfileEditor();
        profileEditor.addAddItem(profileItem);


        // Make the request to the editProfile endpoint
        EditProfileItemRequest request = new EditProfileItemRequest(loginManager.getConfig());
        request.setProfileEditor(profileEditor);
        getMessageProcessor().processMessage(request);

        // Update the sqlite db
        DbUserDetailModel userModel = DbUserDetailModel.loadMe(daoMaster.newSession());
        // Loads the "me" user record and saves the text through two separate new sessions from
        // daoMaster.
        userModel.saveAboutText(context, daoMaster.newSession(), newAboutText);
    }


    /**
     * Re-sends an existing row's value marked as current, then copies its text into the local user
     * record when the row is a job title or employer.
     */
    public void makeCurrentItem(DbProfileCategoryValueData updateItem) throws SrMessageProcessingException {

        ProfileEditor profileEditor = new ProfileEditor();
        EditableProfileItem profileItem = new EditableProfileItem();
        // The row stores its category id as a string; Integer.valueOf throws NumberFormatException
        // if that string is not a number.
        profileItem.setCategoryId(Integer.valueOf(updateItem.getCategoryId()));
        profileItem.setCategoryValueId(updateItem.getCategoryValueId());
        profileItem.setText(updateItem.getText());
        profileItem.setIsCurrent(true);
        profileEditor.addAddItem(profileItem);

        // Make the request to the editProfile endpoint
        postEditProfile(profileEditor);
        // postEditProfile above has already run this same sync once before this call.
        syncMyProfileItems();

        // Also save category name info locally so that we can display it nicely on the UI
        DaoSession session = daoMaster.newSession();
        // The job title and employer are copied locally so they can be shown without a server
        // call; categories other than "57" and "32" change nothing here.
        DbUserDetailModel userModel = DbUserDetailModel.loadMe(session);

        if (updateItem.getCategoryId().equals(JOB_TITLE_CATEGORY_ID)) {
            userModel.getSrUser().setJobTitle(updateItem.getText());
            userModel.save(session);

        } else if (updateItem.getCategoryId().equals(ProfileManager.EMPLOYER_CATEGORY_ID)) {
            userModel.getSrUser().setEmployer(updateItem.getText());
            userModel.save(session);
        }
    }


    /**
     * Get a current profile for the current logged in user
     * @throws SrMessageProcessingException
     */
    private void syncMyProfileItems() throws SrMessageProcessingException{

        // Get the current user's detailed User Profile from the server:
        GetCurrentUserProfileRequest request = new GetCurrentUserProfileRequest(loginManager.getConfig())
                .withDetails(GetCurrentUserProfileRequest.ProfileDetails.FULL);
        // Asks for the FULL details level so the response carries the profile items needed to
        // rebuild the rows.
        GetCurrentUserProfileResponse response = messageProcessor.processMessage(request);
        // The user's profile items in this result become the input to
        // updateMyProfileCategoryValues, which rebuilds and stores the "me" rows.
        SrUser results = response.getResults();

        // Store it in the database
        this.updateMyProfileCategoryValues(daoMaster.newSession(), results.getProfileItems());

        // Broadcast that the dataset has changed
        context.getContentResolver().notifyChange(SrResource.PROFILE_CAT_VAL.getUri(), null);
    }

}
