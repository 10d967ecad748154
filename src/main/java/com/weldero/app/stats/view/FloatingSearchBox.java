/*
 * Tappable search box that shows a SearchBoxModel's text and reports taps, with that model, to a
 * delegate. The constructor inflates the layout and onFinishInflate() binds the text view, so
 * setModel() works only after binding. A delegate must be set through setSearchBoxDelegate()
 * before the box is tapped, since the click handler calls it directly.
 */
package com.weldero.app.stats.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.weldero.app.R;
import com.weldero.app.core.adapter.HasModel;
import com.weldero.app.search.model.SearchBoxModel;

public class FloatingSearchBox
	extends FrameLayout
	implements HasModel<SearchBoxModel> {

	public interface SearchBoxDelegate {
		public void onSearchBoxClick(SearchBoxModel model);
	}
	
	@InjectView(R.id.floating_search_text)
	protected TextView mSearchView;
	
	private SearchBoxModel mModel;
	
	private SearchBoxDelegate mSearchBoxDelegate;
	
	public FloatingSearchBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.search_view_floating_box, this);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ButterKnife.inject(this);
	}

	@OnClick(R.id.floating_search_container)
	protected void onSearchViewClick() {
		// Passes the current model, which is null if setModel() was never called.
		mSearchBoxDelegate.onSearchBoxClick(mModel);
	}
	
	@Override
	public void setModel(SearchBoxModel model) {
		mModel =  model;
		// The model must be non-null, since getText() is called on it.
		mSearchView.setText(model.getText());
	}
	
	public void setSearchBoxDelegate(SearchBoxDelegate searchBoxDelegate) {
		mSearchBoxDelegate =  searchBoxDelegate;
	}
}
