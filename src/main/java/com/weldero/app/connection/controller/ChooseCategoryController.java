/*
 * Creates a new connection from a tapped category and the value label held by the fragment. The
 * click builds a pinned, non-alert connection labelled with that text. Its single criterion pairs
 * the same label with the tapped category's element id. The connection is then posted on a
 * background thread through the injected connection manager, so mConnectionManager must be
 * injected before any click arrives.
 */
package com.weldero.app.connection.controller;

import com.weldero.api.v2.model.category.SrCategoryValue;
import com.weldero.api.v2.model.connection.SrConnection;
import com.weldero.app.connection.fragment.ChooseCategoryFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.SrConnectionManager;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.model.DbCategoryModel;

import javax.inject.Inject;

public class ChooseCategoryController extends AbsCategoryController<ChooseCategoryFragment> {

    private static final AndroidLogger Log =
            AndroidLogger.get(ChooseCategoryController.class);

    @Inject
    protected SrConnectionManager mConnectionManager;

    public ChooseCategoryController(ChooseCategoryFragment fragment) {
        super(fragment);
    }

    @Override
    protected void onCategoryClick(DbCategoryModel categoryModel) {

        final String valueLabel = getFragment().getValueLabel();

        SrConnection connection = new SrConnection();
        connection.setIsPinned(true);
        connection.setIsAlert(false);
        connection.setLabel(valueLabel);

        SrCategoryValue categoryValue = new SrCategoryValue();
        categoryValue.setLabel(valueLabel);
        categoryValue.setCategoryId(categoryModel.getData().getElementId());

        connection.addCriterion(categoryValue);

        createNewConnectionAsync(connection);
    }

    private void createNewConnectionAsync(final SrConnection connection) {
        ThreadUtil.bg(new RunnableCatcher(Log) {

            @Override
            protected void runAndThrow() throws Exception {
                mConnectionManager.postConnection(connection);
                // finish is reached only when postConnection returns without throwing. Otherwise
                // onFailure runs the base handling and shows a toast, and the screen stays open
                // for another try.
                getFragment().getEditConnectionActivity().finish();
            }

            @Override
            protected void onFailure(Throwable tr) throws Exception {
                super.onFailure(tr);
                SrNotificationManager.toastOnMain(getContext(),
                        "Failed to create connection, try again");
            }
        });
    }
}
