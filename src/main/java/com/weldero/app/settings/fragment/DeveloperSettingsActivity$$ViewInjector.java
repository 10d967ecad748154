/*
 * Binds the developer settings screen. inject looks up four views by id and stores them in the
 * activity's fields, then sets click listeners on three more views that call the activity's
 * handler methods. reset nulls only the four fields and leaves the listeners on their views. Every
 * lookup is required, so a layout that lacks any of these ids fails inside inject.
 */
package com.weldero.app.settings.fragment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldero.app.R;

public class DeveloperSettingsActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can call back into it.
   */
  public static void inject(ButterKnife.Finder finder, final DeveloperSettingsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dev_setting_server, "field 'serverGroup'");
    target.serverGroup = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.dev_settings_access_token, "field 'accessToken'");
    target.accessToken = (TextView) view;
    view = finder.findRequiredView(source, R.id.dev_authority, "field 'authority'");
    target.authority = (TextView) view;
    view = finder.findRequiredView(source, R.id.dev_server, "field 'devServer'");
    target.devServer = (TextView) view;
    view = finder.findRequiredView(source, R.id.dev_setting_notifications, "method 'onNotificationClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View view) {
          // Only this handler receives the clicked view; the other two handlers take no arguments.
          target.onNotificationClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.debug_location, "method 'onDebugLocationClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View view) {
          target.onDebugLocationClick();
        }
      });
    view = finder.findRequiredView(source, R.id.debug_flush_mixpanel, "method 'onFlushMixpanel'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View view) {
          target.onFlushMixpanel();
        }
      });
  }

  public static void reset(DeveloperSettingsActivity target) {
    target.serverGroup = null;
    target.accessToken = null;
    target.authority = null;
    target.devServer = null;
  }
}
