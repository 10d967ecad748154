/*
 * Controller for the group count list that asks the group manager for a group's stats off the main
 * thread.
 */
package com.weldero.app.stats.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.stats.fragment.GroupCountListFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.SrGroupsManager;

import javax.inject.Inject;

public class GroupStatsController extends SrFragmentController<GroupCountListFragment>{
   private static final AndroidLogger Log = AndroidLogger.get(GroupStatsController.class);
   @Inject
   protected SrGroupsManager mGroupManager;
   public GroupStatsController(GroupCountListFragment fragment) {
      super(fragment);
   }

   /**
    * The request runs on a background thread, and any exception is passed to RunnableCatcher's
    * failure handling instead of reaching the caller.
    */
   public void loadGroupStatsAsync(final String groupId){

      ThreadUtil.bg(new RunnableCatcher(Log) {
         @Override
         protected void runAndThrow() throws Exception {
            mGroupManager.requestGroupStats(groupId);
            ThreadUtil.MAIN_HANDLER.post(new Runnable() {
               @Override
               public void run() {
               }
            });
         }
         @Override
         protected void onFailure(Throwable tr) throws Exception {
            super.onFailure(tr);
         }
      });
   }
}
