/*
 * Marked deprecated; holds the connection being edited and its edit state for a connection
 * activity. A work-in-progress connection is either started fresh or loaded in the background.
 * Edits pass a lock check, set the state to DIRTY and can announce a ConnectionUpdatedEvent on a
 * named bus. resolveConnection then saves in the background, asks for category values, or simply
 * closes. Separately, a cursor loader fills a map from category element id to category model.
 * Background results are posted to the main handler before they touch fields or the activity.
 */
package com.weldero.app.connection.controller;

import android.content.Context;

import com.weldero.api.v2.model.category.SrCategoryValue;
import com.weldero.api.v2.model.connection.SrConnection;
import com.weldero.app.connection.activity.DeprConnectionActivity;
import com.weldero.app.core.BusStation;
import com.weldero.app.core.adapter.SimpleCursorLoaderCallbacks;
import com.weldero.app.core.controller.SrActivityController;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbCategoryDao;
import com.weldero.data.dao.DbCategoryData;
import com.weldero.data.manager.SrConnectionManager;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.model.DbCategoryModel;
import com.weldero.data.query.SrCursor;
import com.weldero.data.query.SrResource;
import com.squareup.otto.Bus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@Deprecated
public class DeprConnectionActivityController extends SrActivityController<DeprConnectionActivity> {

    private static final AndroidLogger Log =
            AndroidLogger.get(DeprConnectionActivityController.class);

    public static Bus bus() {
        return BusStation.bus("ConnectionEditBus");
    }

    /**
     * Stays null until registerCategoryLoader runs. getCategory and getValueToCategoryMap
     * dereference it, so that call must come first.
     */
    private CategoryParser categoryParser;

    @Inject protected SrConnectionManager mConnectionManager;
    @Inject protected DaoMaster mDaoMaster;

    protected SrConnection mWipConnection;
    /**
     * Starts null, and resolveConnection switches on it. One of initWipConnection,
     * loadExistingConnectionAsync or setEditStatus must therefore run first, because a switch on a
     * null enum throws NullPointerException.
     */
    protected EditStatus mEditStatus = null;

    public static final String ARG_SECTION_ID = "section_id";

    public DeprConnectionActivityController(DeprConnectionActivity activity) {
        super(activity);
    }

    /**
     * Replaces any current connection with a new one and warns if one existed. A null sectionId
     * leaves the section unset. The state becomes DIRTY at once, so resolving even an untouched
     * new connection takes the save path.
     */
    public void initWipConnection(String sectionId, boolean isPinned) {

        if (mWipConnection != null) {
            Log.w("Abandoning wip connection: %s %s",
                    mWipConnection.getId(), mWipConnection.getLabel());
        }

        mWipConnection = new SrConnection();

        if (sectionId != null) {
            mWipConnection.setSectionId(sectionId);
        }

        mWipConnection.setIsPinned(isPinned);
        mEditStatus = EditStatus.DIRTY;
    }

