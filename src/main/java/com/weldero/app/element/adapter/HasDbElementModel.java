package com.weldero.app.element.adapter;

import com.weldero.app.core.adapter.HasModel;
import com.weldero.data.model.DbElementModel;

/**
 * Row views in DbElementModel require accessor to get the assigned DbElementModel.
 * <p/>
 */
public interface HasDbElementModel<M extends DbElementModel> extends HasModel<M> {
    /**
     * Each bind passes this current model to readModel, which returns the model then set back on
     * the row.
     */
    M getModel();
}
