/*
 * Dagger member injector for SearchResultsListView. attach requests a binding for
 * SearchResultsListPresenter and a members binding for the SrListViewWrapper superclass, and
 * getDependencies reports both. injectMembers sets the presenter field, then hands the same object
 * to the superclass binding so inherited injected fields are filled too. attach must come before
 * injectMembers.
 */
package com.weldero.app.search.view;

import com.weldero.app.core.SrListViewWrapper;
import com.weldero.app.search.presenter.SearchResultsListPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for members of {@link com.weldero.app.search.view.SearchResultsListView}.
 */
public final class SearchResultsListView$$InjectAdapter extends Binding<SearchResultsListView> implements MembersInjector<SearchResultsListView> {
  private Binding<SearchResultsListPresenter> mPresenter;
  private Binding<SrListViewWrapper> supertype;

  public SearchResultsListView$$InjectAdapter() {
    super(null, "members/com.weldero.app.search.view.SearchResultsListView", false, SearchResultsListView.class);
  }

  @Override
  public void attach(Linker linker) {
    mPresenter = (Binding<SearchResultsListPresenter>)linker.requestBinding("com.weldero.app.search.presenter.SearchResultsListPresenter", SearchResultsListView.class, getClass().getClassLoader());
    supertype = (Binding<SrListViewWrapper>)linker.requestBinding("members/com.weldero.app.core.SrListViewWrapper", SearchResultsListView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPresenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(SearchResultsListView object) {
    object.mPresenter = mPresenter.get();
    // Delegating to the superclass binding covers injected fields declared in SrListViewWrapper,
    // which this adapter does not set itself.
    supertype.injectMembers(object);
  }

}
