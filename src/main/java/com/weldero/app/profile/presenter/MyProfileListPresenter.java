/*
 * Backs the current user's profile list. It keeps a current-user adapter bound to the view, loads
 * category values through a LoaderManager cursor loader, and handles per-row actions. Add and edit
 * clicks only build a ProfileSearchBoxModel and hand it to the view's search container. Delete and
 * make-current run a ProfileManager call on a ThreadUtil.bg task and post the outcome through
 * ThreadUtil.MAIN_HANDLER. It also tracks the row whose menu was last opened, so that a touch
 * scroll can close it.
 */
package com.weldero.app.profile.presenter;

import android.content.Context;
import android.widget.AbsListView;

import com.weldero.app.core.ViewPresenter;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.adapter.SimpleCursorLoaderCallbacks;
import com.weldero.app.core.adapter.SimpleObjectAdapter;
import com.weldero.app.profile.adapter.ProfileCategoryValuesListAdapter;
import com.weldero.app.profile.view.MyProfileListView;
import com.weldero.app.profile.view.ProfileCategoryValueRow;
import com.weldero.app.search.model.ProfileSearchBoxModel;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DbProfileCategoryValueData;
import com.weldero.data.manager.ProfileManager;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.manager.SrUserManager;
import com.weldero.data.model.DbUserDetailModel;
import com.weldero.data.query.QueryProfileCategoryValue;
import com.weldero.data.query.SrResource;

import javax.inject.Inject;

