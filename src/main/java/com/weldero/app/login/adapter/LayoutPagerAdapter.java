package com.weldero.app.login.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter whose pages are plain views. Subclasses build the view of a position in getView;
 * the page instantiated for a position can be read back with getItemAt while it is in the pager.
 */
public abstract class LayoutPagerAdapter extends PagerAdapter {

	private final SparseArray<View> mViews = new SparseArray<View>();

	/**
	 * Builds the page for a position. The adapter adds it to the container.
	 */
	protected abstract View getView(ViewGroup container, int position);

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = getView(container, position);
		container.addView(view);
		mViews.put(position, view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		mViews.remove(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * The page currently instantiated for the position, or null if there is none.
	 */
	public View getItemAt(int position) {
		return mViews.get(position);
	}
}
