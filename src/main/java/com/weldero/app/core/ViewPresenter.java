/*
 * Abstract presenter that holds a view of type T and receives its DaoMaster from the application
 * object graph when constructed. getContext, getActivity and getLoaderManager all go through the
 * held view. They therefore need takeView first and fail once dropView has cleared it. The loader
 * methods also need setLoaderCallbacks to have been called.
 */
package com.weldero.app.core;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.view.View;

import com.weldero.app.core.adapter.SimpleCursorLoaderCallbacks;
import com.weldero.data.dao.DaoMaster;

import javax.inject.Inject;

public abstract class ViewPresenter<T extends View>
{
    protected T mView;

    protected SimpleCursorLoaderCallbacks mLoaderCallbacks;

    @Inject
    protected DaoMaster mDaoMaster;

    protected ViewPresenter(Context context)
    {
        SrApplication.getObjectGraph(context).inject(this);
    }

    public void takeView(T view)
    {
        mView = view;
    }

    public void dropView()
    {
        mView = null;
    }

    public T getView()
    {
        return mView;
    }

    public Context getContext()
    {
        return mView.getContext();
    }

    public DaoMaster getDaoMaster()
    {
        return mDaoMaster;
    }

    /**
     * This differs from resetLoader only in calling update between setting the selection args and
     * restarting. The restart uses the callbacks' default loader id.
     */
    public void resetLoaderWithUpdate(String[] selectionArgs)
    {
        getLoaderCallbacks().setSelectionArgs(selectionArgs);
        getLoaderCallbacks().update();
        getActivity().getSupportLoaderManager().restartLoader(getLoaderCallbacks().getDefaultLoaderId(), null, getLoaderCallbacks());
    }

    public void resetLoader(String[] selectionArgs)
    {
        getLoaderCallbacks().setSelectionArgs(selectionArgs);
        getActivity().getSupportLoaderManager().restartLoader(getLoaderCallbacks().getDefaultLoaderId(), null, getLoaderCallbacks());
    }

    public SimpleCursorLoaderCallbacks getLoaderCallbacks()
    {
        return mLoaderCallbacks;
    }

    public void setLoaderCallbacks(SimpleCursorLoaderCallbacks loaderCallbacks)
    {
        mLoaderCallbacks = loaderCallbacks;
    }

    /**
     * The cast fails unless the view's context is a FragmentActivity.
     */
    public FragmentActivity getActivity()
    {
        return (FragmentActivity) getContext();
    }

    public LoaderManager getLoaderManager()
    {
        return getActivity().getSupportLoaderManager();
    }
}
