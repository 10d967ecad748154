package com.weldero.app.user.view;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.core.view.SocialUserImageView;
import com.weldero.app.util.AndroidLogger;

/**
 * View to show WeldeRo User Contact information in a list row.
 */
public class ContactRowView extends LinearLayout {

    /**
     * Row showing a contact's picture and name. The user id is kept for whoever handles the row.
     */
    private static final AndroidLogger Log = AndroidLogger.get(ContactRowView.class);

    @InjectView(R.id.user_contact_row_social_user_image)
    protected SocialUserImageView mSocialUserImageView;
    @InjectView(R.id.user_contact_row_name)
    protected TextView mNameView;
    private String mUserId;

    public ContactRowView(Context context) {
        super(context);
    }

    public ContactRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding needs the child views already present, so this view must be inflated from a
        // layout that contains them.
        ButterKnife.inject(this);
    }

    public void showUser(String userId, String firstName, String lastName, String pictureUrl, Integer socialNetworkId) {
        // The id is stored so handlers can read it back through getUserId.
        mUserId = userId;
        mNameView.setText(createName(firstName, lastName));
        mSocialUserImageView.showPicture(socialNetworkId, pictureUrl);
    }


    /**
     * Creates a Name String that bolds the last name of the user.
     */
    public static Spanned createName(String firstName, String lastName) {

        // Both parts are HTML-escaped before being wrapped in markup, so characters in names
        // display literally. Example: "Ann" and "Lee & Co" become "Ann <b>Lee &amp; Co</b>", which
        // shows as Ann **Lee & Co**. A null last name gives an empty bold part.
        String name =  String.format("%s <b>%s</b>",
                firstName == null ? "" : TextUtils.htmlEncode(firstName),
                lastName == null ? "" : TextUtils.htmlEncode(lastName));

        Spanned spanned = Html.fromHtml(name);
        return spanned;
    }

    public String getUserId() {
        return mUserId;
    }
}
