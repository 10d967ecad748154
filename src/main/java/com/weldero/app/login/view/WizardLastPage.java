/*
 * The final wizard page holds a profile-visibility checkbox and a follow-on-Twitter checkbox.
 * After inflation it injects its DaoMaster and views, then registers an adapter that loads the
 * current user and passes it to setModel. setModel shows the Twitter option only when that network
 * is connected. For minors the visibility option is hidden and disabled. Callers attach change
 * listeners to both checkboxes through the public setters.
 */
package com.weldero.app.login.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.R;
import com.weldero.app.core.SrApplication;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.adapter.SimpleObjectAdapter;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.manager.SrUserManager;
import com.weldero.data.model.DbUserDetailModel;
import com.weldero.data.query.SrResource;

import javax.inject.Inject;

public class WizardLastPage extends LinearLayout implements HasModel<DbUserDetailModel> {
  /**
   * The root of wizard_last_page must be this class or the cast fails.
   */
  public static WizardLastPage inflateView(Context context, ViewGroup container) {
    return (WizardLastPage) LayoutInflater.from(context).inflate(R.layout.wizard_last_page, container, false);
  }

  @Inject
  DaoMaster mDaoMaster;
  @InjectView(R.id.wizard_page_three_follow_twitter_btn)
  CheckBox mFollowTwitterBtn;
  @InjectView(R.id.tour_page_three_twitter_container)
  ViewGroup mTwitterContainer;
  @InjectView(R.id.tour_page_three_make_profile_visible_btn)
  CheckBox mProfileVisibleBtn;
  @InjectView(R.id.tour_page_three_make_profile_visible_label)
  View mProfileVisibleLabel;

  public WizardLastPage(Context context) {
    super(context);
  }

  public WizardLastPage(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public WizardLastPage(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Dagger injection must come first because registerUserObjectAdapter passes mDaoMaster on.
    // View binding must precede the calls below, which use the view fields.
    SrApplication.inject(this);
    ButterKnife.inject(this);

    registerUserObjectAdapter();

    if (SrUserManager.isCurrentUserAMinor()) {
      // INVISIBLE keeps the space the label and checkbox occupy. Disabling the checkbox stops it
      // from being toggled.
      hideProfileVisibleBtn();
    }
  }

  private void hideProfileVisibleBtn() {
    mProfileVisibleLabel.setVisibility(INVISIBLE);
    mProfileVisibleBtn.setVisibility(INVISIBLE);
    mProfileVisibleBtn.setEnabled(false);
  }

  private void registerUserObjectAdapter() {
    // The adapter is not kept in a field. It gets this page as its HasModel target along with the
    // USER_ME uri, and refreshModel loads the current user from a new DAO session.
    new SimpleObjectAdapter<DbUserDetailModel>(getContext(), mDaoMaster, this, SrResource.USER_ME.getUri()) {
      @Override
      protected DbUserDetailModel refreshModel() {
        return DbUserDetailModel.loadMe(daoMaster.newSession());
      }
    };
  }

  @Override
  public void setModel(DbUserDetailModel user) {
    // The Twitter container is GONE, so it takes no space, unless the user has Twitter connected.
    if (user.isNetworkConnected(SocialNetworkType.TWITTER)) {
      showFollowTwitterCheck();
    } else {
      hideFollowTwitterCheck();
    }
  }

  public void setProfileVisibilityCheckListener(CompoundButton.OnCheckedChangeListener listener) {
    mProfileVisibleBtn.setOnCheckedChangeListener(listener);
  }

  private void hideFollowTwitterCheck() {
    mTwitterContainer.setVisibility(GONE);
  }

  private void showFollowTwitterCheck() {
    mTwitterContainer.setVisibility(View.VISIBLE);
  }

  public void setFollowTwitterCheckListener(CompoundButton.OnCheckedChangeListener listener) {
    mFollowTwitterBtn.setOnCheckedChangeListener(listener);
  }

  @OnClick(R.id.tour_page_three_make_profile_visible_label)
  public void onClickMakeVisible() {
    // setChecked fires the listener given to setProfileVisibilityCheckListener whenever the state
    // changes, so label taps reach the caller just as checkbox taps do.
    if (mProfileVisibleBtn.isChecked()) {
      mProfileVisibleBtn.setChecked(false);
    } else {
      mProfileVisibleBtn.setChecked(true);
    }
  }
}
