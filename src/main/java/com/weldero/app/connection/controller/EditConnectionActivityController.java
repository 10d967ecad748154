/*
 * Holds the connection being edited in EditConnectionActivity and tracks whether it is unchanged,
 * edited or being sent, so the edit screens change it through one place. The connection is loaded
 * through an ObservableObjectAdapter that reuses any in-memory copy. Edits go through
 * lock-checking mutators that mark the state DIRTY and may post ConnectionUpdatedEvent on bus().
 * resolveConnection either sends the connection in the background or closes the activity.
 * Alongside this, a cursor loader parses category rows into a map from element id to
 * DbCategoryModel, so registerCategoryLoader must run before the category lookups.
 */
package com.weldero.app.connection.controller;

import android.content.Context;

import com.weldero.api.v2.model.category.SrCategoryValue;
import com.weldero.api.v2.model.connection.SrConnection;
import com.weldero.app.connection.activity.EditConnectionActivity;
import com.weldero.app.core.BusStation;
import com.weldero.app.core.adapter.ObservableObjectAdapter;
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

public class EditConnectionActivityController extends SrActivityController<EditConnectionActivity> {
    private final static AndroidLogger Log = AndroidLogger.get(EditConnectionActivityController.class);

    public static final String ARG_SECTION_ID = "section_id";

    /**
     * Empty marker posted on bus() after a notifying edit and again once categories have been
     * parsed.
     */
    public static class ConnectionUpdatedEvent {
    }

    public static Bus bus() {
        return BusStation.bus("ConnectionEditBus");
    }

    /**
     * Enum to describe the edit status of a connection, it can be
     * - clean (no local updates),
     * - dirty (local updates)
     * - locked (the connection has been sent to the server and is resolving)
     */
    public enum EditStatus {
        CLEAN,
        DIRTY,
        LOCKED
    }

    @Inject
    protected SrConnectionManager mConnectionManager;

    @Inject
    protected DaoMaster mDaoMaster;

    /**
     * Connection that is being worked on
     */
    protected SrConnection mWipConnection;

    /**
     * Starts CLEAN, so closing before any edit finishes without sending; sendConnectionAsync and
     * setEditStatus are the only places that set LOCKED.
     */
    protected EditStatus mEditStatus = EditStatus.CLEAN;

    private ObservableObjectAdapter<SrConnection> mConnectionAdapter;

    private CategoryParser categoryParser;

    public EditConnectionActivityController(EditConnectionActivity activity) {
        super(activity);
    }

    public void registerConnectionObjectAdapter() {
        mConnectionAdapter = new ObservableObjectAdapter<SrConnection>(buildConnectionObjectObserver()) {
            @Override
            protected SrConnection syncObject() throws Exception {
                // Returning the in-memory copy keeps unsaved edits when the adapter syncs again;
                // the stored connection is read by the activity's connection id only while no copy
                // is held.
                if (mWipConnection != null) {
                    return mWipConnection;
                } else {
                    return mConnectionManager.readConnection(getActivity().getConnectionId());
                }
            }
        };
    }

    private ObservableObjectAdapter.ObjectAdapterObserver<SrConnection> buildConnectionObjectObserver() {
        return new ObservableObjectAdapter.ObjectAdapterObserver<SrConnection>() {
            @Override
            public void onStartLoading() {
                getActivity().showLoading();
            }

            @Override
            public void onFinishLoading(SrConnection srConnection) {
                // The loaded connection becomes the working copy before the edit fragment is
                // shown, so that fragment finds it through getWipConnection.
                mWipConnection = srConnection;
                getActivity().showEditConnectionFragment();
                getActivity().hideLoading();
            }

            @Override
            public void onErrorLoading() {
                // A failed load shows a toast and closes the activity instead of showing the edit
                // fragment.
                SrNotificationManager.toastOnMain(getActivity(),
                        "An error occurred while loading the connection, try again");
                getActivity().finish();
            }
        };
    }