    public void loadExistingConnectionAsync(final String connectionId) {
        // Locking before the load starts makes every guarded edit a no-op until the result is
        // posted back. This keeps edits from landing on a connection that is about to be replaced.
        mEditStatus = EditStatus.LOCKED;
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                final SrConnection connection = mConnectionManager.readConnection(connectionId);
                // Both outcomes are posted to the main handler, so the field updates and fragment
                // changes run on the main thread.
                ThreadUtil.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        onExistingConnectionLoaded(connection);
                    }
                });
            }

            @Override
            protected void onFailure(Throwable tr) throws Exception {
                super.onFailure(tr);
                ThreadUtil.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        onExistingConnectionFailed();
                    }
                });
            }
        });
    }

    private void onExistingConnectionLoaded(SrConnection connection) {
        mWipConnection = connection;
        mEditStatus = EditStatus.CLEAN;
        getActivity().showEditConnectionFragment();
    }

    /**
     * The status is left LOCKED here; the activity closes right after the toast.
     */
    private void onExistingConnectionFailed() {
        SrNotificationManager.toastOnMain(getActivity(),
                "An error occurred while loading the connection, try again");
        getActivity().finish();
    }

    /**
     * Returns the locked state, but also logs if locked
     */
    public boolean checkLock() {
        // Mutators use this as a guard, and a true result makes each of them skip its change.
        boolean locked = EditStatus.LOCKED == mEditStatus;

        if (locked) {
            Log.wtf("Connection is locked");
        }

        return locked;
    }

    public void markDirty() {
        markDirty(true);
    }

    /**
     * Has no effect while LOCKED. The label and alert-range setters pass notify=false, which marks
     * the state without posting an update event.
     */
    public void markDirty(boolean notify) {
        if (!checkLock()) {
            mEditStatus = EditStatus.DIRTY;
            if (notify) {
                postConnectionUpdated();
            }
        }
    }

    public void addCriterion(SrCategoryValue selection) {
        if (!checkLock()) {
            getWipConnection().addCriterion(selection);
            markDirty();
        }
    }

    /**
     * List.remove matches by equals. The state is marked dirty even when nothing matched, so a
     * failed removal still counts as an edit.
     */
    public void removeCategoryValue(SrCategoryValue value) {

        if (!checkLock()) {

            List<SrCategoryValue> catVals = getWipConnection().getCategoryValues();

            if (catVals == null) {
                Log.wtf("Null cat vals");
            } else {

                if (!catVals.remove(value)) {
                    Log.wtf("Failed to remove value: %s", value.getLabel());
                }

                markDirty();
            }
        }
    }

    /**
     * DIRTY with a null or empty value list shows a dialog instead of saving, for example for a
     * new connection with no criteria added. CLEAN and LOCKED both close the activity without
     * saving.
     */
    public void resolveConnection() {
        switch (mEditStatus) {
            case DIRTY:
                if (getCategoryValues() == null || getCategoryValues().isEmpty()) {
                    getActivity().showNoCategoryValuesDialog();
                } else {
                    sendConnectionAsync();
                }
                break;
            case CLEAN:
                Log.d("Connection clean, not resolving");
                getActivity().finish();
                break;
            case LOCKED:
                Log.w("Connection locked, not resolving");
                getActivity().finish();
                break;
            default:
                Log.wtf("Unreachable");
                break;
        }
    }

    /**
     * Locks before posting, so edits made during the save are refused. On success the returned
     * connection replaces the local one and the state becomes CLEAN before the activity closes. On
     * failure the state returns to DIRTY and the loading view is hidden so the user can retry.
     */
    public void sendConnectionAsync() {
        mEditStatus = EditStatus.LOCKED;
        getActivity().showLoadingFragment();

        ThreadUtil.bg(new RunnableCatcher(Log) {

            @Override
            protected void runAndThrow() throws Exception {
                final SrConnection connection = mConnectionManager.postConnection(mWipConnection);
                ThreadUtil.MAIN_HANDLER.post(new RunnableCatcher(Log) {
                    @Override
                    protected void runAndThrow() throws Exception {
                        mWipConnection = connection;
                        mEditStatus = EditStatus.CLEAN;
                        getActivity().finish();
                    }
                });
            }

            @Override
            protected void onFailure(Throwable tr) throws Exception {
                super.onFailure(tr);
                ThreadUtil.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        mEditStatus = EditStatus.DIRTY;
                        getActivity().hideLoadingFragment();
                        SrNotificationManager.toastOnMain(getContext(),
                                "Failed to save the Connection, try again");
                    }
                });
            }
        });
    }

    public void setConnectionLabel(String label) {
        if (!checkLock()) {
            Log.d("Setting label to %s", label);
            getWipConnection().setLabel(label);
            markDirty(false);
        }
    }

    /**
     * Null values and values equal to the current range are ignored. A change marks the state
     * dirty only while the alert flag is on. For example, changing 500 to 1000 with alerts off
     * stores 1000 but leaves the status as it was.
     */
    public void setAlertRange(Integer meters) {
        if (meters != null && !meters.equals(getWipConnection().getAlertRange())) {
            getWipConnection().setAlertRange(meters);
            if (isAlert()) {
                markDirty(false);
            }
        }
    }

    /**
     * A null flag counts as false, so a connection whose flag was never set reads as not alerting.
     * isPinned follows the same rule.
     */
    public boolean isAlert() {
        Boolean isAlert = getWipConnection().getIsAlert();
        return isAlert != null && isAlert;
    }

    public boolean isPinned() {
        Boolean isPinned = getWipConnection().getIsPinned();
        return isPinned != null && isPinned;
    }

    /**
     * Setting the value the connection already has does nothing, so repeated requests for the same
     * state post no events.
     */
    public void setIsAlert(boolean isAlert) {
        if (!checkLock() && isAlert() != isAlert) {
            getWipConnection().setIsAlert(isAlert);
            markDirty();
        }
    }

    public void setIsPinned(boolean isPinned) {
        if (!checkLock() && isPinned() != isPinned) {
            getWipConnection().setIsPinned(isPinned);
            markDirty();
        }
    }

    /**
     * Calls checkLock only for its log line; the connection is returned even while locked.
     */
    public SrConnection getWipConnection() {
        checkLock();
        return mWipConnection;
    }

    private void postConnectionUpdated() {
        BusStation.postMain(bus(), new ConnectionUpdatedEvent());
    }

    public void registerCategoryLoader() {
        // The loader id is the hashCode of the CATEGORY resource's string form, so it is the same
        // value on every call.
        categoryParser = new CategoryParser(getActivity());
        getActivity().getSupportLoaderManager()
                .initLoader(SrResource.CATEGORY.toString().hashCode(),
                        null,
                        categoryParser);
    }

    /**
     * A null id is logged and returns null. Other ids go to the parser, which converts non-String
     * ids with toString, so an id given as the number 42 looks up the key "42".
     */
    public DbCategoryModel getCategory(Object categoryId) {

        DbCategoryModel model;

        if (categoryId == null) {
            Log.wtf("Can't lookup null category id");
            model = null;
        } else {
            model = categoryParser.get(categoryId);
        }

        return model;
    }

    /**
     * Returns null both when there is no connection yet and when the connection has no value list.
     */
    public List<SrCategoryValue> getCategoryValues() {
        return getWipConnection() == null ? null : getWipConnection().getCategoryValues();
    }

    /**
     * Returns the parser's current map. It is null before the first parse and after clearData.
     */
    public Map<String, DbCategoryModel> getValueToCategoryMap() {
        return categoryParser.getCategoryMap();
    }

