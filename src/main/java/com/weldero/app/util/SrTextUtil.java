package com.weldero.app.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import com.weldero.app.R;

public class SrTextUtil {

    /**
     * The full name when there is one, otherwise first and last name joined by a space. Returns an
     * empty string when all three are empty.
     */
    public static String createUserName(String name, String firstName, String lastName) {
        if (!TextUtils.isEmpty(name)) {
            return name;
        }

        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(firstName)) {
            builder.append(firstName);
        }
        if (!TextUtils.isEmpty(lastName)) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(lastName);
        }
        return builder.toString();
    }

    /**
     * The text in the app's orange (sr_text_orange), colours resolved through the application
     * context.
     */
    public static CharSequence makeOrange(CharSequence text) {
        SpannableString orange = new SpannableString(text);
        orange.setSpan(orangeColorSpan(StaticInjections.context), 0, orange.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return orange;
    }

    /**
     * A new span each call, since a span object can be set on one text only.
     */
    public static CharacterStyle orangeColorSpan(Context context) {
        return new ForegroundColorSpan(context.getResources().getColor(R.color.sr_text_orange));
    }
}
