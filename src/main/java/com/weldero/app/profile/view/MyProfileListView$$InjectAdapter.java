/*
 * Dagger members injector for MyProfileListView. attach resolves the MyProfileListPresenter
 * binding, getDependencies lists it as a field dependency, and injectMembers assigns it to
 * mPresenter. The null provide key in the constructor means views are injected after inflation
 * rather than built here.
 */
package com.weldero.app.profile.view;

import com.weldero.app.profile.presenter.MyProfileListPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class MyProfileListView$$InjectAdapter extends Binding<MyProfileListView> implements MembersInjector<MyProfileListView> {
  private Binding<MyProfileListPresenter> mPresenter;

  public MyProfileListView$$InjectAdapter() {
    super(null, "members/com.weldero.app.profile.view.MyProfileListView", false, MyProfileListView.class);
  }

  @Override public void attach(Linker linker) {
    mPresenter = (Binding<MyProfileListPresenter>) linker.requestBinding("com.weldero.app.profile.presenter.MyProfileListPresenter", MyProfileListView.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPresenter);
  }

  @Override public void injectMembers(MyProfileListView object) {
    object.mPresenter = mPresenter.get();
  }
}
