/*
 * Loads one object of type T on a background thread as soon as it is constructed. Progress goes to
 * an observer on the main thread. The start notice is posted before the background work begins.
 * The worker then calls syncObject and posts either the result or an error notice.
 */
package com.weldero.app.core.adapter;

import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;

public abstract class ObservableObjectAdapter<T> {

  private static final AndroidLogger Log = AndroidLogger.get(ObservableObjectAdapter.class);

  private boolean mNeedsSync;

  private ObjectAdapterObserver mObserver;

  public ObservableObjectAdapter(final ObjectAdapterObserver<T> observer) {
    super();
    mObserver = observer;
    startRefresh();
  }

  private void startRefresh() {
    notifyStart();
    ThreadUtil.bg(new RunnableCatcher(Log) {

      @Override
      protected void runAndThrow() throws Exception {
        // The result reaches the observer only after syncObject returns; the failure path below
        // posts onErrorLoading instead of a result.
        final T t = syncObject();
        notifyFinished(t);
      }

      @Override
      protected void onFailure(Throwable t) throws Exception {
        Log.w(t, "Object Sync Failed");
        notifyError();
      }
    });
  }

  private void notifyError() {
    if (getObserver() != null) {
      ThreadUtil.MAIN_HANDLER.post(new Runnable() {
        @Override
        public void run() {
          // getObserver is read again when this runs, so an observer swapped in through
          // setObserver after the post receives the call.
          getObserver().onErrorLoading();
        }
      });
    }
  }

  private void notifyStart() {
    if (getObserver() != null) {
      ThreadUtil.MAIN_HANDLER.post(new Runnable() {
        @Override
        public void run() {
          getObserver().onStartLoading();
        }
      });
    }
  }

  private void notifyFinished(final T t) {
    if (getObserver() != null) {
      ThreadUtil.MAIN_HANDLER.post(new Runnable() {
        @Override
        public void run() {
          getObserver().onFinishLoading(t);
        }
      });
    }
  }

  protected abstract T syncObject() throws Exception;

  public interface ObjectAdapterObserver<T> {

    void onStartLoading();

    void onFinishLoading(T t);

    void onErrorLoading();

  }

  public ObjectAdapterObserver getObserver() {
    return mObserver;
  }

  public void setObserver(final ObjectAdapterObserver observer) {
    mObserver = observer;
  }

  public boolean isNeedsSync() {
    return mNeedsSync;
  }

  public void setNeedsSync(boolean needsSync) {
    mNeedsSync = needsSync;
  }
}