    /**
     * Check whether the connection is locked, logging if it is
     */
    public boolean checkLock() {
        // The lock-checking mutators call this first; an edit attempted while LOCKED is logged at
        // wtf level and dropped.
        if (EditStatus.LOCKED == mEditStatus) {
            Log.wtf("Connection is locked");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Mark the connection as having local updates
     */
    public void markDirty() {
        markDirty(true);
    }

    /**
     * The no-argument form notifies; passing false still marks DIRTY but posts no
     * ConnectionUpdatedEvent, as the label and alert-range setters do. While LOCKED the status is
     * left as it is.
     */
    public void markDirty(boolean notify) {
        if (!this.checkLock()) {
            mEditStatus = EditStatus.DIRTY;
            if(notify) {
                postConnectionUpdated();
            }
        }
    }

    /**
     * Add a selection to the criteria of the current connection
     */
    public void addCriterion(SrCategoryValue selection) {
        if (!this.checkLock()) {
            getWipConnection().addCriterion(selection);
            markDirty();
        }
    }

    public void removeCategoryValue(SrCategoryValue value) {
        if (!this.checkLock()) {
            // Removal matches by the list's equals; a value not found is logged, but the
            // connection is still marked dirty.
            final List<SrCategoryValue> catVals = getWipConnection().getCategoryValues();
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
     * "Save" the connection
     */
    public void resolveConnection() {
        // DIRTY with at least one category value sends. DIRTY with none shows a dialog and stays
        // DIRTY so values can be added. CLEAN and LOCKED just close the activity, so a send
        // already in flight is not started again.
        switch (mEditStatus) {
            case DIRTY:
                if(getCategoryValues() == null || getCategoryValues().isEmpty()) {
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
        }
    }

    public void sendConnectionAsync() {
        // Locking before the background call makes the lock-checking edits no-ops while the
        // request runs.
        mEditStatus = EditStatus.LOCKED;
        getActivity().showLoading();

        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                // The post runs off the main thread. On the main handler, the server's returned
                // copy then replaces the working copy, the status returns to CLEAN and the
                // activity closes.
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
                // On failure the status goes back to DIRTY on the main handler, so a later
                // resolveConnection sends again.
                super.onFailure(tr);
                ThreadUtil.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        mEditStatus = EditStatus.DIRTY;
                        getActivity().hideLoading();
                        SrNotificationManager.toastOnMain(getContext(), "Failed to save the Connection, try again");
                    }
                });
            }
        });
    }

    public void setConnectionLabel(String label) {
        if (!this.checkLock()) {
            Log.d("Setting label to %s", label);
            getWipConnection().setLabel(label);
            markDirty(false);
        }
    }

    public void setAlertRange(Integer meters) {
        // Ignored while LOCKED, for null, or when unchanged. For example, with a stored range of
        // 500, setAlertRange(500) returns here and leaves the status alone.
        if (this.checkLock() || meters == null || meters.equals(getWipConnection().getAlertRange())) {
            return;
        }

        getWipConnection().setAlertRange(meters);

        //  Only dirty if this connection is part of an alert
        if(isAlert()) markDirty(false);
    }

    public boolean isAlert() {
        final Boolean isAlert = getWipConnection().getIsAlert();
        // A null flag from the connection counts as false, here and in isPinned.
        return isAlert != null && isAlert;
    }

    public boolean isPinned() {
        final Boolean isPinned = getWipConnection().getIsPinned();
        return isPinned != null && isPinned;
    }

    public void setIsAlert(boolean isAlert) {
        if (!this.checkLock()) {
            // Only a real change marks dirty; for example, setIsAlert(true) on a connection that
            // is already an alert does nothing.
            if ((isAlert() != isAlert)) {
                getWipConnection().setIsAlert(isAlert);
                markDirty();
            }
        }
    }

    public void setIsPinned(boolean isPinned) {
        if (!this.checkLock()) {
            if ((isPinned() != isPinned)) {
                getWipConnection().setIsPinned(isPinned);
                markDirty();
            }
        }
    }

    public SrConnection getWipConnection() {
        // The lock check here only logs. The working copy is returned even while LOCKED, and is
        // null until loading finishes or setConnection is called.
        checkLock();
        return mWipConnection;
    }

    private void postConnectionUpdated() {
        BusStation.postMain(bus(), new ConnectionUpdatedEvent());
    }

    public void registerCategoryLoader() {
        categoryParser = new CategoryParser(getActivity());
        // The loader id is the hash of the CATEGORY resource name, so repeat registrations use the
        // same id, which initLoader treats as the existing loader.
        getActivity().getSupportLoaderManager().initLoader(SrResource.CATEGORY.toString().hashCode(), null, categoryParser);
    }

    /**
     * Returns null for a null id, and also, through CategoryParser.get, while no category data has
     * been parsed.
     */
    public DbCategoryModel getCategory(Object categoryId) {
        if (categoryId == null) {
            Log.wtf("Can't lookup null category id");
            return null;
        }
        return categoryParser.get(categoryId);
    }

    /**
     * Get the selected category values for this connection, or {@code null} if there is no connection
     */
    public List<SrCategoryValue> getCategoryValues() {
        // While LOCKED, each getWipConnection call here logs through checkLock, yet the values are
        // still returned.
        return getWipConnection() == null ? null : getWipConnection().getCategoryValues();
    }

    public Map<String, DbCategoryModel> getValueToCategoryMap() {
        // This is the parser's own map, replaced on each parse and null before the first parse or
        // after clearData.
        return categoryParser.getCategoryMap();
    }

    /**
     * These setters skip the lock check and the notification, writing state directly.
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

    /**
     * Fills categoryMap from the CATEGORY cursor in parseData and empties it in clearData; both
     * are SimpleCursorParser callbacks.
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
            // A fresh map is built for each cursor, so rows no longer in the data don't survive a
            // reload.
            categoryMap = new HashMap<String, DbCategoryModel>();
            // One DAO session is opened per parse and reused for every row; each entity is read
            // starting at column 0 of the current row.
            final DbCategoryDao dao = mDaoMaster.newSession().getDbCategoryDao();
            for (boolean cursorValid = cursor.moveToFirst(); cursorValid; cursorValid = cursor.moveToNext()) {
                final DbCategoryData data = dao.readEntity(cursor, 0);
                // Only category rows enter the map; section rows are skipped and any other type is
                // logged. When two category rows share an element id, the later row wins.
                if (DbCategoryModel.TYPE_CATEGORY.equals(data.getType())) {
                    final String categoryElementId = data.getElementId();
                    final DbCategoryModel categoryModel = DbCategoryModel.from(data);
                    Log.v("Category Element ID [%s] Category Model [%s]", categoryElementId, categoryModel);
                    categoryMap.put(categoryElementId, categoryModel);
                } else if ("section".equals(data.getType())) {
                    Log.v("skipping section: %s", data.getLabel());
                } else {
                    Log.wtf("Unexpected type: %s", data.getType());
                }
            }
            // Once the whole cursor is in the map, the same ConnectionUpdatedEvent used for edits
            // is posted.
            Log.d("Parsed categories");
            //  Notify the editor that categories are available
            postConnectionUpdated();
        }

        public DbCategoryModel get(Object categoryId) {
            if (categoryMap == null) {
                Log.w("Not categories found");
                return null;
            }

            // Keys are strings, so other ids go through toString; for example, an Integer 42 looks
            // up "42".
            if (!(categoryId instanceof String)) {
                categoryId = categoryId.toString();
            }

            return categoryMap.get(categoryId);
        }

        public Map<String, DbCategoryModel> getCategoryMap() {
            return categoryMap;
        }
    }
}
