/*
 * Drives the first-run wizard: it prepares the user's data, loads the connections shown on the
 * pages, and reacts to every page interaction. checkUserProfileBuilt starts the flow in the
 * background by storing the latest location and syncing groups. On the main thread it then loads
 * count items and category sections and turns their matches into WizardConnection objects. Those
 * are grouped into a map that builds the WizardPagerAdapter before the fragment sets up its pager.
 * mPinnedConnections is filled during that load and then kept current by pin clicks. It also gates
 * Continue on the customize radar page and finishes the wizard through onWizardComplete, either
 * directly or after a conference group-code step.
 */
package com.weldero.app.wizard.controller;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.widget.CompoundButton;

import com.weldero.api.v1.model.SrPrivacySetting;
import com.weldero.api.v1.type.Privacy;
import com.weldero.api.v2.element.SrElementSection;
import com.weldero.api.v2.model.category.SrCategory;
import com.weldero.api.v2.model.connection.CountItem;
import com.weldero.app.R;
import com.weldero.app.analytics.MixpanelUtil;
import com.weldero.app.core.adapter.SrCallback;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.groups.GroupCodeFragment;
import com.weldero.app.login.view.WizardConferencePage;
import com.weldero.app.socialnetworks.controller.SocialNetworksController;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.SrSession;
import com.weldero.app.util.ThreadUtil;
import com.weldero.app.wizard.adapter.WizardPagerAdapter;
import com.weldero.app.wizard.fragment.WizardFragment;
import com.weldero.app.wizard.view.WizardConnection;
import com.weldero.app.wizard.view.WizardCustomizeRadarView;
import com.weldero.data.manager.CategoryManager;
import com.weldero.data.manager.CountsElementManager;
import com.weldero.data.manager.SrConnectionManager;
import com.weldero.data.manager.SrGroupsManager;
import com.weldero.data.manager.SrLoginManager;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.manager.SrPlacesManager;
import com.weldero.data.manager.SrSocialNetworkManager;
import com.weldero.data.manager.SrUserManager;
import com.weldero.data.model.DbUserDetailModel;

import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the listener for pager page changes, the profile visibility checkbox, connection pin
 * clicks, the Twitter checkbox and the conference choice, so the views call back into this single
 * object.
 */
public class WizardFragmentController extends SrFragmentController<WizardFragment> implements ViewPager.OnPageChangeListener, WizardPagerAdapter.OnChangeProfileVisibilityListener, WizardCustomizeRadarView.OnConnectionClickListener, CompoundButton.OnCheckedChangeListener, WizardConferencePage.WizardConferenceChoiceListener {
	
	private static final AndroidLogger Log = AndroidLogger.get(WizardFragmentController.class);
	
	private static final String PROFILE_CHECK_THREAD = "profileCheck";
	private static final String THREAD_TAG_CONNECTIONS = "connections";
	private static final long PROFILE_CHECK_DELAY = 2500;
	private static final int PROFILE_CHECK_RETRIES = 15;
	
	/**
	 * The threshold used by hasEnoughPinnedConnections; it also appears in the dialog text from
	 * showNeedsMorePinnedConnections.
	 */
	private static final int MIN_PINNED_CONNECTIONS = 3;
	
	@Inject
	protected SrSession mSession;
	@Inject
	protected SrUserManager mUserManager;
	@Inject
	protected SrPlacesManager mPlacesManager;
	@Inject
	protected CategoryManager mCategoryManager;
	@Inject
	protected SrConnectionManager mConnectionManager;
	@Inject
	protected CountsElementManager mCountsManager;
	@Inject
	protected SrSocialNetworkManager mSocialNetworkManager;
	@Inject
	protected SrGroupsManager mGroupsManager;
	
	private WizardPagerAdapter mPagerAdapter;
	private SocialNetworksController mSocialNetworksController;
	/**
	 * Holds connection ids, not objects. It is null until the first connections load runs and is
	 * replaced with a new list on each load.
	 */
	private List<String> mPinnedConnections;
	
