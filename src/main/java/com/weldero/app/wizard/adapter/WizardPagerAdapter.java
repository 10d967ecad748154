/*
 * Builds the four wizard pages on demand and wires each one to the wizard controller. The base
 * layout adapter asks getView for a page by position. The social networks page and the customize
 * radar page take their data from the controller and the connections map given at construction.
 * The last page sends its Twitter checkbox straight to the controller. Its profile visibility
 * checkbox goes through this adapter, which calls whatever OnChangeProfileVisibilityListener was
 * set when the box is toggled.
 */
package com.weldero.app.wizard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.weldero.app.R;
import com.weldero.app.core.view.WizardSocialNetworksView;
import com.weldero.app.login.adapter.LayoutPagerAdapter;
import com.weldero.app.login.view.WizardLastPage;
import com.weldero.app.wizard.controller.WizardFragmentController;
import com.weldero.app.wizard.view.WizardConnection;
import com.weldero.app.wizard.view.WizardCustomizeRadarView;

import java.util.EnumMap;
import java.util.List;

public class WizardPagerAdapter extends LayoutPagerAdapter {
	
	/* Pages */
	public static final int PAGE_COUNT = 4;
	/**
	 * The positions must stay 0 to PAGE_COUNT - 1 and match the cases in getView, because getCount
	 * reports PAGE_COUNT pages.
	 */
	public static final int PAGE_ONE_POSITION = 0;
	public static final int SOCIAL_NETWORKS_POSITION = 1;
	public static final int CUSTOMIZE_RADAR_POSITION = 2;
	public static final int LAST_PAGE_POSITION = 3;
	
	/* Wizard Pager */
	private final WizardFragmentController mController;
	/**
	 * Not final and not a constructor argument: the controller sets it right after construction
	 * through setProfileVisibilityChangeListener.
	 */
	private OnChangeProfileVisibilityListener mListener;
	
	/* Wizard Connections */
	private final EnumMap<WizardConnection.ConnectionType, List<WizardConnection>> mWizardConnections;
	
	public WizardPagerAdapter(WizardFragmentController wizardController, EnumMap<WizardConnection.ConnectionType, List<WizardConnection>> wizardConnections) {
		mController = wizardController;
		mWizardConnections = wizardConnections;
	}
	
	@Override
	public int getCount() {
		return PAGE_COUNT;
	}

	@Override
	public View getView(ViewGroup container, int position) {
		// Each call inflates a new view for the requested position. A position outside 0 to 3
		// matches no case and returns null.
		LayoutInflater inflater = LayoutInflater.from(container.getContext());
		View view = null; 
		
		switch (position) {
		case PAGE_ONE_POSITION:
			view = inflater.inflate(R.layout.wizard_page_one, container, false);
			break;
			
		case SOCIAL_NETWORKS_POSITION:
			view = WizardSocialNetworksView.inflateView(container.getContext(), container, mController.getSocialNetworksController());
			break;
			
		case CUSTOMIZE_RADAR_POSITION:
			WizardCustomizeRadarView wizardCustomizeRadarView = WizardCustomizeRadarView.inflateView(container.getContext(), container, mWizardConnections, mController);
			view = wizardCustomizeRadarView;
			break;
			
		case LAST_PAGE_POSITION:
			WizardLastPage lastPageView = WizardLastPage.inflateView(container.getContext(), container);
			// The profile checkbox goes through this adapter's own listener wrapper, while the
			// Twitter checkbox is handled directly by the controller's onCheckedChanged.
			lastPageView.setProfileVisibilityCheckListener(buildProfileCheckChangeListener());
			lastPageView.setFollowTwitterCheckListener(mController);
			view = lastPageView;
			break;
		}
		
		return view;
	}
	
	private CompoundButton.OnCheckedChangeListener buildProfileCheckChangeListener() {
		return new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// mListener is read when the box is toggled, not when the page is built, so a
				// listener set after inflation still gets the event; with none set the toggle is
				// ignored.
				if (mListener != null) {
					mListener.onChangeProfileVisibilityClick(isChecked);
				}
			}
		};
	}
	
	public void setProfileVisibilityChangeListener(OnChangeProfileVisibilityListener listener) {
		mListener = listener;
	}
	
	public WizardCustomizeRadarView getCustomizeRadarView() {
		// The cast relies on the base adapter holding, at CUSTOMIZE_RADAR_POSITION, the view that
		// getView built for that position.
		return (WizardCustomizeRadarView)getItemAt(CUSTOMIZE_RADAR_POSITION);
	}
	
	public interface OnChangeProfileVisibilityListener {
		public void onChangeProfileVisibilityClick(boolean makeVisible);
	}
}
