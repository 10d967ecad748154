/*
 * Query step for categories. Whatever arguments the caller passed, preProcess treats the first one
 * as an optional section id. It replaces the selection with a filter on rows flagged
 * add-to-connection, narrowed to that section's parent key when one is given. Results are always
 * sorted by ordinal ascending.
 */
package com.weldero.data.query;

import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DbCategoryDao;
import com.weldero.data.model.AbstractDbModel;
import com.weldero.data.model.DbCategoryModel;

public class SrQueryCategory extends SrQuery {
  private static final AndroidLogger Log = AndroidLogger.get(SrQueryCategory.class);

  public static String[] argsForAllCategories() {
    return new String[0];
  }

  public static String[] argsForSection(final String sectionId) {
    Log.v("Section ID [%s]", sectionId);
    // A null section gives no arguments, which preProcess treats the same as argsForAllCategories.
    return (sectionId == null) ? new String[0] : new String[] { sectionId };
  }

  @Override
  public void preProcess() {
    super.preProcess();
    final Data data = d;
    final String sectionId = parseSectionId();
    if (sectionId != null) {
      data.selection = DbCategoryDao.Properties.AddToConnection.columnName + "=? AND "
          + DbCategoryDao.Properties.ParentFk.columnName + "=?";
      // For args {"s"}, the values become the byte form of true and the key that
      // DbCategoryModel.calculateSectionId derives from "s".
      data.selectionArgs = new String[] {
          AbstractDbModel.boolToByte(Boolean.TRUE).toString(),
          String.valueOf(DbCategoryModel.calculateSectionId(sectionId))
      };
    } else {
      data.selection = DbCategoryDao.Properties.AddToConnection.columnName + "=?";
      data.selectionArgs = new String[] { AbstractDbModel.boolToByte(Boolean.TRUE).toString() };
    }
    data.sortOrder = DbCategoryDao.Properties.Ordinal.columnName + " ASC";
  }

  private String parseSectionId() {
    final Data data = d;
    final boolean hasSectionArg = data.selectionArgs != null;
    Log.v("Category Has Section Arg [%s]", hasSectionArg);
    return hasSectionArg && (data.selectionArgs.length > 0)
        ? data.selectionArgs[0] : null;
  }
}
