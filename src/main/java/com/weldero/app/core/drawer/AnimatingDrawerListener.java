package com.weldero.app.core.drawer;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;

/**
 * Moves the main view along with the drawer as it slides open, so the drawer pushes the content
 * aside instead of covering it. Every callback is passed on to the listener set with
 * setDrawerListener (the ActionBarDrawerToggle).
 */
public class AnimatingDrawerListener implements DrawerLayout.DrawerListener {

    private final ViewGroup mMainView;
    private DrawerLayout.DrawerListener mDrawerListener;

    public AnimatingDrawerListener(ViewGroup mainView) {
        mMainView = mainView;
    }

    public void setDrawerListener(DrawerLayout.DrawerListener drawerListener) {
        mDrawerListener = drawerListener;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        mMainView.setTranslationX(drawerView.getWidth() * slideOffset);
        if (mDrawerListener != null) {
            mDrawerListener.onDrawerSlide(drawerView, slideOffset);
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        if (mDrawerListener != null) {
            mDrawerListener.onDrawerOpened(drawerView);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        mMainView.setTranslationX(0);
        if (mDrawerListener != null) {
            mDrawerListener.onDrawerClosed(drawerView);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        if (mDrawerListener != null) {
            mDrawerListener.onDrawerStateChanged(newState);
        }
    }
}