	public WizardFragmentController(WizardFragment fragment) {
		super(fragment);
		
		mSocialNetworksController = new SocialNetworksController(getActivity());
	}
	
	public void checkUserProfileBuilt() {
		// Passes PROFILE_CHECK_RETRIES and PROFILE_CHECK_DELAY to RunnableCatcher. The ready
		// callback is posted to the main thread because it ends by touching the fragment's views.
		ThreadUtil.bg(new RunnableCatcher(Log, PROFILE_CHECK_THREAD, PROFILE_CHECK_RETRIES, PROFILE_CHECK_DELAY) {
			@Override
			protected void runAndThrow() throws Exception {
				// Load most recent location
				mPlacesManager.putMostRecentLocation(daoMaster.newSession(), System.currentTimeMillis());
				
				// Sync Groups
				mGroupsManager.syncGroups(daoMaster.newSession());
				
				// Profile must be built
				ThreadUtil.MAIN_HANDLER.post(new Runnable() {
					@Override
					public void run() {
						onProfileReady();
					}
				});
			}

			@Override
			protected void onFailure(Throwable tr) throws Exception {
				// A failure here means the location or group data could not be prepared, so the
				// user gets a toast and is signed out.
				onProfileTimeout();
			}
		});
	}
	
	private void onProfileReady() {
		loadConnectionsAndCategoriesAsync();
	}
	
	private void onProfileTimeout() {
		SrNotificationManager.toastOnMain(getActivity(), "An error has occurred. Please sign back in.");
		loginManager.signOut();
	}

	private void loadConnectionsAndCategoriesAsync() {
		ThreadUtil.bgOnce(new RunnableCatcher(Log, THREAD_TAG_CONNECTIONS, 3, 5000) {
			@Override
			protected void runAndThrow() throws Exception {
				// Built on the background thread and handed to the main thread only through the
				// posted Runnable, which is why it is final.
				final List<WizardConnection> wizardConnections = new LinkedList<WizardConnection>();
				
				mPinnedConnections = new LinkedList<String>();
				
				List<CountItem> countItems = mCountsManager.requestCounts();
				List<? extends SrElementSection<SrCategory, ?>> categorySections = mCategoryManager.requestCategorySections();
				
				// Matches every category in every section against every count item, comparing the
				// item's category id as a string. For example, item category 17 becomes "17" and
				// matches a category whose id is "17". Items or categories with a null id never
				// match.
				for (SrElementSection<SrCategory, ?> annotatedCategories : categorySections) {
					for (SrCategory category : annotatedCategories.getElements()) {
						for (final CountItem item : countItems) {
							if (item.getCategoryId() != null && category.getId() != null) {
								String itemCatIdStr = String.valueOf(item.getCategoryId());
								if (itemCatIdStr.equals(category.getId())) {
									WizardConnection wizardConnection = WizardConnection.createFromCountAndCategory(item, annotatedCategories.getId(), category.getId(), category.getFlag("add_to_wizard", false));
									wizardConnections.add(wizardConnection);
									
									// Pinned state is taken from the server counts, so the local
									// pinned list starts out matching what the radar page will
									// show.
									if (wizardConnection.getConnection().getIsPinned()) {
										mPinnedConnections.add(wizardConnection.getConnection().getId());
									}
								}
							}
						}
					}
				}
				
				ThreadUtil.MAIN_HANDLER.post(new Runnable() {
					@Override
					public void run() {
						onWizardConnectionsLoaded(wizardConnections);
					}
				});
			}
	
			@Override
			protected void onFailure(Throwable tr) throws Exception {
				// Calls the base failure handling first, then shows the error toast from the main
				// thread.
				super.onFailure(tr);
				ThreadUtil.MAIN_HANDLER.post(new Runnable() {
					@Override
					public void run() {
						onConnectionsFailed();
					}
				});
			}
		});
	}

