/*
 * Fragment that holds one model object and redraws itself from it. setModel stores the model and
 * calls refreshView only when the view exists and the fragment is added; it updates the action bar
 * in every case. onResume calls refreshView again, so a model set before the view existed still
 * gets shown. Subclasses must supply refreshView and log.
 */
package com.weldero.app.core.fragment;

import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.util.AndroidLogger;

public abstract class SrModelFragment<T> extends SrFragment implements HasModel<T>
{
  private T model;

  @Override
  public final void setModel(T model)
  {
    this.model = model;

    // The fragment hasn't been inflated yet
    if (getView() == null)
    {
      log().w("setModel view not created yet");
    }
    else if (!isAdded())
    {
      log().w("Fragment is not added");
    }
    else
    {
      refreshView();
    }

    updateActionBar();
  }

  @Override
  protected abstract AndroidLogger log();

  @Override
  public void onResume()
  {
    super.onResume();
    // refreshView must cope with a null model, because this calls it even when setModel was never
    // called.
    refreshView();
  }

  public abstract void refreshView();

  public T getModel()
  {
    return model;
  }
}
