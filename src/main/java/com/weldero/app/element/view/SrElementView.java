/*
 * Shows one element model as a row: a label, an optional image and an optional divider, all bound
 * from the inflated layout in onFinishInflate. Setting a model stores it and calls updateView,
 * which subclasses may override; updateView copies the label and image source into the views and
 * shows or hides the divider. setImage chooses between a Picasso load from a string, a local
 * resource, or hiding the image. Pending loads are cancelled on each setImage call and on detach,
 * so a late result cannot land on the view.
 */
package com.weldero.app.element.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.weldero.app.R;
import com.weldero.app.element.adapter.HasDbElementModel;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.SrPicassoUtil;
import com.weldero.data.debug.DebugManager;
import com.weldero.data.model.DbCountElementModel;
import com.weldero.data.model.DbElementModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class SrElementView<ElementModel extends DbElementModel> extends FrameLayout implements HasDbElementModel<ElementModel> {
    @InjectView(R.id.label)
    protected TextView label;
    @InjectView(R.id.cluster_cell_user_image)
    @Optional
    protected ImageView imageView;
    @InjectView(R.id.divider)
    @Optional
    protected View divider;

    /**
     * May be null, in which case updateView shows DebugManager.NULL_STRING and clears the image.
     */
    protected ElementModel model;

    public SrElementView(Context context) {
        super(context);
        init();
    }

    public SrElementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SrElementView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
    }

    @Override
    public void setModel(ElementModel model) {
        this.model = model;
        updateView();
    }

    @Override
    public ElementModel getModel() {
        return model;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views are bound only here, so before inflation finishes label, imageView and divider are
        // null and the setters return without effect.
        ButterKnife.inject(this);
    }

    protected void updateView() {
        // Resetting to VISIBLE on every update shows a divider hidden for a previous count model
        // again, unless the new model also hides it.
        setDividerVisibility(VISIBLE);

        if (getModel() == null) {
            setLabel(DebugManager.NULL_STRING);
            // A null string with rid 0 reaches the INVISIBLE branch of setImage.
            setImage(null, 0, 0);
        } else {
            setLabel(getModel().getLabel());
            setImage(getModel().getImage(), getModel().getImageRes(), getModel().getErrorImageRes());
        }
    }

    protected void setDividerVisibility(int visibility) {
        if (divider == null) {
            return;
        }

        // A DbCountElementModel whose showDivider() is false hides the divider whatever visibility
        // was asked for.
        if (model != null && model instanceof DbCountElementModel && !((DbCountElementModel) model).showDivider()) {
            divider.setVisibility(GONE);
        } else {
            divider.setVisibility(visibility);
        }
    }

    /** Pass null or empty string to zero it out. */
    public void setImage(final String imageString, final Integer imageRid, final int errorRid) {
        if (imageView == null) {
            return;
        }

        // Drop any load still pending for a previous model so it cannot overwrite this one.
        SrPicassoUtil.getPicasso().cancelRequest(imageView);

        // Example: setImage("", 0, 0) makes the image INVISIBLE, setImage(null, -1, 0) makes it
        // GONE, and any non-empty string loads remotely whatever imageRid is.
        if (imageString != null && !imageString.isEmpty()) {
            //We need to set the image (asynchronously)
            Picasso picasso = SrPicassoUtil.getPicasso();
            //Make it visible (in case it isn't)
            imageView.setVisibility(View.VISIBLE);

            RequestCreator request = picasso.load(imageString);
            // 0 means no error image; otherwise Picasso shows errorRid if the load fails.
            if (errorRid != 0) {
                request.error(errorRid);
            }

            if (request != null) {
                request
                    .noFade()
                    .into(imageView);
            }
        } else if (imageRid == null || imageRid == 0) {
            //Image url is blank, no rid, so make the image invisible
            log().v("Image is invisible");
            imageView.setVisibility(View.INVISIBLE);
            // Resource 0 clears any drawable left from an earlier image.
            imageView.setImageResource(0);
        } else if (imageRid.equals(-1)) {
            //Image url is blank, rid is -1, so make the image gone
            log().v("Image is gone");
            imageView.setVisibility(View.GONE);
            imageView.setImageResource(0);
        } else {
            //Image url is blank, but we have a local rid to fill the image with
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(imageRid);
        }
    }

    public void setLabel(CharSequence labelString) {
        if (label != null) {
            label.setText(labelString);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //Clean up the Picasso request on the image
        if (imageView != null) {
            SrPicassoUtil.getPicasso().cancelRequest(imageView);
        }
    }

    protected AndroidLogger log() {
        return AndroidLogger.get(this);
    }
}
