/*
 * Loads the profile items a given user shares with the current user on a background thread, and
 * hands a flat list of their category values to the attached ThingsInCommonCard.
 * loadThingsInCommonAsync asks SrUserManager for the shared items off the main thread. It then
 * posts either the result or a failure back to the main handler. There the view is looked up
 * again, because it may have been dropped during the fetch.
 */
package com.weldero.app.profile.presenter;

import android.content.Context;

import com.weldero.api.v1.model.CategoryValue;
import com.weldero.api.v1.model.ProfileCategory;
import com.weldero.api.v1.model.SrProfileItem;
import com.weldero.app.core.ViewPresenter;
import com.weldero.app.profile.card.ThingsInCommonCard;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.manager.SrUserManager;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * Class responsible for loading "things in common" between UserProfile and the Me User.
 *
 * @see {@link com.weldero.app.profile.card.ThingsInCommonCard}
 */
public class ThingsInCommonCardPresenter extends ViewPresenter<ThingsInCommonCard>
{
   private static final AndroidLogger Log = AndroidLogger.get(ThingsInCommonCardPresenter.class);

   @Inject
   SrUserManager mUserManager;

   @Inject
   protected ThingsInCommonCardPresenter(Context context)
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
            // The result is posted to the main handler so the card is only touched on the UI
            // thread, never from the background thread that fetched it.
            ThreadUtil.MAIN_HANDLER.post(new Runnable() {
               @Override
               public void run()
               {
                  onProfileItemsLoaded(thingsInCommon);
               }
            });
         }

         @Override
         protected void onFailure(Throwable tr) throws Exception
         {
            ThreadUtil.MAIN_HANDLER.post(new Runnable() {
               @Override
               public void run()
               {
                  onFailedLoadProfileItems();
               }
            });
         }
      });
   }

   private void onFailedLoadProfileItems()
   {
      if (getView() != null) {
         Log.v("Failed to load ProfileItems in common");
         getView().onFailedLoadProfileItems();
      }
   }

   private void onProfileItemsLoaded(List<SrProfileItem> thingsInCommon)
   {
      if (getView() != null) {
         List<CategoryValue> categoryValues = new LinkedList<CategoryValue>();
         // A null or empty result still reaches the view as an empty list, so the card is updated
         // either way. As an example, two items each holding one category with two values give
         // four values, in item then category order.
         if (thingsInCommon != null && !thingsInCommon.isEmpty()) {
            for (SrProfileItem profileItem : thingsInCommon) {
               for (ProfileCategory category : profileItem.getProfileCategories()) {
                  for (CategoryValue value : category.getCategoryValues()) {
                     categoryValues.add(value);
                  }
               }
            }
         }

         getView().showCommonCategoryValue(categoryValues);
      }
   }
}
