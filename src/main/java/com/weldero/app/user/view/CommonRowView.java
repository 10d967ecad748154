/*
 * A LinearLayout row that shows how many friends or things a user shares, with a header, a count
 * and a singular or plural label. Every constructor inflates the row's layout into itself and
 * binds its text views, so showCommon can be called right after construction. The row hides itself
 * for a count below 1 or for an unknown type.
 */
package com.weldero.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.util.AndroidLogger;

public class CommonRowView extends LinearLayout {

    private static final AndroidLogger Log = AndroidLogger.get(CommonRowView.class);

    @InjectView(R.id.profile_common_label)
    protected TextView mLabelView;
    @InjectView(R.id.profile_common_count)
    protected TextView mCountView;
    @InjectView(R.id.profile_common_header)
    protected TextView mHeaderView;

    public CommonRowView(Context context) {
        super(context);
        init(context);
    }

    public CommonRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Inflating with this as the root attaches the layout's children before ButterKnife.inject
     * looks them up by id.
     */
    private void init(Context context) {
        inflate(context, R.layout.profile_merge_common_row, this);
        ButterKnife.inject(this);
    }

    /**
     * @param type 0 for friends in common, 1 for things in common
     */
    public void showCommon(int type, int count) {

        // A zero or negative count hides the whole row rather than showing an empty count.
        if (count < 1) {
            setVisibility(GONE);
            return;
        }

        String label;
        String header;
        switch (type) {
            case 0:
                // Example: type 0 with count 1 shows the header Friends In Common, the label
                // Friend In Common and the count 1; count 3 gives the plural label.
                label = count == 1 ?  "Friend In Common" : "Friends In Common";
                header = "Friends In Common";
                break;
            case 1:
                label = count == 1 ?  "Thing In Common" : "Things In Common";
                header = "Things In Common";
                break;
            default:
                Log.wtf("Unconfigured Common type [%d]", type);
                setVisibility(GONE);
                return;
        }

        mHeaderView.setText(header);
        mLabelView.setText(label);
        mCountView.setText(String.valueOf(count));
        setVisibility(VISIBLE);
    }


    public TextView getLabelView() {
        return  mLabelView;
    }

}
