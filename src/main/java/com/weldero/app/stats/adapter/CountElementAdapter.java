/*
 * Turns count-element rows from a database cursor into DbCountElementModel objects for the shared
 * SrElementAdapter base, and passes CountElementController to the base as its listener. readModel
 * lets DbCountElementModel.read reuse a recycled model only when that model is already a count
 * model.
 */
package com.weldero.app.stats.adapter;

import android.content.Context;
import android.database.Cursor;

import com.weldero.app.element.adapter.SrElementAdapter;
import com.weldero.app.stats.controller.CountElementController;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbCountElementDao;
import com.weldero.data.dao.DbCountElementData;
import com.weldero.data.model.DbCountElementModel;
import com.weldero.data.model.DbElementModel;

public class CountElementAdapter
   extends SrElementAdapter<DbCountElementData, DbCountElementDao, DbCountElementModel,
      CountElementController> {
   
   @SuppressWarnings("unused")
   private static final AndroidLogger Log = AndroidLogger.get(CountElementAdapter.class);
   
   public CountElementAdapter(Context context, DaoMaster daoMaster, CountElementController listener) {
      super(context, daoMaster, DbCountElementData.class, listener);
   }

   @Override
   public DbCountElementModel readModel(DaoSession daoSession,
         Cursor cursor,
         DbElementModel recycleModel) {
      DbCountElementModel recycleCountModel = null;
      // A recycled model of some other element type is replaced by null instead of being cast,
      // because the cast would throw ClassCastException.
      if ( recycleModel instanceof DbCountElementModel ) {
         recycleCountModel = (DbCountElementModel) recycleModel;
      }
      return DbCountElementModel.read(daoSession, cursor, recycleCountModel);
   }
}
