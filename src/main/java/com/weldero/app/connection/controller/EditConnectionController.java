/*
 * Backs the edit fragment by forwarding changes and queries to the activity's
 * EditConnectionActivityController, which owns the working connection and its edit status. Getters
 * cover a connection that has not loaded yet by returning null, false or DYNAMIC.
 */
package com.weldero.app.connection.controller;

import com.weldero.api.v2.model.category.SrCategoryValue;
import com.weldero.api.v2.model.connection.SrConnection;
import com.weldero.app.connection.fragment.EditConnectionFragment;
import com.weldero.app.connection.view.ConnectionCategoryValuesLayout;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.manager.SrConnectionManager;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

/**
 * Controller for the Edit page where the connection is proposed, reviewed, etc.  Almost all functionality
 * is bubbled up to the parent EditConnectionActivity which owns the connection and coordinates saving and
 * resolving it
 */
public class EditConnectionController extends SrFragmentController<EditConnectionFragment> implements ConnectionCategoryValuesLayout.CategoryValuesListener {
    private final static AndroidLogger Log = AndroidLogger.get(EditConnectionController.class);

    @Inject
    protected SrConnectionManager connectionManager;

    private final EditConnectionActivityController mActivityController;

    public static final String ARG_CATEGORY_ID = "category_id";

    public EditConnectionController(EditConnectionFragment fragment) {
        super(fragment);

        // Resolved once in the constructor, so the fragment must already be attached to an
        // EditConnectionActivity whose controller exists.
        mActivityController = getFragment().getEditConnectionActivity().getController();
    }

    public String getCategoryId() {
        // Both id getters return null when the fragment has no arguments bundle.
        return getFragment().getArguments() == null ? null : getFragment().getArguments().getString(ARG_CATEGORY_ID);
    }

    public String getSectionId() {
        return getFragment().getArguments() == null ? null : getFragment().getArguments().getString(EditConnectionActivityController.ARG_SECTION_ID);
    }

    public Bus getBus() {
        return connectionManager.getBus();
    }

    public void setAlertRange(Integer meters) {
        mActivityController.setAlertRange(meters);
    }

    public void setIsPinned(boolean isPinned) {
        mActivityController.setIsPinned(isPinned);
    }

    /**
     * The range is set first because setAlertRange only marks dirty when the connection is already
     * an alert. When turning an alert on with 200 meters, the range is stored quietly and
     * setIsAlert then marks dirty and posts the update. A null meters value leaves the range
     * unchanged.
     */
    public void setIsAlert(boolean isAlert, Integer meters) {
        mActivityController.setAlertRange(meters);
        mActivityController.setIsAlert(isAlert);
    }

    public Integer getAlertRange() {
        return mActivityController.getWipConnection() == null ? null : mActivityController.getWipConnection().getAlertRange();
    }

    public boolean getIsPinned() {
        if (mActivityController.getWipConnection() == null) {
            return false;
        }
        Boolean isPinned = mActivityController.getWipConnection().getIsPinned();
        return isPinned != null && isPinned;
    }

    public boolean getIsAlert() {
        if (mActivityController.getWipConnection() == null) {
            return false;
        } else {
            Boolean isAlert = mActivityController.getWipConnection().getIsAlert();
            return isAlert != null && isAlert;
        }
    }

    public void setConnectionLabel(String label, boolean redirect) {
        mActivityController.setConnectionLabel(label);
    }

    public String getConnectionLabel() {
        return mActivityController.getWipConnection() == null ? null : mActivityController.getWipConnection().getLabel();
    }

    /**
     * Method for proposing a Connection Label.
     * @return The generated Label. May be <code>null</code> if no category
     * values are to be found.
     */
    public String generateLabel() {
        // Joins the value labels in list order with " and ": Red, Blue and Green give "Red and
        // Blue and Green"; a null or empty list gives null.
        String label = null;
        List<SrCategoryValue> categoryValues = mActivityController.getCategoryValues();
        if (categoryValues != null) {
            for (SrCategoryValue value : categoryValues) {
                if (label == null) {
                    label = value.getLabel();
                } else {
                    label += " and ";
                    label += value.getLabel();
                }
            }
        }
        return label;
    }

    public SrConnection.Type getConnectionType() {
        return mActivityController.getWipConnection() == null ? SrConnection.Type.DYNAMIC :
                mActivityController.getWipConnection().getType();
    }

    @Override
    public void onRemoveCategoryValueClick(SrCategoryValue categoryValue) {
        // The activity controller ignores the removal while the connection is locked.
        mActivityController.removeCategoryValue(categoryValue);
    }

    public void onDoneBarClick() {
        // Done sends the connection only if it has edits and at least one category value;
        // otherwise the activity controller shows a dialog or closes the screen.
        mActivityController.resolveConnection();
    }
}
