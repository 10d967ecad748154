/*
 * Runs a paged list of users for the selected range. Scroll callbacks decide when the next page is
 * due. loadPage resets state for page 0 and checks the range's count. requestUserListPageAsync
 * runs the mediator's processing on a background thread and posts onPageLoaded or
 * onRequestPageFailed back to the main handler. Paging counters live per range in
 * RangePlacePageModel, while mIsLoading blocks overlapping scroll requests. Rows reach the screen
 * through a cursor loader, and registerLoader must run before updateLoaderArgs or
 * onSelectedRangeChange. The class also saves a search as a connection and opens a profile when a
 * row is clicked.
 */
package com.weldero.app.user.controller;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.weldero.api.v2.model.connection.SrConnection;
import com.weldero.app.core.SrListViewWrapper;
import com.weldero.app.core.adapter.HasCursor;
import com.weldero.app.core.adapter.SimpleCursorLoaderCallbacks;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.request.fragment.InviteFriendsFragment;
import com.weldero.app.user.activity.DeprProfileActivity;
import com.weldero.app.user.fragment.UserListFragment;
import com.weldero.app.user.mediator.UserListMediator;
import com.weldero.app.user.model.RangePlacePageModel;
import com.weldero.app.user.model.RangePlacePageModel.PageState;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.InviteFriendsController;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DbRangeData;
import com.weldero.data.dao.DbUserRowData;
import com.weldero.data.manager.SrConnectionManager;
import com.weldero.data.manager.SrNotificationManager;
import com.weldero.data.manager.SrUserManager;
import com.weldero.data.query.SrResource;

import javax.inject.Inject;

public class UserListController extends SrFragmentController<UserListFragment> implements AbsListView.OnScrollListener, SrListViewWrapper.SrCursorChangeListener, AdapterView.OnItemClickListener {

	private static final AndroidLogger Log = AndroidLogger.get(UserListController.class);

	/**
	 * A page is requested once at most this many data rows remain below the visible window.
	 */
	public static final int VISIBLE_THRESHOLD = 3;

	/**
	 * Used both as the request size and, in onPageLoaded, as the mark for a last page when fewer
	 * users come back.
	 */
	public static final int USERS_PER_PAGE = 100;

	/**
	 * Shared by initLoader in registerLoader and restartLoader in updateLoaderArgs, so both act on
	 * the same loader.
	 */
	private static final int LOADER_ID_USER_ROW = 10001;

	@Inject protected SrUserManager mUserManager;
	@Inject protected SrConnectionManager mConnectionManager;

	private UserListMediator mMediator;
	private RangePlacePageModel mRangePlacePageModel;

	private SimpleCursorLoaderCallbacks mUserLoaderCallbacks;

	/**
	 * Starts true, so scrolling before the first page finishes cannot start a second request. It
	 * is cleared by onPageLoaded, onRequestPageFailed, or loadPage on reaching the last page.
	 */
	private boolean mIsLoading = true;
	/**
	 * Makes sure the scroll offset from the fragment arguments is applied only on the first
	 * onHasData.
	 */
	private boolean hasScrolled = false;

