/*
 * Displays one selectable privacy option as a radio button with a title, description and icon, and
 * reports when the user picks it. A PrivacyRowModel built by create from a Privacy value supplies
 * the text and icon through setModel, and the row keeps that model so getPrivacy and the selection
 * listener can return it. Views are bound in onFinishInflate, so setModel,
 * setPrivacyRowChangedListener, setChecked and setUnchecked need the inflated row. setChecked and
 * setUnchecked change the button from code without reporting a selection unless the button is
 * pressed at that moment.
 */
package com.weldero.app.privacy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v1.type.Privacy;
import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;

public class PrivacyRow extends FrameLayout implements HasModel<PrivacyRow.PrivacyRowModel> {

    @InjectView(R.id.privacy_card_row_radio)
    protected RadioButton mRadioButton;

    @InjectView(R.id.privacy_card_row_title)
    protected TextView mTitleView;

    @InjectView(R.id.privacy_card_row_text)
    protected TextView mTextView;

    @InjectView(R.id.privacy_card_row_icon)
    protected ImageView mIconView;

    /**
     * The last model passed to setModel; null until then, so getPrivacy and the listener depend on
     * setModel having run.
     */
    private PrivacyRowModel mModel;

    public PrivacyRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only once inflation finishes, so the annotated fields stay null until
        // this binding runs.
        ButterKnife.inject(this);
    }

    @Override
    public void setModel(PrivacyRowModel model) {
        mModel = model;
        mTitleView.setText(model.getTitle());
        mTextView.setText(model.getText());
        // The icon is an Integer unboxed for setImageResource, so the model must carry an icon;
        // create leaves it null only in its default branch.
        mIconView.setImageResource(model.getIconRes());
    }

    public void setPrivacyRowChangedListener(final OnPrivacyRowChangedListener changeListener) {
        // A button holds a single checked-change listener, so calling this again replaces the
        // earlier one.
        mRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // only report selections made by the user pressing this row's radio button
                if (isChecked && mRadioButton.isPressed()) {
                    // Hands back whichever model setModel stored most recently, not a copy taken
                    // when the listener was set.
                    changeListener.onPrivacyRowSelected(mModel);
                }
            }
        });
    }

    public Privacy getPrivacy() {
        // Reads from the stored model, so calling this before setModel throws a
        // NullPointerException.
        return mModel.getPrivacy();
    }

    public void setUnchecked() {
        // Changes the button from code; the listener ignores this because it only reports when the
        // button is pressed.
        mRadioButton.setChecked(false);
    }

    public void setChecked() {
        mRadioButton.setChecked(true);
    }

    /**
     * Holds what one row shows for one Privacy value: title, description, drawable resource id and
     * the value itself.
     */
    public static class PrivacyRowModel {

        private String mTitle;
        private String mText;
        private Integer mIconRes;
        private Privacy mPrivacy;

        /**
         * Fills every field from a fixed table keyed by the enum, e.g. FRIENDSONLY gives title
         * "ONLY FRIENDS", text "Just my Friends can see me" and the friends-only circle icon; a
         * null privacy throws at the switch.
         */
        public static PrivacyRowModel create(Privacy privacy) {
            PrivacyRowModel model = new PrivacyRowModel();
            model.setPrivacy(privacy);
            switch (privacy) {
                case PUBLIC:
                    model.setTitle("EVERYONE");
                    model.setText("Everyone can see me");
                    model.setIconRes(R.drawable.privacy_public_circle);
                    break;
                case FRIENDSONLY:
                    model.setTitle("ONLY FRIENDS");
                    model.setText("Just my Friends can see me");
                    model.setIconRes(R.drawable.privacy_friends_only_circle);
                    break;
                case ANONYMOUS:
                    model.setTitle("I'M ANONYMOUS");
                    model.setText("People can't see who I am");
                    model.setIconRes(R.drawable.privacy_anonymous_circle);
                    break;
                case INVISIBLE:
                    model.setTitle("I'M INVISIBLE");
                    model.setText("No one can see me");
                    model.setIconRes(R.drawable.privacy_invisible_circle);
                    break;
                // Any other value keeps only the privacy set, with title, text and icon left null.
                default:
                    break;
            }

            return model;
        }

        public String getTitle() {
            return mTitle;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public String getText() {
            return mText;
        }

        public void setText(String text) {
            mText = text;
        }

        public Integer getIconRes() {
            return mIconRes;
        }

        public void setIconRes(Integer iconRes) {
            mIconRes = iconRes;
        }

        public Privacy getPrivacy() {
            return mPrivacy;
        }

        public void setPrivacy(Privacy privacy) {
            mPrivacy = privacy;
        }
    }


    /**
     * Implemented by whoever owns a group of rows to learn which row the user selected.
     */
    public interface OnPrivacyRowChangedListener {
        public void onPrivacyRowSelected(PrivacyRowModel rowModel);
    }
}
