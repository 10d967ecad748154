/*
 * Dagger members injector for FriendsInCommonListView. attach looks up the presenter binding, and
 * getDependencies reports it as a field dependency. injectMembers then sets the view's mPresenter
 * field, so attach has to run before injectMembers.
 */
package com.weldero.app.profile.view;

import com.weldero.app.profile.presenter.FriendsInCommonListPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class FriendsInCommonListView$$InjectAdapter extends Binding<FriendsInCommonListView> implements MembersInjector<FriendsInCommonListView> {
  private Binding<FriendsInCommonListPresenter> mPresenter;

  public FriendsInCommonListView$$InjectAdapter() {
    // The null provide key means Dagger can only inject an existing view, never construct one,
    // which fits views created by layout inflation.
    super(null, "members/com.weldero.app.profile.view.FriendsInCommonListView", false, FriendsInCommonListView.class);
  }

  @Override public void attach(Linker linker) {
    mPresenter = (Binding<FriendsInCommonListPresenter>) linker.requestBinding("com.weldero.app.profile.presenter.FriendsInCommonListPresenter", FriendsInCommonListView.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPresenter);
  }

  @Override public void injectMembers(FriendsInCommonListView object) {
    object.mPresenter = mPresenter.get();
  }
}
