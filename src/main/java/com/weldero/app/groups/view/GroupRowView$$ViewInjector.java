/*
 * Binds the five child views a GroupRowView uses (icon, title, membership check box, leave button
 * and front container) and nulls them all on reset.
 */
package com.weldero.app.groups.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class GroupRowView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.weldero.app.groups.view.GroupRowView target, Object source) {
    View view;
    // Each findRequiredView call throws when its id is missing, so the row layout must contain all
    // five ids; each cast also fails if the view has another type.
    view = finder.findRequiredView(source, R.id.conference_group_image, "field 'conferenceGroupImage'");
    target.conferenceGroupImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.conference_group_title, "field 'conferenceGroupTitle'");
    target.conferenceGroupTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.group_row_check, "field 'mCheckBox'");
    target.mCheckBox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.group_row_leave_btn, "field 'mLeaveButton'");
    target.mLeaveButton = (Button) view;
    view = finder.findRequiredView(source, R.id.front, "field 'mFrontView'");
    target.mFrontView = (ViewGroup) view;
  }

  public static void reset(com.weldero.app.groups.view.GroupRowView target) {
    // Resetting drops the references so the row no longer holds on to these views.
    target.conferenceGroupImage = null;
    target.conferenceGroupTitle = null;
    target.mCheckBox = null;
    target.mLeaveButton = null;
    target.mFrontView = null;
  }
}
