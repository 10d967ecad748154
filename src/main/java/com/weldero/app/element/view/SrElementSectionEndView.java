/*
 * The end of a section in the counts list, showing either a default footer or an add-connection
 * footer. updateView chooses between them from the model's Action. No model or no action gives the
 * default footer. The two connection actions show the add footer with a matching label. Any other
 * action is logged and falls back to the default footer.
 */
package com.weldero.app.element.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.core.controller.HasController;
import com.weldero.app.stats.controller.CountElementController;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.model.DbCountElementModel;

public class SrElementSectionEndView extends SrElementView<DbCountElementModel> implements HasController<CountElementController> {
    private static final AndroidLogger Log = AndroidLogger.get(SrElementSectionEndView.class);

    @InjectView(R.id.section_end_default) 
    protected View defaultSectionEnd;
    @InjectView(R.id.section_end_add_connection) 
    protected ViewGroup addConnectionSectionEnd;
    private CountElementController controller;

    public SrElementSectionEndView(Context context) {
        super(context);
    }

    public SrElementSectionEndView(Context context, AttributeSet atts) {
        super(context, atts);
    }

    public SrElementSectionEndView(Context context, AttributeSet atts, int defStyle) {
        super(context, atts, defStyle);
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    @Override
    protected void updateView() {
        if (getModel() == null) {
            showDefaultView();
        } else {
            // Example: CONNECTION_ADD_TO_SECTION on a model labelled Friends shows the add footer
            // reading "Add Friends".
            DbCountElementModel.Action action = getModel().getAction();
            if (action == null) {
                showDefaultView();
             } else {
                // The add footer is shown before the action is checked, so the unknown-action
                // branch has to switch back through showDefaultView.
                defaultSectionEnd.setVisibility(View.GONE);
                addConnectionSectionEnd.setVisibility(View.VISIBLE);
                 if (DbCountElementModel.Action.CONNECTION_ADD.equals(action)) {
                     label.setText("Add Connection");
                 } else if (DbCountElementModel.Action.CONNECTION_ADD_TO_SECTION.equals(action)){
                    label.setText(String.format("Add %s", model.getLabel()));
                 } else {
                     Log.wtf("unknown action %s", getModel().getData().getAction());
                     showDefaultView();
                 }
             }
        }
    }

    /**
     * Each place in this class that sets the footers makes one visible and the other gone, so
     * exactly one shows at a time.
     */
    private void showDefaultView() {
        defaultSectionEnd.setVisibility(View.VISIBLE);
        addConnectionSectionEnd.setVisibility(View.GONE);
    }

    @Override
    public void setController(CountElementController controller) {
        this.controller = controller;
    }
}