	public UserListController(UserListFragment fragment, UserListMediator mediator) {
		super(fragment);
		mMediator = mediator;
		// The page model starts on the mediator's range and switches only through
		// onSelectedRangeChange.
		mRangePlacePageModel = new RangePlacePageModel(mediator.getSelectedRange());
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		Log.v("onScroll UserListController first %d visible count %d total count %d", firstVisibleItem, visibleItemCount, totalItemCount);
		getFragment().getMapTransformer().onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

		ListView lv = (ListView) view;
		int headerViewsCount = lv.getHeaderViewsCount();
		int footerViewsCount = lv.getFooterViewsCount();
		// Header and footer views are counted in totalItemCount, so they are taken off to get data
		// rows. Example: 103 total with 1 header and 2 footers gives 100.
		int adjustedTotalCount = totalItemCount - headerViewsCount - footerViewsCount;
		PageState pageState = mRangePlacePageModel.getPageStateForRange();

		Log.v("Page [%d] Previous Count [%d] Total Count [%d] Last Page? [%s] Place [%s]", pageState.getPage(), pageState.getPreviousTotalItemCount(), mMediator.getCountForRange(), pageState.isAtLastPage(), mRangePlacePageModel.getPageKeyForRange());

		int previousTotalItemCount = pageState.getPreviousTotalItemCount();
		// When the row count grew since the last callback, the new count is only recorded and no
		// request is made on this callback.
		if (adjustedTotalCount > previousTotalItemCount) {
			// Same page but new items in the adapter
			pageState.setPreviousTotalItemCount(adjustedTotalCount);
		} else {
			// With no growth, once the recorded count reaches the range's count the range is
			// marked as done. Example: a range count of 250 with 250 recorded sets the last-page
			// flag.
			if (previousTotalItemCount >= mMediator.getCountForRange()) {
				pageState.setAtLastPage(true);
			}
			// Example: 100 rows, 10 visible, first visible 87 gives 90 <= 90, so a load starts
			// with 3 rows left below the window.
			if (!mIsLoading && (adjustedTotalCount - visibleItemCount) <= (firstVisibleItem + VISIBLE_THRESHOLD)) {
				if (!pageState.isAtLastPage()) {
					Log.v("Scroll triggered to load next page");
					// The flag is set before the page counter moves, so the many onScroll calls
					// that follow do not request the same page again.
					mIsLoading = true;
					mRangePlacePageModel.incrementPageForRange();
					loadPage(pageState);
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {}

	public void loadFirstPage() {
		PageState pageState = mRangePlacePageModel.getPageStateForRange();

		// Any page past 0 means paging already began for this range. At page 0 each call issues
		// another request.
		if (pageState.getPage() > 0) {
			Log.v("Already loaded first page");
			return;
		}

		loadPage(pageState);
	}

	public void loadPage(PageState pageState) {
		final int page = pageState.getPage();
		final String placeId = mRangePlacePageModel.getPlaceId();

		Log.v("Start Load Page [%d] [%s] [%d]", page, placeId, pageState.getPreviousTotalItemCount());

		if (page == 0) {
			getFragment().hideEmptyView();
			getFragment().showLoading();

			// only need to do this when we are requesting the first page
			mRangePlacePageModel.setPageForRange(0);
			mRangePlacePageModel.setPreviousTotalItemCount(0);
			// The first page replaces the stored list, so counters go back to zero and the old
			// user rows are deleted before the request.
			mRangePlacePageModel.deleteOldUserList(getDaoMaster());
		}

		Integer countForRange = getMediator().getCountForRange();
		// When the model reports the range's count as already covered, loading ends and the footer
		// is hidden without requesting another page.
		if (mRangePlacePageModel.hasReachedLastPage(countForRange)) {
			Log.v("Has reached last page for [%s]", mRangePlacePageModel.getSelectedRange().getLabel());
			pageState.setAtLastPage(true);
			mIsLoading = false;
			getFragment().hideLoadingFooter();

			// insure we always make a request for the first page
			if (page == 0) {
				// Page 0 is still requested, since its old rows were just deleted above.
				requestUserListPageAsync(page, placeId);
			}

			return;
		}

		if (page != 0) {
			// Later pages show the footer spinner, while page 0 uses the full loading view set
			// above.
			getFragment().showLoadingFooter();
		}

		requestUserListPageAsync(page, placeId);
	}

	public void requestUserListPageAsync(final int page, final String placeId) {

		// The mediator's page processing runs off the main thread. Each result is posted to the
		// main handler because the handlers touch fragment views.
		ThreadUtil.bg(new RunnableCatcher(Log) {
			@Override protected void runAndThrow() throws Exception {
				final int usersAdded = mMediator.processUsersForPage(page, placeId, USERS_PER_PAGE, mUserManager);

				ThreadUtil.MAIN_HANDLER.post(new Runnable() {
					@Override public void run() {
						onPageLoaded(usersAdded, page);
					}
				});
			}

			// Any exception from runAndThrow ends here and is turned into onRequestPageFailed for
			// the same page number.
			@Override protected void onFailure(Throwable tr) throws Exception {
				ThreadUtil.MAIN_HANDLER.post(new Runnable() {
					@Override public void run() {
						onRequestPageFailed(page);
					}
				});
			}
		});
	}

	public void onPageLoaded(int usersAdded, int page) {
		Log.v("Loaded Page [%d] with [%d] users", page, usersAdded);

		mIsLoading = false;

		// Only the first page uses the full-screen loading view, so only it swaps that view for
		// the empty view.
		if (page == 0) {
			getFragment().hideLoading();
			getFragment().showEmptyView();
		}

		// An empty first page means no rows at all, so the invite footer is hidden for this range.
		boolean firstPageHadNoUsers = usersAdded == 0 && page == 0;
		if(firstPageHadNoUsers) getFragment().hideInviteFooterView();

		getFragment().hideLoadingFooter();

		// got less than max page size.. they're likely no more to get
		if (usersAdded == 0 || usersAdded < USERS_PER_PAGE) {
			// Example: 100 users returned leaves paging open, while 37 or 0 marks the last page.
			mRangePlacePageModel.setIsAtLastPage(true);
		}
	}

	/**
	 * Clears mIsLoading so a later scroll can request again. The page counter is stepped back so
	 * the failed page is requested again.
	 */
	private void onRequestPageFailed(int nextPage) {
		// The counter steps back only if it still holds the failed page, so a range switched
		// meanwhile keeps its state, and page 0 never steps back. Example: page 3 fails with the
		// counter at 3, so it becomes 2 and the next scroll asks for 3 again.
		if (nextPage > 0 && mRangePlacePageModel.getPageStateForRange().getPage() == nextPage) {
			mRangePlacePageModel.setPageForRange(nextPage - 1);
		}
		SrNotificationManager.toastOnMain(getActivity(), "Failed to load users");
		getFragment().hideLoading();
		getFragment().hideLoadingFooter();
		mIsLoading = false;
	}

	/**
	 * Loader selection args are refreshed first, then the page model switches range. A range still
	 * at page 0 has its first page asked (a place range has no rows yet, and a scroll would skip
	 * to page 1). The footer stays hidden if the new range is already at its last page.
	 */
	public void onSelectedRangeChange(DbRangeData selectedRange) {
		// This uses mUserLoaderCallbacks, so registerLoader must have been called first.
		updateLoaderArgs();

		mRangePlacePageModel.setSelectedRange(selectedRange);
		PageState pageStateForRange = mRangePlacePageModel.getPageStateForRange();
		if (pageStateForRange.getPage() == 0) {
			// The flag is raised before loadPage, which clears it again if the range is already at
			// its last page.
			mIsLoading = true;
			loadPage(pageStateForRange);
		}

		boolean isAtLastPage = pageStateForRange.isAtLastPage();
		Log.d("Is Range's Last Page [%s]", isAtLastPage);
		if (isAtLastPage) {
			getFragment().hideLoadingFooter();
		}
	}

	public void showInviteFriendsFragment() {
		getFragment().setContentFragment(InviteFriendsFragment.newInstance(InviteFriendsController.InviteSource.USER_LIST));
	}

	public void onDoneActionClick() {
		getFragment().showSaveSearchDialog();
	}

	public void onSaveSearchClick() {
		final SrConnection connection = mMediator.createConnection();
		// When the mediator cannot build a connection, the failure toast is shown and no network
		// call is made.
		if (connection == null) {
			onSaveSearchListFailed();
		} else {
			postConnectionAsync(connection);
		}
	}

	public void postConnectionAsync(final SrConnection connection) {
		// Loading is shown on the calling thread before the background post, and both the success
		// and failure paths hide it again.
		getFragment().showLoading();
		ThreadUtil.bg(new RunnableCatcher(Log) {

			@Override protected void runAndThrow() throws Exception {

				mConnectionManager.postConnection(connection);

				ThreadUtil.MAIN_HANDLER.post(new Runnable() {
					@Override public void run() {
						getFragment().hideLoading();
						onConnectionCreated(connection);
					}
				});
			}

			@Override protected void onFailure(Throwable tr) throws Exception {
				super.onFailure(tr);
				ThreadUtil.MAIN_HANDLER.post(new Runnable() {
					@Override public void run() {
						getFragment().hideLoading();
						onSaveSearchListFailed();
					}
				});
			}
		});
	}

	private void onConnectionCreated(SrConnection connection) {
		// The post may run after the fragment has left its activity, so navigation happens only
		// while it is still added.
		if(getFragment() != null && getFragment().isAdded()) {
			getFragment().startMainActivityWithConnection(connection);
		}
	}

	private void onSaveSearchListFailed() {
		Log.e("Failed to Save Search List");
		SrNotificationManager.toastOnMain(getActivity(), "Failed to Save list, try again");
	}

	@Override public void onHasData() {
		if(!hasScrolled) {
			// restore the initial scroll offset once, on first data
			int scroll = getFragment().getArguments().getInt("scrollOffset", 0);
			Log.v("scroll is: %d", scroll);
			getFragment().getListViewWrapper().getWrappedListView().smoothScrollBy(scroll, 0);
			hasScrolled = true;
		}

		// Shown on every onHasData, which undoes the hide from onEmpty or from an empty first
		// page.
		getFragment().showInviteFooterView();
	}

	@Override public void onEmpty() {
		getFragment().hideInviteFooterView();
	}

	@Override public void onHasMore() {}

	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.v("onItemClick, position: %d, id: %d", position, id);

		// The adapter item is the cursor moved to the clicked row, and readEntity reads the entity
		// starting at column offset 0.
		Cursor cursor = (Cursor) parent.getItemAtPosition(position);

		if(cursor == null) {
			Log.e("null cursor");
			return;
		}

		try {
		    DbUserRowData userRowData = getDaoMaster().newSession().getDbUserRowDao().readEntity(cursor, 0);
			if (userRowData == null) {
				Log.e("Empty user row data at position [%d]", position);
				return;
			}
			// Opens the profile of the clicked row's user in the current activity.
			Intent intentForOtherUser = DeprProfileActivity.createIntentForOtherUser(getActivity(), userRowData.getUserId());
			getActivity().startActivity(intentForOtherUser);
		} catch(NullPointerException e) {
			Log.e(e, "null pointer exception");
		}
	}

	public boolean isLoading() {
		return mIsLoading;
	}

	public void setUserManager(SrUserManager userManager) {
		mUserManager = userManager;
	}

	@SuppressWarnings("unchecked")
	public <T extends UserListMediator> T getMediator() {
		return (T) mMediator;
	}

	public void setMediator(UserListMediator mediator) {
		mMediator = mediator;
	}

	public void setConnectionManager(SrConnectionManager connectionManager) {
		mConnectionManager = connectionManager;
	}

	public void registerLoader(HasCursor target) {
		// The callbacks are built once and reused, so later calls only refresh the selection args.
		if (mUserLoaderCallbacks == null) {
			mUserLoaderCallbacks = new SimpleCursorLoaderCallbacks(getActivity(), Log, target, SrResource.USER_ROW.getUri());
		}
	
		String[] inputArgs = getMediator().createInputArgs();

		mUserLoaderCallbacks.setSelectionArgs(inputArgs);
		// initLoader reuses the loader already registered under this id, if any, rather than
		// starting a new query.
		getFragment().getLoaderManager().initLoader(LOADER_ID_USER_ROW, null, mUserLoaderCallbacks);
	}

	public void updateLoaderArgs() {
		String[] inputArgs = getMediator().createInputArgs();
		mUserLoaderCallbacks.setSelectionArgs(inputArgs);
		// restartLoader drops the current loader so the new selection args take effect in a fresh
		// query.
		getFragment().getLoaderManager().restartLoader(LOADER_ID_USER_ROW, null, mUserLoaderCallbacks);
	}
}