	private void onConnectionsFailed() {
		SrNotificationManager.toastOnMain(getActivity(), "Something strange has happened");
	}
	
	private void onWizardConnectionsLoaded(List<WizardConnection> wizardConnections) {
		// The order matters: the adapter must exist before setupViewPager, and the profile
		// listener is set before any page can be toggled.
		EnumMap<WizardConnection.ConnectionType, List<WizardConnection>> wizardConnectionsMap = createWizardConnectionsMap(wizardConnections);
		mPagerAdapter = new WizardPagerAdapter(this, wizardConnectionsMap);
		mPagerAdapter.setProfileVisibilityChangeListener(this);
		
		// Setup ViewPager based on static Adapter definition
		getFragment().setupViewPager();
		
		// Update text for continue button
		getFragment().updateContinueButtonText(false);
		
		// Hide Progress and show controls
		getFragment().hideProgress();
		getFragment().showControls();
	}
	
	private EnumMap<WizardConnection.ConnectionType, List<WizardConnection>> createWizardConnectionsMap(List<WizardConnection> wizardConnections) {
		List<WizardConnection> employerConnections = new LinkedList<WizardConnection>();
		List<WizardConnection> schoolConnections = new LinkedList<WizardConnection>();
		List<WizardConnection> interestConnections = new LinkedList<WizardConnection>();
		
		for (WizardConnection wizardConnection : wizardConnections) {
			// The branches are checked in order and the first match wins, so a connection in
			// category "32" counts as employer even if its section is "3". A connection matching
			// none of the three tests, and neither pinned nor flagged add_to_wizard, is left out
			// of the map.
			if ("32".equals(wizardConnection.getConnection().getCategoryId())) {
				employerConnections.add(wizardConnection);
			} else if ("3".equals(wizardConnection.getConnection().getSectionId())) {
				schoolConnections.add(wizardConnection);
			} else if (wizardConnection.getConnection().getIsPinned() || wizardConnection.isAddToWizard()) {
				interestConnections.add(wizardConnection);
			}
		}
		
		// All three keys are always present, and a type with no connections maps to an empty list.
		EnumMap<WizardConnection.ConnectionType, List<WizardConnection>> connectionsMap = new EnumMap<WizardConnection.ConnectionType, List<WizardConnection>>(WizardConnection.ConnectionType.class);
		connectionsMap.put(WizardConnection.ConnectionType.SCHOOLS, schoolConnections);
		connectionsMap.put(WizardConnection.ConnectionType.EMPLOYER, employerConnections);
		connectionsMap.put(WizardConnection.ConnectionType.INTERESTS, interestConnections);
		
		return connectionsMap;
	}
	
	public boolean hasEnoughPinnedConnections(int pinnedCount, int totalConnections) {
		// Passes when there are too few connections to meet the minimum, or when enough are
		// pinned. For example, total 2 with pinned 0 passes, since 2 < 3. Total 10 with pinned 2
		// fails, and total 10 with pinned 3 passes.
		return totalConnections < MIN_PINNED_CONNECTIONS || pinnedCount >= MIN_PINNED_CONNECTIONS;
	}	
	
	public void onContinueClick() {
		if (isAtCustomizeRadarPage()) {
			WizardCustomizeRadarView customizeRadarView = getPagerAdapter().getCustomizeRadarView();
			// The check is skipped when the radar view cannot be fetched, and a failed check stops
			// Continue here without moving the page.
			if (customizeRadarView != null && !hasEnoughPinnedConnections(getPinnedConnectionCount(), customizeRadarView.getTotalConnections())) {
				showNeedsMorePinnedConnections();
				return;
			}
		}
		
		// Reports the page just finished as a 1-based number: index 0 is reported as 1.
		MixpanelUtil.onWizardScreenComplete(getFragment().getCurrentPageIndex() + 1);
		
		if (isAtLastPage()) {
			// On the last page, the wizard either shows the group page or finishes immediately
			// with exit mode 0.
			if (shouldShowGroupPage()) {
				getFragment().showGroupPage();
			} else {
				onWizardComplete(0);
			}
		} else {
			int nextPage = getFragment().getViewPager().getCurrentItem() + 1;
			getFragment().moveToPage(nextPage);
		}
	}
	
