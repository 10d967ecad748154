/*
 * Keeps a model of type T in step with content-provider data by observing one or more URIs. Each
 * change, and each time a non-null target is set, schedules refreshModel on the worker thread
 * after a 10 ms delay. The result is then posted to the target on the main thread. When the
 * constructor gets a null context or DaoMaster, the fields come from the application object graph
 * instead. finish stops observing and drops the context and target.
 */
package com.weldero.app.core.adapter;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.weldero.app.core.SrApplication;
import com.weldero.app.core.SrWorkerThread;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DaoMaster;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;

public abstract class SimpleObjectAdapter<T> extends ContentObserver {

  public static interface ObjectAdapterObserver {

    void onStartLoading();

    void onFinishLoading();

    void onErrorLoading();

  }

  private final static AndroidLogger Log = AndroidLogger.get(SimpleObjectAdapter.class);
  @Nullable
  protected HasModel<T> target;
  @Inject
  protected Context context;
  @Inject
  protected DaoMaster daoMaster;

  private final Uri[] notifyUris;

  public SimpleObjectAdapter(final Context context, final DaoMaster daoMaster, final @Nullable HasModel<T> target, final Uri... notifUris) {
    // No handler is given, so onChange runs directly on whatever thread the resolver delivers the
    // change from.
    super(null);

    // An activity context is swapped for the application context, so the registered observer does
    // not keep the activity.
    if (context instanceof FragmentActivity) {
      this.context = context.getApplicationContext();
    } else {
      this.context = context;
    }

    this.daoMaster = daoMaster;
    this.notifyUris = notifUris;
    this.hasLoaded = false;

    if (context == null || daoMaster == null) {
      SrApplication.getObjectGraph(context).inject(this);
    }

    for (Uri u : notifyUris) {
      log().d("Registering for: %s ", u);
      this.context.getContentResolver().registerContentObserver(u, true, this);
    }

    setTarget(target);
  }

  @Deprecated
  public SimpleObjectAdapter(final Context context, final @Nullable HasModel<T> target, final Uri notifUri,
                             final DaoMaster daoMaster) {
    this(context, daoMaster, target, notifUri);
  }

  public void setTarget(final HasModel<T> target) {
    this.target = target;
    if (target != null) {
      onChange(true);
    }
  }

  @Override
  public void onChange(final boolean selfChange) {
    super.onChange(selfChange);

    log().d("On change %s %s", selfChange ? " (self)" : " ", (target == null ? "!!!null!!!" : target.getClass().getCanonicalName()));
    SrWorkerThread.handler().postDelayed(new RunnableCatcher(log()) {
      @Override
      public void runAndThrow() throws Exception {

        // After finish the context is null, so a refresh that was already queued does no work.
        if (context != null) {
          final T model = refreshModel();
          hasLoaded = true;

          if (target != null) {
            ThreadUtil.MAIN_HANDLER.post(new RunnableCatcher(log()) {
              @Override
              public void runAndThrow() {
                // Checked again on the main thread, because finish or setTarget may have cleared
                // the target since the post.
                if (target != null) {
                  target.setModel(model);
                }
              }
            });
          }
        }
      }
    }, 10);
  }

  protected boolean hasLoaded;
  protected abstract T refreshModel();

  public void finish() {
    log().d("Finish");
    if (context != null && context.getContentResolver() != null) {
      context.getContentResolver().unregisterContentObserver(this);
    }
    context = null;
    target = null;
  }

  protected AndroidLogger log() {
    return Log;
  }

  public HasModel<T> getTarget() {
    return target;
  }
}
