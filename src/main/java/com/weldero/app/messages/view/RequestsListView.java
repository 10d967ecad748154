/*
 * A list view whose presenter is injected when it is constructed. Once inflated, it builds the
 * request adapter from the presenter's data access, registers itself and the adapter with the
 * presenter, and sends item clicks to the presenter.
 */
package com.weldero.app.messages.view;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.ButterKnife;

import com.weldero.app.core.SrApplication;
import com.weldero.app.core.SrListViewWrapper;
import com.weldero.app.messages.adapter.RequestListAdapter;
import com.weldero.app.messages.presenter.RequestsListPresenter;

import javax.inject.Inject;

public class RequestsListView extends SrListViewWrapper {

	private RequestListAdapter mRequestAdapter;

	@Inject
	protected RequestsListPresenter mPresenter;

	public RequestsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Injection runs in the constructor so that mPresenter is set before onFinishInflate
		// dereferences it.
		SrApplication.inject(this);

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		ButterKnife.inject(this);

		mRequestAdapter = new RequestListAdapter(getContext(), mPresenter.getDaoMaster(), mPresenter);

		mPresenter.takeView(this);
        mPresenter.registerRequestsLoader(mRequestAdapter);

		setAdapter(mRequestAdapter);
		setOnItemClickListener(mPresenter);
	}
}
