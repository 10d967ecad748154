/*
 * Loads one counted screen element by id through the object adapter base class, bound to the
 * count-screen resource URI, and hands the loaded model to a ScreenTarget.
 */
package com.weldero.app.core;

import android.content.Context;

import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.adapter.SimpleObjectAdapter;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.model.DbCountElementModel;
import com.weldero.data.query.SrResource;

public class ScreenAdapter extends SimpleObjectAdapter<DbCountElementModel> {

    private String mScreenId;

    public ScreenAdapter(Context context, DaoMaster daoMaster, String screen, ScreenTarget target) {
        super(context, daoMaster, target, SrResource.COUNT_SCREEN.getUri());
        mScreenId = screen;
    }

    @Override
    protected DbCountElementModel refreshModel() {
        // Each refresh opens a new DAO session and looks the screen up by the id given at
        // construction.
        return DbCountElementModel.loadScreenById(daoMaster.newSession(), mScreenId);
    }

    public static abstract class ScreenTarget implements HasModel<DbCountElementModel> {
        @Override
        public void setModel(DbCountElementModel model) {
            // Turns the generic setModel callback into onScreenLoaded, so a target implements one
            // screen-specific method.
            onScreenLoaded(model);
        }

        public abstract void onScreenLoaded(DbCountElementModel screenElement);
    }
}
