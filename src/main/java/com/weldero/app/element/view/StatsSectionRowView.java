/*
 * Row view for count element models. It stores the controller given through setController and
 * otherwise draws exactly as SrElementView, since updateView only calls the parent.
 */
package com.weldero.app.element.view;

import android.content.Context;
import android.util.AttributeSet;

import com.weldero.app.core.controller.HasController;
import com.weldero.app.stats.controller.CountElementController;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.model.DbCountElementModel;

public class StatsSectionRowView extends SrElementView<DbCountElementModel> implements HasController<CountElementController> {
    private static final AndroidLogger Log = AndroidLogger.get(StatsSectionRowView.class);

    private CountElementController controller;


    public StatsSectionRowView(Context context) {
        super(context);
    }

    public StatsSectionRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatsSectionRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setController(CountElementController controller) {
        this.controller = controller;
    }

    @Override
    protected void updateView() {
        // The parent applies the count model's showDivider flag through setDividerVisibility.
        super.updateView();
    }
}
