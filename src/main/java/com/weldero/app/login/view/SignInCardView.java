/*
 * Card that inflates its own content in the constructor and, once inflation finishes, binds its
 * child views and fills the terms text from an HTML string resource. Each link in that text is
 * replaced by a link to the same address, drawn in the app's orange color without an underline,
 * and the text view is set to follow link taps.
 */
package com.weldero.app.login.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;

/**
 * Sign in dialog that shows up when the sign in button is clicked
 */
public class SignInCardView extends CardView {

    @InjectView(R.id.signin_tos) protected TextView mTosTextView;
    @InjectView(R.id.login_dialog) protected LinearLayout mLoginDialog;

    public SignInCardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Content has to be inflated here, before onFinishInflate, so the injection there can find
        // the terms view.
        inflate(context, R.layout.login_merge_signin_card, this);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);

        // Makes the links in the text clickable
        mTosTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mTosTextView.setText(createTosText());
    }

    /**
     * Holds a resolved color value, not a resource id; being static, every card shares it and each
     * createTosText call overwrites it.
     */
    private static Integer sSrColorRes;

    /**
     * @return Spannable format with the TOS links hyperlinked.
     */
    private Spannable createTosText() {
        final Spanned tosSpanned = Html.fromHtml(getContext().getString(R.string.signin_tos_text));
        // Copies the parsed text into a mutable Spannable so that spans can be removed and added.
        final Spannable tosSpannable = Spannable.Factory.getInstance().newSpannable(tosSpanned);

        sSrColorRes = getContext().getResources().getColor(R.color.sr_text_orange);
        final URLSpan[] urlSpans = tosSpannable.getSpans(0, tosSpannable.length(), URLSpan.class);
        for (final URLSpan urlSpan : urlSpans) {
            final int spanStart = tosSpannable.getSpanStart(urlSpan);
            final int spanEnd = tosSpannable.getSpanEnd(urlSpan);

            // The span array was taken before the loop, so removing spans does not disturb the
            // iteration; the replacement reuses the old start and end.
            tosSpannable.removeSpan(urlSpan);
            final URLSpan clickableSpan = new URLSpan(urlSpan.getURL()) {
                @Override public void updateDrawState(final TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(sSrColorRes);
                    ds.setUnderlineText(false);
                }
            };

            tosSpannable.setSpan(clickableSpan, spanStart, spanEnd, 0);
        }

        return tosSpannable;
    }
}
