/*
 * Dagger member injector for SearchContainer. attach looks up the DaoMaster binding through the
 * linker, and getDependencies reports it so the graph can check it. injectMembers copies the
 * provided instance into the container's package-visible field. attach must run before
 * injectMembers, because the binding field stays null until then.
 */
package com.weldero.app.search.view;

import com.weldero.data.dao.DaoMaster;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for members of {@link com.weldero.app.search.view.SearchContainer}.
 */
public final class SearchContainer$$InjectAdapter extends Binding<SearchContainer> implements MembersInjector<SearchContainer> {
  private Binding<DaoMaster> mDaoMaster;

  public SearchContainer$$InjectAdapter() {
    super(null, "members/com.weldero.app.search.view.SearchContainer", false, SearchContainer.class);
  }

  @Override
  public void attach(Linker linker) {
    mDaoMaster = (Binding<DaoMaster>)linker.requestBinding("com.weldero.data.dao.DaoMaster", SearchContainer.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mDaoMaster);
  }

  @Override
  public void injectMembers(SearchContainer object) {
    object.mDaoMaster = mDaoMaster.get();
  }

}
