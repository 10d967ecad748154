/*
 * Handles user actions on the count list screen. Item taps navigate by the row's action type.
 * Swiping a row open or shut closes the other open rows through a private Otto bus and switches
 * pull-to-refresh on or off, and long clicks hand drag reordering to DynamicListView. Row menu
 * actions (alert, pin, unpin, remove, checkout, edit) update the local database and run manager
 * calls on background threads. The manager fields are set by injection after construction, so they
 * are null until then. ReorderListener tracks the dragged row and swaps count ordinals between
 * sibling rows, then commits the order when the drag finishes or calls a resync when it is
 * cancelled.
 */
package com.weldero.app.stats.controller;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;

import com.weldero.api.v2.model.connection.SrConnection;
import com.weldero.app.R;
import com.weldero.app.analytics.MixpanelUtil;
import com.weldero.app.connection.activity.EditConnectionActivity;
import com.weldero.app.core.BusStation;
import com.weldero.app.core.SrListViewWrapper;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.core.view.DynamicListView;
import com.weldero.app.stats.fragment.CountListFragment;
import com.weldero.app.stats.fragment.GroupCountListFragment;
import com.weldero.app.user.fragment.UserListFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbCountElementDao;
import com.weldero.data.dao.DbCountElementData;
import com.weldero.data.manager.CountsElementManager;
import com.weldero.data.manager.SrConnectionManager;
import com.weldero.data.manager.SrPlacesManager;
import com.weldero.data.model.DbCountElementModel;
import com.weldero.data.model.DbElementModel;
import com.weldero.data.query.SrResource;
import com.weldero.slidingcabinet.SlidingCabinetView;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class CountElementController
   extends SrFragmentController<CountListFragment>
   implements AbsListView.OnScrollListener, SrListViewWrapper.SrCursorChangeListener {

   private static final AndroidLogger Log = AndroidLogger.get(CountElementController.class);
   @Inject protected CountsElementManager countManager;
   @Inject protected SrPlacesManager placeManager;
   @Inject protected SrConnectionManager connectionManager;
   /**
    * Makes sure the saved scroll offset is applied only once, at the first onHasData call.
    */
   protected boolean hasScrolled = false;
   /**
    * Created lazily by getReorderListener, one per controller.
    */
   private ReorderListener reorderListener;
   
   /**
    * Events posted here reach only the subscribers registered on this controller's own bus.
    */
   private final Bus bus = BusStation.newBus("CountElementController");
   
   public CountElementController(CountListFragment fragment) {
      super(fragment);
   }
   
   /**
    * Only a touch-driven scroll closes open rows; the fling and idle states do nothing.
    */
   @Override
   public void onScrollStateChanged(AbsListView view, int scrollState) {
      Log.v("onScrollStateChanged, %d", scrollState);
      switch ( scrollState ) {
         case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            postCloseOpenRowsEvent(null);
            break;
         default:
      }
   }

   @Override
   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
   }

   @Override
   public void onHasData() {
      if ( !hasScrolled ) {
         // A missing "scrollOffset" argument defaults to 0; smoothScrollBy gets that pixel
         // distance with a duration of 0, so it jumps immediately.
         int position = getFragment().getArguments().getInt("scrollOffset", 0);
         getFragment().getListViewWrapper().getWrappedListView().smoothScrollBy(position, 0);
         hasScrolled = true;
      }
   }
   
   @Override
   public void onEmpty() {
   }

   @Override
   public void onHasMore() {
   }
   
   /**
    * Checks run in order and reject a null model, a non-count model, a placeholder, or a model
    * with no action; only a real count model with an action passes.
    */
   private boolean checkElementModel(DbElementModel elementModel) {
      boolean valid;
      if ( elementModel == null ) {
         Log.v("No action on null model");
         valid = false;
      } else if ( !(elementModel instanceof DbCountElementModel) ) {
         Log.wtf("Don't know how to handle: %s", elementModel.getClass());
         valid = false;
      } else if ( ((DbCountElementModel)elementModel).isPlaceholder() ) {
         Log.w("Can't select placeholder");
         valid = false;
      } else if ( ((DbCountElementModel)elementModel).getAction() == null ) {
         Log.v("No action on: %s", ((DbCountElementModel)elementModel).getData().getLabel());
         valid = false;
      } else {
         valid = true;
      }
      return valid;
   }

   /**
    * Returns true only when navigation happened; TRENDING and any unlisted action return false, so
    * itemSelected skips the analytics event for them.
    */
   private boolean doAction(DbCountElementModel model) {
      Log.v("doAction %s", model.getAction());

      switch ( model.getAction() ) {
         case ALL_CONNECTIONS:
            Log.d("Showing all connections");
            getFragment().getMainActivity().getStatsFragment().showChildConnectionList("all_connections", true);
            break;
         case GROUP_CONNECTIONS:
            Log.d("Showing group connections");

            Fragment frag;

            // On a group stats screen the group action goes one level deeper to the user list for
            // the tapped element's id; on any other screen it opens the group list.
            boolean isGroupStatsInstance = getFragment() instanceof GroupCountListFragment;
            if (isGroupStatsInstance) {
               //redirect to user list
               frag = createUserListFragment(model.getData().getElementId());
            } else {
               frag = GroupCountListFragment.newInstance("group_connections");
            }
            // Map pins are cleared before the content fragment is swapped.
            getFragment().getMainActivity().getStatsFragment().clearMapPins();
            getFragment().getMainActivity().setContentFragment(frag);
            break;
         case USER_LIST:
            getFragment().getMainActivity().getStatsFragment().showUserListFragment(model);
            break;
         case TRENDING:
            Log.w("Doing nothing for now...");
            return false;
         default:
            Log.w("Unconfigured action: %s %s", model.getData().getAction(), model.getAction().toString());
            return false;
      }
      return true;
   }
   
   /**
    * Validates the model, performs its action, and records an analytics click only when the action
    * succeeded.
    */
   public void itemSelected(DbElementModel elementModel) {
      Log.v("itemSelected");
      if ( checkElementModel(elementModel) ) {
         DbCountElementModel model = (DbCountElementModel) elementModel;
         if ( doAction(model) ) {
            try {
               // Any RuntimeException from parsing the key or from the analytics call is logged
               // and swallowed, so a failed event never undoes the navigation already done.
               SrConnection.Type connType = SrConnection.Type.from(model.getData().getKey());
               switch ( connType ) {
                  case DYNAMIC:
                     // dynamic connections are not tracked
                     break;
                  default:
                     MixpanelUtil.mainPageClick(model.getLabel().toString());
               }
            } catch ( RuntimeException e ) {
               Log.wtf(e, "Failed to register mixpanel event");
            }
         }
      }

   }

   private Fragment createUserListFragment(String elementId) {
      return UserListFragment.newConnectionInstance(
            elementId,
            getFragment().getMainActivity().getMapTransformer().getCurrentScroll());
   }

   public Bus getBus() {
      return bus;
   }

   /**
    * The given view is left open while every other row closes; null closes them all.
    */
   public void postCloseOpenRowsEvent(View exception) {
      getBus().post(new CloseOpenRowsEvent(exception));
   }

   /**
    * Works only when the list is a DynamicListView and the row carries an Integer position tag and
    * a Long id tag; otherwise it returns false.
    */
   public boolean onLongClick(View view, int downx, int downy) {
      Log.v("onLongClick");
      boolean handled = false;
      CountListFragment frag = getFragment();
      if ( frag.getList() instanceof DynamicListView ) {
         DynamicListView dlv = (DynamicListView) frag.getList();
         Object position = view.getTag(R.id.view_position);
         if ( position != null && position instanceof Integer ) {
            Object id = view.getTag(R.id.view_id);
            if ( id != null && id instanceof Long ) {
               // Touch coordinates are relative to the row, so the row's offset is added to get
               // list coordinates: a row at y=240 touched at downy=30 gives 270.
               int trueDownX = (int)view.getX() + (int)downx;
               int trueDownY = (int)view.getY() + (int)downy;
               handled = dlv.onItemLongClickPassthrough(
                  view,
                  (Integer)position,
                  (Long)id,
                  trueDownX,
                  trueDownY);
            } else {
               Log.wtf("Id not found: %s", id);
            }
         } else {
            Log.wtf("Position not found: %s", position);
         }
      }
      return handled;
   }
   
   public ReorderListener getReorderListener() {
      if ( reorderListener == null ) {
         reorderListener = new ReorderListener();
      }
      return reorderListener;
   }
   
   /**
    * An open row keeps itself open, closes the others and re-enables refresh, and a closed row
    * re-enables refresh.
    */
   public void onCabinetStateChanged(
         View view,
         SlidingCabinetView.State oldState,
         SlidingCabinetView.State newState) {
      Log.v("onCabinateStateChanged, %s", newState);
      switch ( newState ) {
         case OPEN:
            // Pass the calling view so it is left open while the other rows close
            postCloseOpenRowsEvent(view); 
            getFragment().updateRefreshLayout(true);
            break;
         case CLOSED:
            getFragment().updateRefreshLayout(true);
            break;
         case TRANSLATING:
            // Only the first TRANSLATING callback acts, disabling refresh while the row slides; if
            // the slide started from CLOSED, other rows are closed too.
            if ( oldState != SlidingCabinetView.State.TRANSLATING ) {
               getFragment().updateRefreshLayout(false);
               if ( oldState == SlidingCabinetView.State.CLOSED ) {
                  postCloseOpenRowsEvent(view);
               }
            }
            break;
         default:
            Log.wtf("Unknown: %s", newState);
      }
   }
   
   /**
    * The local row is deleted only when a model is given, but processCheckout runs in the
    * background even when the model is null.
    */
   public void checkout(DbCountElementModel model) {
      if ( model != null ) {
         daoMaster.newSession().getDbCountElementDao().delete(model.getData());
         context.getContentResolver().notifyChange(SrResource.COUNT.getUri(), null);
      }
      ThreadUtil.bg(new RunnableCatcher(log(), "checkout") {
         @Override
         protected void runAndThrow() throws Exception {
            placeManager.processCheckout();
         }
      });
   }
   
   /**
    * Looser than checkElementModel: a model without an action still passes.
    */
   private boolean verifyModel(DbCountElementModel model) {
      boolean valid = false;
      if ( model == null ) {
         Log.wtf("Null model");
      } else if ( model.isPlaceholder() ) {
         Log.w("Skipping placeholder action");
      } else {
         valid = true;
      }
      return valid;
   }
   
   public void toggleAlert(DbCountElementModel model) {
      if ( verifyModel(model) ) {
         // Needed by the bg handler; grab before setIsAlert()
         final boolean isAlert = model.isAlert();
         final String connectionId = model.getConnectionId();
         
         // local
         model.setIsAlert(!isAlert);
         // Saved with a new session, then the whole count URI is notified so the list redraws with
         // the toggled state.
         model.save(daoMaster.newSession());
         notifyChange();
         
         // sync with server
         ThreadUtil.bgOnce(new RunnableCatcher(Log, "ToggleAlert_" + connectionId) {
            @Override
            protected void runAndThrow() throws Exception {
               if ( isAlert ) {
                  connectionManager.deleteAlert(connectionId);
               } else {
                  connectionManager.createAlert(connectionId, null);
               }
            }
         });
      }
   }
   
   /**
    * Only the connection id is passed to the background pin call.
    */
   public void pin(DbCountElementModel model) { 
      if ( verifyModel(model) ) {
         final String connectionId = model.getConnectionId();
         ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
               connectionManager.pin(connectionId);
            }
         });
      }
   }
   
   /**
    * The row id and connection id are read on the caller's thread before the background unpin.
    */
   public void unpin(DbCountElementModel model) { 
      if ( verifyModel(model) ) {
         final Long rowFk = model.getData().getId();
         final String connectionId = model.getConnectionId();
         ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
               connectionManager.unpin(connectionId, rowFk);
            }
         });
      }
   }
   
   /**
    * The root key decides the server call: rows under the main root are unpinned, rows under the
    * all-connections root are deleted, and any other root is only logged.
    */
   public void remove(DbCountElementModel model) {
      if ( verifyModel(model) ) {
         final Long rootFk = model.getData().getRootFk();
         final Long rowFk = model.getData().getId();
         final String connectionId = model.getConnectionId();
         ThreadUtil.bg(new RunnableCatcher(Log) {
            
            @Override
            protected void runAndThrow() throws Exception {
               if ( DbCountElementModel.ROOT_FK_MAIN.equals(rootFk) ) {
                  Log.d("Unpinning");
                  connectionManager.unpin(connectionId, rowFk);
               } else if (DbCountElementModel.ROOT_FK_ALL_CONNECTIONS.equals(rootFk) ) {
                  Log.d("Deleting");
                  connectionManager.delete(connectionId, rowFk);
               } else {
                  Log.wtf("Unknown root: %d", rootFk);
               }
            }
         });
      }
   }
   
   private void notifyChange() {
      // Notify on the whole count resource, not just the single row
      context.getContentResolver().notifyChange(SrResource.COUNT.getUri(), null);
   }
   
   /**
    * The edit screen is opened for the row's element id.
    */
   public void startConnectionActivityForEdit(DbCountElementModel model) {
      if (verifyModel(model)) {
         Intent editConnectionIntent = EditConnectionActivity.createEditConnectionIntent(
            getActivity(),
            model.getData().getElementId()
         );
         getActivity().startActivity(editConnectionIntent);
      }
   }

   // - - -
   
   public class ReorderListener implements DynamicListView.Listener {
      
      /**
       * One session and DAO per listener, created on the first getReorderListener call, so
       * daoMaster must be usable by then.
       */
      private final DaoSession daoSession = daoMaster.newSession();
      private final DbCountElementDao dao = daoSession.getDbCountElementDao();
      /**
       * Non-null only between a successful startReordering and the next finishReordering or
       * cancelReordering.
       */
      private DbCountElementModel reorderItem;
      /**
       * Reused as the recycle target each time swapElements loads a row.
       */
      private DbCountElementModel otherItem;
      /**
       * Passed to updateOrder when a drag finishes.
       */
      private ReorderMode reorderMode = ReorderMode.DEFAULT;
      
      /**
       * Any leftover dragged item has its reordering flag cleared before the new one is loaded;
       * items that fail to load or can't be reordered are rejected, and pull-to-refresh stays
       * disabled during the drag.
       */
      @Override
      public boolean startReordering(long reorderItemId) {
         if ( reorderItem != null ) {
            Log.wtf("Already have reorder item?");
            reorderItem.setReordering(false);
            reorderItem.save(daoSession);
         }
         Log.v("Starting reorder");
         reorderItem = DbCountElementModel.load(daoSession, reorderItemId, reorderItem);
         boolean started;
         if ( reorderItem == null || !reorderItem.canReorder() ) {
            Log.w("Can't reorder item");
            reorderItem = null;
            started = false;
         } else {
            reorderItem.setReordering(true);
            reorderItem.save(daoSession);
            reorderItem.notifyChange(getContext());
            getFragment().updateRefreshLayout(false);
            started = true;
         }
         return started;
      }

      /**
       * Clears the drag state, then persists the new order in the background with the current
       * time, the reorder mode and the screen key.
       */
      @Override
      public void finishReordering() {
         if ( reorderItem == null ) {
            Log.wtf("No reorder item");
         } else {
            resetReordering();
            ThreadUtil.bg(new RunnableCatcher(Log, "finish reorder") {

               @Override
               protected void runAndThrow() throws Exception {
                  DaoSession session = daoMaster.newSession();
                  long updateTimestamp = System.currentTimeMillis();
                  countManager.updateOrder(
                     session,
                     updateTimestamp,
                     reorderMode,
                     getFragment().getScreenKey());
               }
            });
         }
      }

      /**
       * Swaps already saved stay in the database; only syncAllConnections runs afterward in the
       * background.
       */
      @Override
      public void cancelReordering() {
         if ( reorderItem == null ) {
            Log.d("No item to cancel");
         } else {
            resetReordering();
            ThreadUtil.bg(new RunnableCatcher(Log, "cancel reorder") {

               @Override
               protected void runAndThrow() throws Exception {
                  countManager.syncAllConnections();
               }
            });
         }
      }

      /**
       * Requires a non-null reorderItem; finishReordering and cancelReordering check it before
       * calling this.
       */
      public void resetReordering() {
         Log.v("Finishing reorder");
         reorderItem.setReordering(false);
         reorderItem.save(daoSession);
         reorderItem.notifyChange(getContext());
         reorderItem = null;
         getFragment().updateRefreshLayout(true);
      }

      /**
       * Swaps only siblings with equal ordinals whose count ordinals differ in the drag direction.
       * For example, with both ordinals 2, dragged row count 3, other row count 4 and moveDown
       * true, 3<4 matches, so they become 4 and 3; with moveDown false the swap is refused. Any
       * RuntimeException, such as a NullPointerException when no drag is active, returns false.
       */
      @Override
      public boolean swapElements(long itemToSwap, boolean moveDown) {
         boolean swapped;
         try {
            otherItem = DbCountElementModel.load(daoSession, itemToSwap, otherItem);
            int fromOrdinal = reorderItem.getOrdinal();
            int toOrdinal = otherItem.getOrdinal();
            if ( fromOrdinal != toOrdinal ) {
               // Elements with different ordinals are in different groups and can't be swapped
               Log.v("Cant switch, not siblings %s %s",
                  reorderItem.getLabel(),
                  otherItem.getLabel());
               swapped = false;
            } else {
               int fromCountOrdinal = reorderItem.getCountOrdinal();
               int toCountOrdinal = otherItem.getCountOrdinal();
               if ( fromCountOrdinal == toCountOrdinal ) {
                  log().w("Identical count ordinals");
                  swapped = false;
               } else if ( moveDown != (fromCountOrdinal < toCountOrdinal) ) {
                  // moving down means moving to a larger count ordinal
                  log().w("Expecting %s, but orig[%d] new[%d]",
                     moveDown ? "down" : "up",
                     fromCountOrdinal, toCountOrdinal);
                  swapped = false;
               } else {
                  Log.i("Swapping %d <-> %d", fromCountOrdinal, toCountOrdinal);
                  reorderItem.getData().setCountOrdinal(toCountOrdinal);
                  reorderItem.setReordered();
                  otherItem.getData().setCountOrdinal(fromCountOrdinal);
                  otherItem.setReordered();
                  // Both rows are written in one transaction, so neither ordinal change is saved
                  // on its own.
                  dao.insertOrReplaceInTx(reorderItem.getData(), otherItem.getData());
                  getContext().getContentResolver().notifyChange(
                     SrResource.COUNT.getUri(), null);
                  swapped = true;
               }
            }
         } catch ( RuntimeException e ) {
            Log.w(e, "Failed to swap elements");
            swapped = false;
         }
         return swapped;
      }
      
      public void setReorderMode(ReorderMode reorderMode) {
         this.reorderMode = reorderMode;
      }
   }
   
   /**
    * Passed to countManager.updateOrder to choose how a finished drag is saved.
    */
   public enum ReorderMode {
      DEFAULT, ALL_CONNECTIONS
   }
   
   /**
    * Posted on the controller bus to close open rows; the exception field is the row to keep open,
    * or null.
    */
   public static class CloseOpenRowsEvent {
      public final View exception;
      CloseOpenRowsEvent(View exception) {
         this.exception = exception;
      }
   }
}