	public boolean isAtLastPage() {
		Integer currentPageIndex = getFragment().getCurrentPageIndex();
		// Returns true when the adapter is not built yet or the fragment reports no current index.
		// Otherwise it compares against the last index, so with 4 pages only index 3 counts.
		return mPagerAdapter != null ? (currentPageIndex == null || currentPageIndex == (mPagerAdapter.getCount() - 1)) : true;
	}
	
	private boolean isAtCustomizeRadarPage() {
		return getFragment().isAtPage(WizardPagerAdapter.CUSTOMIZE_RADAR_POSITION);
	}
	
	public boolean shouldShowGroupPage() {
		// The group page shows only when the user is not already a member and the conference check
		// passes.
		boolean ctiaMember = mGroupsManager.isCtiaMember();
		
		// Show the page if the user is not a CTIA member and it's near the conference
		return (!ctiaMember && mGroupsManager.isNearCtiaConference());
	}
	
	public void onWizardComplete(int exitMode) {
		// The completed flag is saved before the fragment listener is notified and the fragment
		// dismissed, so the listener already sees the wizard as done.
		MixpanelUtil.onWizardComplete();
        mSession.saveWizardCompleted();
		getFragment().notifyWizardCompleteListener(exitMode);
        getFragment().dismiss();	        
	}
	
	/*
	 * ViewPager Listeners
	 */

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Called on every page change so the continue button text follows whether the new page is
		// the last one.
		getFragment().updateContinueButtonText(isAtLastPage());
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
	
	public void setLoginManager(SrLoginManager loginManager) {
		this.loginManager = loginManager;
	}
	
	public void setSession(SrSession session) {
		mSession = session;
	}
	
	public SocialNetworksController getSocialNetworksController() {
		return mSocialNetworksController;
	}
	
	@Override
	public void onChangeProfileVisibilityClick(boolean makeVisible) {
		// Fired by the last page's profile checkbox through the adapter's wrapper.
		updateProfileVisibilityAsync(makeVisible);
	}
	
	private void updateProfileVisibilityAsync(final boolean makeVisible) {
		ThreadUtil.bg(new RunnableCatcher(Log) {
			@Override
			protected void runAndThrow() throws Exception {
				// The local user record, its privacy details and the server setting are all
				// updated for the PUBLIC PROFILE permission. With no local user record, the event
				// is only logged.
				DbUserDetailModel userDetailModel = DbUserDetailModel.loadMe(daoMaster.newSession());
				
				if (userDetailModel == null) {
					Log.wtf("Unable to get User Model to change Profile Visibility");
				} else {
					SrPrivacySetting privacyDetails = userDetailModel.getSrUser().getPrivacyDetails();
					privacyDetails.setPermission(Privacy.PUBLIC, SrPrivacySetting.Permission.PROFILE, makeVisible);
					userDetailModel.updatePermission(Privacy.PUBLIC, SrPrivacySetting.Permission.PROFILE, makeVisible);
					mUserManager.updatePrivacySettings(privacyDetails);
				}
			}
		});
	}
	
	public WizardPagerAdapter getPagerAdapter() {
		return mPagerAdapter;
	}

	@Override
	public void onConnectionClick(boolean shouldPin, String connectionId) {
		// The local pinned list changes at once on the UI thread, so the Continue check sees the
		// click before the server update in the background finishes. The same shouldPin value is
		// sent for both the pin and the alert flags.
		updatePinnedConnections(shouldPin, connectionId);
		ThreadUtil.bg(new RunnableCatcher(Log) {
			@Override
			protected void runAndThrow() throws Exception {
				mConnectionManager.updatePinAndAlert(connectionId, shouldPin, shouldPin);
			}
		});
	}
	
