/*
 * Fetches the profile items shared with a given user on a background thread. It then shows all
 * their categories, merged into one list, in the attached ThingsInCommonListView. The result is
 * posted back to the main handler before the view is touched. The view is looked up again there,
 * since it may have been dropped during the fetch.
 */
package com.weldero.app.profile.presenter;

import android.content.Context;

import com.weldero.api.v1.model.ProfileCategory;
import com.weldero.api.v1.model.SrProfileItem;
import com.weldero.app.core.ViewPresenter;
import com.weldero.app.profile.view.ThingsInCommonListView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.SrUserManager;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class ThingsInCommonListPresenter extends ViewPresenter<ThingsInCommonListView>
{
   private static AndroidLogger Log = AndroidLogger.get(ThingsInCommonListPresenter.class);

   @Inject
   SrUserManager mUserManager;

   @Inject
   protected ThingsInCommonListPresenter(Context context)
   {
      super(context);
   }

   public void loadThingsInCommonAsync(final String userId)
   {
      ThreadUtil.bg(new RunnableCatcher(Log) {
         @Override
         protected void runAndThrow() throws Exception
         {
            final List<SrProfileItem> thingsInCommon = mUserManager.getThingsInCommon(userId);
            ThreadUtil.MAIN_HANDLER.post(new Runnable() {
               @Override
               public void run()
               {
                  onThingsLoaded(thingsInCommon);
               }
            });
         }
      });
   }

   private void onThingsLoaded(List<SrProfileItem> thingsInCommon)
   {
      if (getView() != null) {
         // Keeps categories in item order; for example, items with two and three categories yield
         // a five-entry list.
         List<ProfileCategory> categoryList = new LinkedList<ProfileCategory>();
         for (SrProfileItem section : thingsInCommon) {
            categoryList.addAll(section.getProfileCategories());
         }

         getView().showThingsInCommon(categoryList);
      }
   }
}
