/*
 * LinearLayout for a map info window that inflates its layout and fills the full-name text with
 * the name of the UserSpec it was given.
 */
package com.weldero.app.map.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldero.app.R;
import com.weldero.app.core.view.SrTextView;
import com.weldero.app.map.fragment.MapPluginFragment;
import com.weldero.app.map.model.UserSpec;
import com.weldero.app.util.AndroidLogger;

public class UserInfoWindowView extends LinearLayout {

  @InjectView(R.id.user_full_name)
  protected SrTextView mUserFullnameView;

  private UserSpec mUserSpec;
  private AndroidLogger Log = AndroidLogger.get(UserInfoWindowView.class);

  public UserInfoWindowView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public UserInfoWindowView(Context context, AttributeSet attrs, int defStyle, MapPluginFragment fragment) {
    super(context, attrs, defStyle);
    init();
  }

  public UserInfoWindowView(Context context, UserSpec userSpec) {
    super(context);

    mUserSpec = userSpec;

    init();
  }

  /**
   * Reads mUserSpec at once, so the field must be set before init runs; only the UserSpec
   * constructor assigns it before the call.
   */
  private void init() {
    inflate(getContext(), R.layout.user_info_window_view, this);
    ButterKnife.inject(this);

    mUserFullnameView.setText(mUserSpec.getName());
  }
}
