/*
 * Drives the profile-item entry screen. Add and edit requests each show the view's loading state,
 * then build a ProfileEditor inside a ThreadUtil.bg task and send it with
 * ProfileManager.postEditProfile. The outcome is posted through ThreadUtil.MAIN_HANDLER: success
 * switches the view to the profile list, and failure shows a toast and returns the view to the
 * search container. The managers are filled in by member injection after the constructor runs.
 */
package com.weldero.app.profile.presenter;

import android.content.Context;

import com.weldero.api.v2.model.EditableProfileItem;
import com.weldero.app.core.ViewPresenter;
import com.weldero.app.profile.view.MyProfileContainer;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.ProfileManager;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.manager.SrUserManager;

import javax.inject.Inject;

public class MyProfileContainerPresenter extends ViewPresenter<MyProfileContainer> {

    private static final AndroidLogger Log = AndroidLogger.get(MyProfileContainerPresenter.class);

    @Inject
    protected ProfileManager mProfileManager;

    @Inject
    protected SrUserManager mUserManager;

    /**
     * Only the Context goes through the constructor. mProfileManager and mUserManager are assigned
     * afterwards by the inject adapter's injectMembers, so they are still null inside this
     * constructor.
     */
    @Inject
    protected MyProfileContainerPresenter(Context context) {

        super(context);
    }

    public void addProfileItemAsync(final String categoryId, final String text) {

        // Loading is shown before the task is queued, and each outcome then moves the view to
        // another state on the main handler.
        getView().showLoading();

        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {

                addProfileItem(categoryId, text);

                // Android views must be touched from the main thread, so the result is posted
                // instead of being handled on the background task.
                ThreadUtil.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {

                        onProfileItemUpdated();
                    }
                });
            }

            @Override
            protected void onFailure(Throwable tr) throws Exception {

                ThreadUtil.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {

                        onProfileItemUpdateFailed();
                    }
                });
            }
        });
    }

    private void onProfileItemUpdateFailed() {

        // A failure is reported with a toast and puts the view back on the search container
        // instead of the list.
        SrNotificationManager.toastOnMain(getContext(), "Failed to save Profile Item");
        getView().showSearchContainer();
    }

    private void onProfileItemUpdated() {

        getView().showProfileList();
    }

    private void addProfileItem(final String categoryId, final String text)
            throws com.weldero.api.v1.exceptions.SrMessageProcessingException {

        EditableProfileItem item = new EditableProfileItem();
        // Integer.valueOf throws NumberFormatException for a null or non-numeric id, so "12" gives
        // 12 but "abc" throws. That exception leaves runAndThrow by the same route as a failed
        // post.
        item.setCategoryId(Integer.valueOf(categoryId));
        item.setText(text);

        com.weldero.api.v2.model.ProfileEditor profileEditor =
                new com.weldero.api.v2.model.ProfileEditor();

        profileEditor.addAddItem(item);
        mProfileManager.postEditProfile(profileEditor);
    }

    public void editProfileItemAsync(final String oldCategoryValueId, final String categoryId, final String text) {

        getView().showLoading();

        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {

                editProfileItem(oldCategoryValueId, categoryId, text);

                ThreadUtil.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {

                        onProfileItemUpdated();
                    }
                });
            }

            @Override
            protected void onFailure(Throwable tr) throws Exception {

                ThreadUtil.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {

                        onProfileItemUpdateFailed();
                    }
                });
            }

        });
    }

    private void editProfileItem(final String oldCategoryValueId, final String categoryId, final String text)
            throws com.weldero.api.v1.exceptions.SrMessageProcessingException {

        EditableProfileItem profileItem = new EditableProfileItem();
        profileItem.setCategoryId(Integer.valueOf(categoryId));
        profileItem.setText(text);

        com.weldero.api.v2.model.ProfileEditor profileEditor =
                new com.weldero.api.v2.model.ProfileEditor();

        profileEditor.addAddItem(profileItem);
        // An edit is sent as one request that holds an add of the new text and a delete of
        // oldCategoryValueId, not as an in-place update.
        profileEditor.addDeleteItem(oldCategoryValueId);
        mProfileManager.postEditProfile(profileEditor);
    }
}
