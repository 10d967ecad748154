/*
 * Binds MessagesBadgeActionView's count label and button fields by id in inject(). reset() nulls
 * both so the view drops them.
 */
package com.weldero.app.stats.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class MessagesBadgeActionView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.stats.view.MessagesBadgeActionView target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if its id is missing from the source.
    view = finder.findRequiredView(source, R.id.messages_actionview_count, "field 'mCountView'");
    target.mCountView = (TextView) view;
    view = finder.findRequiredView(source, R.id.messages_actionview_button, "field 'mButton'");
    target.mButton = (ImageButton) view;
  }

  public static void reset(com.weldero.app.stats.view.MessagesBadgeActionView target) {
    target.mCountView = null;
    target.mButton = null;
  }
}
