package com.weldero.app.util;

import android.view.MenuItem;

/**
 * A MenuItem.OnActionExpandListener that reports the collapse of the search
 * view as a back press so you can react to that change.
 *
 * @see MenuItem.OnActionExpandListener
 */
public abstract class SearchItemBackPressListener implements MenuItem.OnActionExpandListener {

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // Called for every collapse of the item. Returning true lets the collapse proceed.
        onBackPress(item);
        return true;
    }

    /**
     * A back press in the search view, cause the MenuItem to collapse back to a
     * normal menu item.
     *
     * @param item the menu item that referred to the search view
     */
    public abstract void onBackPress(MenuItem item);
}