	private void updatePinnedConnections(boolean shouldPin, String connectionId) {
		// Before the first connections load, the list is null and clicks are not tracked. The scan
		// keeps each id at most once, and remove(Object) drops the matching string.
		if (mPinnedConnections != null) {
			boolean isPinned = false;
			for (String pinnedConnectionId : mPinnedConnections) {
				if (connectionId.equals(pinnedConnectionId)) {
					isPinned = true;
					break;
				}
			}
			
			if (shouldPin && !isPinned) {
				mPinnedConnections.add(connectionId);
			} else if (!shouldPin && isPinned) {
				mPinnedConnections.remove(connectionId);
			}
		}
	}
	
	public int getPinnedConnectionCount() {
		// Returns 0 before the connections load, so the minimum check would fail on the radar page
		// unless there are fewer than three connections in total.
		return mPinnedConnections != null ? mPinnedConnections.size() : 0;
	}

	private void showNeedsMorePinnedConnections() {
		// Dismissing the dialog only closes it; the user stays on the radar page to pin more
		// connections.
		new AlertDialog.Builder(getContext())
		.setTitle("Stay Connected!")
		.setMessage("You must have at least "+MIN_PINNED_CONNECTIONS+" connections selected.")
		.setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create().show();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Acts only on the follow-Twitter button. Unchecking it sends nothing, because the
		// background task acts only when isChecked is true.
		switch (buttonView.getId()) {
			case R.id.wizard_page_three_follow_twitter_btn:
				ThreadUtil.bg(new RunnableCatcher(Log) {
					@Override
					protected void runAndThrow() throws Exception {
						if (isChecked) {
							mSocialNetworkManager.followOnTwitter();
						}
					}
				});
				break;
		}
	}

	@Override
	public void onConferenceButtonClick(boolean isAttending) {
		// Declining finishes the wizard with exit mode 0, and attending goes through the group
		// sync and code entry, which finish with exit mode 1.
		if (!isAttending) {
			onWizardComplete(0);
		} else {
			syncGroupAndShowConferenceCode();
		}
	}

	private void syncGroupAndShowConferenceCode() {
		// The progress indicator is shown before the background group sync and hidden on the main
		// thread on both the success path and the failure path.
		getFragment().showProgress();
		ThreadUtil.bg(new RunnableCatcher(Log) {
			@Override
			protected void runAndThrow() throws Exception {
				mGroupsManager.syncGroups(daoMaster.newSession());
				
				ThreadUtil.MAIN_HANDLER.post(new Runnable() {
					@Override
					public void run() {
						getFragment().hideProgress();
						GroupCodeFragment groupCodeFragment = GroupCodeFragment.newInstance("ctia");
						groupCodeFragment.setCallback(new SrCallback() {
							@Override
							public void onComplete(boolean success) {
								// The wizard finishes only when the code entry succeeds. On
								// failure the code fragment's loading view is hidden and the
								// wizard stays open.
								getFragmentActivity().hideLoadingFragment();
								if (success) {
									onWizardComplete(1);
								}
							}
						});
						groupCodeFragment.show(getFragment().getChildFragmentManager(), "ConferenceCodeFragment");
					}
				});
			}

			@Override
			protected void onFailure(Throwable tr) throws Exception {
				super.onFailure(tr);
				// If the sync fails, the wizard still finishes with exit mode 1 through
				// onSyncGroupsFailed instead of showing the code fragment.
				Log.wtf("Failed to sync groups for Wizard to show Code Fragment");
				ThreadUtil.MAIN_HANDLER.post(new Runnable() {
					@Override
					public void run() {
						onSyncGroupsFailed();
					}
				});
			}
		});
	}
	
	private void onSyncGroupsFailed() {
		getFragment().hideProgress();
		onWizardComplete(1);
	}

	public void setGroupsManager(SrGroupsManager groupsManager) {
		mGroupsManager = groupsManager;
	}
	
}