public class MyProfileListPresenter extends ViewPresenter<MyProfileListView>
        implements ProfileCategoryValueRow.CategoryValueRowListener, AbsListView.OnScrollListener {

    private static final AndroidLogger Log = AndroidLogger.get(MyProfileListPresenter.class);

    @Inject
    protected SrUserManager mUserManager;

    @Inject
    protected ProfileManager mProfileManager;

    /**
     * Set by registerMeLoader and released by unregisterMeLoader; it is null while nothing is
     * registered.
     */
    private SimpleObjectAdapter<DbUserDetailModel> mUserAdapter;

    /**
     * Loader id for the category value cursor. LoaderManager.initLoader reuses an existing loader
     * with the same id instead of creating a new one.
     */
    private static final int LOADER_CATEGORY_VALUES_ID = 4921701;
    private SimpleCursorLoaderCallbacks mCategoryValuesLoaderCallbacks;

    /**
     * The last row reported by onCabinetOpened. Only one row is tracked, and it is not cleared
     * when its menu is closed.
     */
    private ProfileCategoryValueRow mOpenedRow;

    @Inject
    protected MyProfileListPresenter(Context context) {

        super(context);
    }

    public void registerMeLoader() {

        // The view is cast to HasModel, so a view that does not implement it fails here with
        // ClassCastException.
        mUserAdapter = mUserManager.buildCurrentUserAdapter((HasModel) getView());
    }

    public void unregisterMeLoader() {

        // The null check makes a second call, or a call made without registerMeLoader, do nothing.
        if (mUserAdapter != null) {
            mUserAdapter.finish();
            mUserAdapter = null;
        }
    }

    public void registerCategoryValuesLoader(
            ProfileCategoryValuesListAdapter categoryValuesListAdapter) {

        mCategoryValuesLoaderCallbacks =
                new SimpleCursorLoaderCallbacks(getActivity(), Log,
                        categoryValuesListAdapter, SrResource.PROFILE_CAT_VAL.getUri());

        // The selection args from QueryProfileCategoryValue.argsForMe() are set before initLoader,
        // so the loader's query starts with them.
        mCategoryValuesLoaderCallbacks.setSelectionArgs(QueryProfileCategoryValue.argsForMe());

        getLoaderManager()
                .initLoader(LOADER_CATEGORY_VALUES_ID, null, mCategoryValuesLoaderCallbacks);
    }

    public void deleteProfileItemAsync(final DbProfileCategoryValueData categoryValueData) {

        // Success only hides loading; this method does not change the list rows itself.
        getView().showLoading();

        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {

                deleteProfileItem(categoryValueData);

                ThreadUtil.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {

                        // The view can be gone by the time the posted runnable runs, so the
                        // main-thread callbacks check getView() first.
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }
                });

            }

            @Override
            protected void onFailure(Throwable tr) throws Exception {

                ThreadUtil.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {

                        onDeleteProfileItemFailed(categoryValueData);
                    }
                });
            }
         });
    }

    /**
     * This does not call hideLoading itself. It hands the item to the view's
     * showDeleteFailedMessage, and nothing happens if the view is gone.
     */
    private void onDeleteProfileItemFailed(DbProfileCategoryValueData categoryValueData) {

        if (getView() != null) {

            mView.showDeleteFailedMessage(categoryValueData);
        }
    }

    private void deleteProfileItem(DbProfileCategoryValueData categoryValueData)
            throws com.weldero.api.v1.exceptions.SrMessageProcessingException {

        com.weldero.api.v2.model.ProfileEditor profileEditor =
                new com.weldero.api.v2.model.ProfileEditor();

        // The deletion is addressed by the category value id alone, and the editor holds no add
        // item.
        profileEditor.addDeleteItem(categoryValueData.getCategoryValueId());
        mProfileManager.postEditProfile(profileEditor);
    }

    @Override
    public void onAddCategoryValueClick(DbProfileCategoryValueData categoryValueData) {

        ProfileSearchBoxModel model = new ProfileSearchBoxModel();
        model.setCategoryLabel(categoryValueData.getCategoryLabel());
        model.setCategoryId(categoryValueData.getCategoryId());
        // Add sets type 5 with only the category label and id. The edit handler sets type 4 and
        // also fills in the value id and the text.
        model.setType(5);

        getView().showSearchContainer(model);
    }

    @Override
    public void onEditCategoryValueClick(DbProfileCategoryValueData categoryValueData) {

        ProfileSearchBoxModel model = new ProfileSearchBoxModel();
        model.setCategoryValueId(categoryValueData.getCategoryValueId());
        model.setCategoryId(categoryValueData.getCategoryId());
        model.setCategoryLabel(categoryValueData.getCategoryLabel());
        model.setType(4);
        model.setText(categoryValueData.getText());

        getView().showSearchContainer(model);
    }

    @Override
    public void onMakeCurrentClick(final DbProfileCategoryValueData model) {

        getView().showLoading();

        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {

                makeCurrentItem(model);

                ThreadUtil.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {

                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }
                });
            }

            @Override
            protected void onFailure(Throwable tr) throws Exception {

                ThreadUtil.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {

                        onMakeCurrentFailed();
                    }
                });
            }
        });
    }

    private void onMakeCurrentFailed() {

        // Loading is hidden before the toast, and the toast is shown even when the view is already
        // gone.
        if (getView() != null) {
            getView().hideLoading();
        }
        SrNotificationManager.toastOnMain(getContext(), "Failed to make current");
    }

    private void makeCurrentItem(DbProfileCategoryValueData model)
            throws com.weldero.api.v1.exceptions.SrMessageProcessingException {

        // Runs inside the background task from onMakeCurrentClick, so any exception from the
        // manager propagates out of runAndThrow.
        mProfileManager.makeCurrentItem(model);
    }

    @Override
    public void onDeleteCategoryValueClick(DbProfileCategoryValueData categoryValueData) {

        // Deletes at once without confirmation, through the same path as deleteProfileItemAsync.
        deleteProfileItemAsync(categoryValueData);
    }

    @Override
    public void onCabinetOpened(ProfileCategoryValueRow categoryValueRow) {

        // A newly opened row replaces the earlier one without closing it.
        mOpenedRow = categoryValueRow;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        switch (scrollState) {
            // Only a touch-driven scroll closes the open menu. Fling and idle states fall to the
            // default case and leave the menu open.
            case SCROLL_STATE_TOUCH_SCROLL:

                if (mOpenedRow != null) {

                    mOpenedRow.closeMenu();
                }

                break;

            default: break;
        }
    }

    /**
     * Required by AbsListView.OnScrollListener; the per-item scroll positions are not used.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) { }
}
