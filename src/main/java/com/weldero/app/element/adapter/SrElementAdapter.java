/*
 * Maps each cursor row of an element table to one of seven list row types by the text in its type
 * column, picks a layout per row type, and binds each row. Binding tags the row with its position
 * and id and, for rows that carry a model, reads a fresh one through the subclass's readModel.
 * getItemViewType and getRowLayoutId share one type mapping, so the type reported to the list and
 * the inflated layout agree. Rows are never enabled, so the list does not select them on tap.
 */
package com.weldero.app.element.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.weldero.app.R;
import com.weldero.app.core.adapter.SrCursorAdapter;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.core.fragment.SrFragment;
import com.weldero.data.DbElementData;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbCountElementDao;
import com.weldero.data.debug.DebugManager;
import com.weldero.data.model.DbElementModel;

import de.greenrobot.dao.AbstractDao;

/**
 * Cursor Adapter against a DAO for SqLite model.
 * The model has 7 different types of views.
 * Model type views are observed in listview as:
 * Grouping adjacent elements into "Sections".
 * The first and last elements in each section will be notated with VIEW_TYPE_SECTION_START/END
 * Sections with no children are marked with VIEW_TYPE_SECTION_START_EMPY and VIEW_TYPE_SECTION_EMPTY
 * <p/>
 */
public abstract class SrElementAdapter<E extends DbElementData, D extends AbstractDao<E, Long>, M extends DbElementModel<E>, C extends SrFragmentController<? extends SrFragment>>
        extends SrCursorAdapter<D, C> {
    /**
     * Resource ids used as view tag keys; bindView stores each row's cursor position and row id
     * under them.
     */
    public static final int TAG_POSITION = R.id.view_position;
    public static final int TAG_ID = R.id.view_id;

    /**
     * Row type values must stay within 0 to VIEW_TYPES_TOTAL - 1, since the list expects types
     * below getViewTypeCount; VIEW_TYPE_COUNT is the type for count rows, not the number of types.
     */
    protected static final int VIEW_TYPE_SECTION_START = 0;
    protected static final int VIEW_TYPE_SECTION_END = 1;
    protected static final int VIEW_TYPE_SUBSECTION_START = 2;
    protected static final int VIEW_TYPE_SUBSECTION_END = 3;
    protected static final int VIEW_TYPE_COUNT = 4;
    protected static final int VIEW_TYPE_SECTION_EMPTY = 5;
    protected static final int VIEW_TYPE_SECTION_START_EMPY = 6;
    protected static final int VIEW_TYPES_TOTAL = 7;

    public SrElementAdapter(Context context, DaoMaster daoMaster, Class<E> elementClass,
                            C controller) {
        super(context, daoMaster, elementClass, controller);
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPES_TOTAL;
    }

    @Override
    public int getItemViewType(int position) {
        // getItem yields the cursor at the position, so the Cursor overload reads that row's type.
        return getItemViewType(getItem(position));
    }

    public int getItemViewType(Cursor cursor) {
        // A Type value not listed below logs a warning and keeps 0, which is
        // VIEW_TYPE_SECTION_START.
        int viewType = 0;
        // The column index comes from DbCountElementDao for every element type, so the type column
        // must sit at that index in each cursor.
        String typeString = cursor.getString(DbCountElementDao.Properties.Type.ordinal);
        DbElementModel.Type type = DbElementModel.Type.from(typeString);
        switch (type) {
            case GROUP:
                viewType = VIEW_TYPE_SECTION_START;
                break;
            case GROUP_END:
                viewType = VIEW_TYPE_SECTION_END;
                break;
            case GROUP_EMPTY_START:
                viewType = VIEW_TYPE_SECTION_START_EMPY;
                break;
            case GROUP_EMPTY:
                viewType = VIEW_TYPE_SECTION_EMPTY;
                break;
            case CATEGORY_GROUP:
                viewType = VIEW_TYPE_SUBSECTION_START;
                break;
            case CATEGORY_GROUP_END:
                viewType = VIEW_TYPE_SUBSECTION_END;
                break;
            case COUNT:
                viewType = VIEW_TYPE_COUNT;
                break;
            default:
                log().w("Unknown type: " + typeString);
                break;
        }
        return viewType;
    }

    @Override
    public int getRowLayoutId(Cursor cursor) {
        int layoutId;
        // Example: a GROUP_EMPTY row gives VIEW_TYPE_SECTION_EMPTY (5) and so the
        // stats_element_section_empty layout.
        switch (getItemViewType(cursor)) {
            case VIEW_TYPE_SECTION_START_EMPY:
                layoutId = R.layout.stats_element_section_start_empty;
                break;
            case VIEW_TYPE_SECTION_EMPTY:
                layoutId = R.layout.stats_element_section_empty;
                break;
            case VIEW_TYPE_SECTION_START:
                layoutId = R.layout.stats_element_section;
                break;
            case VIEW_TYPE_SECTION_END:
                layoutId = R.layout.stats_element_section_end;
                break;
            case VIEW_TYPE_SUBSECTION_START:
                layoutId = R.layout.stats_element_subsection;
                break;
            case VIEW_TYPE_SUBSECTION_END:
                layoutId = R.layout.stats_element_subsection_end;
                break;
            case VIEW_TYPE_COUNT:
                layoutId = R.layout.stats_element_count;
                break;
            default:
                layoutId = R.layout.stats_element_section;
                log().wtf("Unknown type: %d", getItemViewType(cursor));
                break;
        }
        return layoutId;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Tags are set on every bind because list rows are recycled, so tags from an earlier row
        // are overwritten; mRowIDColumn is the row id column index held by the base adapter.
        view.setTag(TAG_POSITION, cursor.getPosition());
        view.setTag(TAG_ID, cursor.getLong(mRowIDColumn));
        // Logs the row type only when debug logging is on; rendering does not depend on it.
        if (DebugManager.DO_LOG) {
            switch (getItemViewType(cursor)) {
                case VIEW_TYPE_SECTION_START:
                    log().d("section");
                    break;
                case VIEW_TYPE_SECTION_END:
                    log().d("section end");
                    break;
                case VIEW_TYPE_SUBSECTION_START:
                    log().d("subsection");
                    break;
                case VIEW_TYPE_SUBSECTION_END:
                    log().d("subsection end");
                    break;
                case VIEW_TYPE_COUNT:
                    log().d("count");
                    break;
                default:
                    log().w("Unknow view type: %d", getItemViewType(cursor));
                    break;
            }
        }
        // Only rows whose view implements HasDbElementModel get a model; readModel receives the
        // view's current model and its result is set back on the view.
        if (view instanceof HasDbElementModel) {
            HasDbElementModel hasModel = (HasDbElementModel)view;
            M model = readModel(daoSession, cursor, hasModel.getModel());
            hasModel.setModel(model);
        }
    }

    /**
     * Builds the model for the cursor's current row; the session and the view's previous model are
     * passed in for the subclass to use.
     */
    protected abstract M readModel(DaoSession session, Cursor cursor, DbElementModel currentModel);

}
