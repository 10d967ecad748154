/*
 * Shows a user's picture, name, job title, employer and a gender-and-age line on a card built from
 * the user_merge_card layout. Construction inflates that layout into this view, binds the children
 * and loads three shared label strings. A caller then sets a UserViewModel and calls refreshView,
 * which reads each value through protected getters that subclasses may override and writes it into
 * the matching child. The gender is read once and used for both the placeholder picture and the
 * gender-and-age text.
 */
package com.weldero.app.user.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.api.v1.type.Gender;
import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.user.adapter.UserViewModel;
import com.weldero.app.util.AndroidLogger;

public class UserCardView extends FrameLayout implements HasModel<UserViewModel> {
    private final static AndroidLogger Log = AndroidLogger.get(UserCardView.class);

    /**
     * These three labels are static: the first card built loads them from its context, and every
     * instance shares them.
     */
    protected static String sGenderAgeSeparator;

    protected static String sAgeLabel;

    protected static String sAnonymousLabel;

    @InjectView(R.id.user_card_picture)
    protected UserCircleImage mCirclePictureView;

    @InjectView(R.id.user_card_gender_age)
    protected TextView mGenderAgeView;

    @InjectView(R.id.user_row_profile_name)
    protected TextView mNameView;

    @InjectView(R.id.user_row_job_title)
    protected TextView mTitleView;

    @InjectView(R.id.user_row_employer)
    protected TextView mEmployerView;

    protected UserViewModel mModel;

    public UserCardView(Context context) {
        super(context);
        init(context);
    }

    public UserCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UserCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Must finish before any show method runs, because the child view fields stay null until
     * ButterKnife.inject fills them from the layout inflated just above.
     */
    public void init(Context context) {
        inflate(context, R.layout.user_merge_card, this);
        ButterKnife.inject(this);
        if (sGenderAgeSeparator == null) {
            sGenderAgeSeparator = context.getString(R.string.user_card_vitals_separator);
        }
        if (sAgeLabel == null) {
            sAgeLabel = context.getResources().getString(R.string.user_card_age_label);
        }
        if (sAnonymousLabel == null) {
            sAnonymousLabel = context.getResources().getString(R.string.user_card_anonymous_label);
        }
    }

    @Override
    public void setModel(UserViewModel model) {
        // A null model is ignored and the previous one kept, so refreshView(null) redraws the last
        // model.
        if (model != null) {
            mModel = model;
        }
    }

    public void refreshView(UserViewModel model) {
        setModel(model);
        refreshView();
    }

    /**
     * Requires a model set beforehand, since every getter dereferences mModel; without one,
     * getName throws a NullPointerException.
     */
    public void refreshView() {
        String name = getName();
        showName(name);
        String jobTitle = getJobTitle();
        showJobTitle(jobTitle);
        String employer = getEmployer();
        showEmployer(employer);
        String image = getImage();
        Gender gender = getGender();
        showPicture(image, gender);
        Integer age = getAge();
        showGenderAndAge(gender, age);
    }

    private void showGenderAndAge(Gender gender, Integer age) {
        if (mGenderAgeView == null) {
            Log.wtf("Gender/Age view should not be null");
        } else {
            mGenderAgeView.setText(getGenderAgeText(gender, age));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the click listener on detach means a card that is attached again needs its
        // listener set again.
        setOnClickListener(null);
    }

    private void showPicture(String image, Gender gender) {
        mCirclePictureView.showPicture(image, gender);
    }

    private void showEmployer(String employer) {
        mEmployerView.setText(employer);
    }

    private void showJobTitle(String jobTitle) {
        // A null or empty title hides the row; otherwise a comma is appended, so "Engineer" is
        // shown as "Engineer,".
        if (TextUtils.isEmpty(jobTitle)) {
            mTitleView.setVisibility(GONE);
        } else {
            mTitleView.setVisibility(VISIBLE);
            mTitleView.setText(jobTitle + ",");
        }
    }

    private void showName(String name) {
        mNameView.setText(name);
        mNameView.setTextColor(getResources().getColor(getNameColorRes()));
    }

    protected Integer getAge() {
        return mModel.getAge();
    }

    protected String getImage() {
        return mModel.getImage();
    }

    protected Gender getGender() {
        return mModel.getGender();
    }

    protected String getJobTitle() { return mModel.getJobTitle(); }

    protected String getEmployer() { return mModel.getEmployer(); }

    protected int getNameColorRes() {
        return mModel.isFriend() ? R.color.sr_text_orange : R.color.sr_text_default;
    }

    protected String getName() {
        return mModel.canViewName() ? mModel.getName() : sAnonymousLabel;
    }

    /**
     * Appends gender, then separator, then age, leaving out parts with no value. MALE with 30
     * gives "Male", space, separator, space, age label, space, "30"; FEMALE with a null or 0 age
     * gives "Female"; null gender with 25 gives the age label, a space and "25"; neither gives "".
     */
    private String getGenderAgeText(Gender gender, Integer age) {
        StringBuilder sb = new StringBuilder();

        // Null is switched on as UNKNOWN, so gender is non-null in the MALE, FEMALE and default
        // branches.
        switch ((gender == null) ? Gender.UNKNOWN : gender) {
            case MALE:
            case FEMALE:
                sb.append(getSentenceCaseGender(gender));
                if (isValidAge(age)) {
                    sb.append(" ");
                    sb.append(sGenderAgeSeparator);
                    sb.append(" ");
                }
                break;
            case UNKNOWN:
                break;
            // Any other Gender constant is logged and adds no gender text; a valid age is still
            // appended.
            default:
                Log.wtf("Unknown gender %s", gender.toString());
        }
        if (isValidAge(age)) {
            sb.append(sAgeLabel).append(" ").append(age);
        }
        return sb.toString();
    }

    private String getSentenceCaseGender(Gender gender) {
        return gender.equals(Gender.UNKNOWN) ? "" : (gender.equals(Gender.MALE) ? "Male" : "Female");
    }

    private boolean isValidAge(Integer age) {
        // Zero and negative ages count as missing.
        return age != null && age > 0;
    }

    public UserViewModel getModel() {
        return mModel;
    }

}