//---
// Inner Classes
//---

    public static class ConnectionUpdatedEvent {

    }

    public enum EditStatus {
        CLEAN, DIRTY, LOCKED
    }

    /**
     * Rebuilds the category map from each loaded cursor and then posts a ConnectionUpdatedEvent,
     * so listeners learn that category lookups have changed.
     */
    private class CategoryParser extends SimpleCursorLoaderCallbacks.SimpleCursorParser {

        private Map<String, DbCategoryModel> categoryMap;

        public CategoryParser(Context context) {
            super(context, Log, SrResource.CATEGORY.getUri());
        }

        @Override
        protected void clearData() {
            categoryMap = null;
        }

        @Override
        protected void parseData(SrCursor cursor) {

            // A new map is built on each load rather than cleared in place. A map handed out
            // earlier by getCategoryMap therefore keeps its old contents.
            categoryMap = new HashMap<>();

            DbCategoryDao dao = mDaoMaster.newSession().getDbCategoryDao();

            // Walks every row from the first. On an empty cursor moveToFirst returns false, and
            // the map stays empty.
            for (boolean more = cursor.moveToFirst(); more; more = cursor.moveToNext()) {

                DbCategoryData data = dao.readEntity(cursor, 0);

                // Only category rows enter the map, keyed by element id, and a repeated id keeps
                // the later row. Section rows are skipped, and any other type is logged as
                // unexpected.
                if (DbCategoryModel.TYPE_CATEGORY.equals(data.getType())) {
                    String categoryElementId = data.getElementId();
                    DbCategoryModel categoryModel = DbCategoryModel.from(data);

                    Log.v("Category Element ID [%s] Category Model [%s]",
                            categoryElementId, categoryModel);

                    categoryMap.put(categoryElementId, categoryModel);
                } else if ("section".equals(data.getType())) {
                    Log.v("skipping section: %s", data.getLabel());
                } else {
                    Log.wtf("Unexpected type: %s", data.getType());
                }
            }

            Log.d("Parsed categories");
            // Posted after the map is complete, so listeners that react can already look
            // categories up.
            postConnectionUpdated();
        }

        public DbCategoryModel get(Object categoryId) {

            DbCategoryModel model;

            // The map is null before the first parse and after clearData, and every lookup then
            // returns null.
            if (categoryMap == null) {
                Log.w("Not categories found");
                model = null;
            } else {

                Object o;

                if (!(categoryId instanceof String)) {
                    o = categoryId.toString();
                } else {
                    o = categoryId;
                }

                model = categoryMap.get(o);
            }

            return model;
        }

        public Map<String, DbCategoryModel> getCategoryMap() {
            return categoryMap;
        }
    }

    /**
     * These setters bypass checkLock and post no event. They replace the state, the manager or the
     * connection directly.
     */
    public void setEditStatus(EditStatus editStatus) {
        mEditStatus = editStatus;
    }

    public void setConnectionManager(SrConnectionManager connectionManager) {
        mConnectionManager = connectionManager;
    }

    public void setConnection(SrConnection srConnection) {
        mWipConnection = srConnection;
    }
}
