/*
 * Resolves the DaoMaster binding through the linker in attach and reports it as a members
 * dependency. injectMembers then copies its value into the presenter's field, so attach must run
 * before injectMembers.
 */
package com.weldero.app.core;

import com.weldero.data.dao.DaoMaster;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding} implementation which injects the members of {@link ViewPresenter}.
 */
public final class ViewPresenter$$InjectAdapter extends Binding<ViewPresenter> implements MembersInjector<ViewPresenter> {

  private Binding<DaoMaster> mDaoMaster;

  public ViewPresenter$$InjectAdapter() {
    super(null, "members/com.weldero.app.core.ViewPresenter", NOT_SINGLETON, ViewPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    mDaoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", ViewPresenter.class,
        getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mDaoMaster);
  }

  @Override
  public void injectMembers(ViewPresenter object) {
    object.mDaoMaster = mDaoMaster.get();
  }
}
