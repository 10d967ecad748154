/*
 * A CategoryListView subtype with no added behaviour, used for the category picker page.
 */
package com.weldero.app.search.view;

import android.content.Context;
import android.util.AttributeSet;

public class SelectCategoryListView
        extends CategoryListView {
    public SelectCategoryListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
