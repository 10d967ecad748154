/*
 * A map overlay of action buttons and a count badge that forwards every button press to a
 * UsersMapControlsPresenter. The constructor inflates the layout and binds the views. setPresenter
 * attaches the presenter, and it must come before loadUserForSpec or any click, because both call
 * mPresenter directly. setModel reveals the controls and picks the buttons that fit the user
 * shown. updateAndTarget turns map users into UserSpecs and drives the count badge, which opens a
 * cluster dialog.
 */
package com.weldero.app.user.view;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.weldero.api.v2.model.map.MapUser;
import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.core.view.SrTextView;
import com.weldero.app.map.fragment.MapPluginFragment;
import com.weldero.app.map.model.UserSpec;
import com.weldero.app.user.controller.UsersMapControlsPresenter;
import com.weldero.app.user.fragment.UserClusterDialogFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.model.DbUserDetailModel;

import java.util.ArrayList;
import java.util.List;

public class UsersMapControlsView extends RelativeLayout implements HasModel<DbUserDetailModel> {

	private static final AndroidLogger Log = AndroidLogger.get(UsersMapControlsView.class);

    @InjectView(R.id.map_action_locate)
    protected ImageButton btnLocate;
    @InjectView(R.id.map_action_info)
    protected ImageButton btnInfo;
    @InjectView(R.id.map_action_locate_both)
    protected ImageButton btnLocateBoth;
    @InjectView(R.id.map_action_get_direction)
    protected ImageButton btnNavigate;
    @InjectView(R.id.map_action_profile)
    protected ImageButton btnProfile;
    @InjectView(R.id.map_controls_container)
    protected RelativeLayout layoutMapControls;
    @InjectView(R.id.count_text_wrapper)
    protected FrameLayout countTextWrapper;
    @InjectView(R.id.count_text)
    protected SrTextView countTextView;


    private UserSpec targetUserSpec;
    private UsersMapControlsPresenter mPresenter;
    private MapPluginFragment mMapPluginFragment;
    private List<UserSpec> mUserSpecList;

	public UsersMapControlsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating must come before ButterKnife.inject, since the injector looks up each view id
		// in the tree just inflated.
		inflate(context, R.layout.map_controls_view, this);
        ButterKnife.inject(this);
	}

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Hidden until setModel gets a non-null model; INVISIBLE keeps the container's space in
        // the layout, while GONE drops the navigate button entirely.
        layoutMapControls.setVisibility(INVISIBLE);
        btnNavigate.setVisibility(GONE);
    }

    @Override
    public void setModel(DbUserDetailModel model) {
        if (model == null) {
            // Reads targetUserSpec, which only loadUserForSpec sets.
            Log.w("UserMapControls Model is null for UserSpec: %s, %s"
                    , targetUserSpec.getName(), targetUserSpec.getUid());
        } else {
            layoutMapControls.setVisibility(VISIBLE);

            // For the user's own profile the navigate, locate-both and profile buttons are hidden.
            // For others, navigate is shown only when canViewLocation is true, and otherwise it
            // keeps its previous visibility.
            if (model.isMe()) {
                btnNavigate.setVisibility(INVISIBLE);
                btnLocateBoth.setVisibility(INVISIBLE);
                btnProfile.setVisibility(INVISIBLE);

            } else if (model.canViewLocation()) {
                btnNavigate.setVisibility(VISIBLE);

            }



        }
    }


    @OnClick(R.id.map_action_get_direction)
	public void onDirectionsClick() {
		Log.v("Get directions");
        mPresenter.getDirections();
	}

    @OnClick(R.id.map_action_info)
	public void onInfoClick() {
        mPresenter.showMapTypeSelector();
	}

    @OnClick(R.id.map_action_locate)
	public void onLocateClick() {
        mPresenter.locate();
	}

    @OnClick(R.id.map_action_locate_both)
	public void onLocateBothClick() {
		Log.v("Locate both of us");
        mPresenter.locateBoth();
	}

    @OnClick(R.id.map_action_profile)
	public void onShowProfileClick() {
		Log.v("Get Information");
        mPresenter.showProfile();
	}

    public void loadUserForSpec(UserSpec UserSpec) {
        targetUserSpec = UserSpec;
        mPresenter.registerUserAdapter(UserSpec);
        mPresenter.showName();
    }

    public void updateAndTarget(List<MapUser> mapUsers, boolean isForeground) {
        // Each call replaces the previous list with a fresh one, so stale users never remain; an
        // empty input leaves an empty list.
        mUserSpecList = new ArrayList<>();
        for(MapUser u: mapUsers){
            UserSpec z = new UserSpec(u);
            mUserSpecList.add(z);
        }
        // In the background the list is only stored, and a later showCountText call uses it.
        if(isForeground){
            showCountText();
        }
    }

    public void hideProfileButton() {
        this.btnProfile.setVisibility(GONE);
    }
    public void showProfileButton(){
        this.btnProfile.setVisibility(VISIBLE);
    }

    public void setPresenter(UsersMapControlsPresenter presenter) {
        mPresenter = presenter;
        mPresenter.takeView(this);
    }

    public UsersMapControlsPresenter getPresenter() {
        return mPresenter;
    }

    public void hideCountText() {
        countTextWrapper.setVisibility(GONE);
        // The listener is removed too, so a hidden badge never opens the dialog.
        countTextWrapper.setOnClickListener(null);
    }

    public void showCountText(){
        if(mUserSpecList != null && mUserSpecList.size()>0){
            countTextWrapper.setVisibility(VISIBLE);
            // One user selects the singular string; more, e.g. 3, fill the plural string with the
            // count.
            if (mUserSpecList.size() == 1){
                countTextView.setText(getResources()
                        .getString(R.string.count_no_location_one));
            } else{
                countTextView.setText(getResources()
                        .getString(R.string.count_no_location, mUserSpecList.size()));
            }
            countTextWrapper.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Runs through ThreadUtil.main inside a RunnableCatcher, which is given the
                    // logger for exceptions thrown while the dialog opens.
                    ThreadUtil.main(new RunnableCatcher(Log) {
                        @Override
                        protected void runAndThrow() throws Exception {
                            // mUserSpecList is read when the click runs, not when the listener was
                            // set, so the dialog shows the list from the latest updateAndTarget.
                            UserClusterDialogFragment frag
                                    = UserClusterDialogFragment.newInstanceWithUserSpecs(mUserSpecList, -1, -1);
                            // The context must be a FragmentActivity, since the dialog is shown
                            // through its support fragment manager with no tag.
                            frag.show(((FragmentActivity) getContext())
                                    .getSupportFragmentManager(), null);
                        }
                    });

                }
            });
        }else{
            hideCountText();
        }

    }
}
