/*
 * Builds LocationListFragment instances and fills their DaoMaster field. attach resolves the
 * binding from the linker and getDependencies reports it. get constructs a fragment and injects
 * it. Without a superclass binding, injectMembers sets only daoMaster, and attach must run first
 * or the binding field is null.
 */
package com.weldero.app.core.fragment;

import com.weldero.data.dao.DaoMaster;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for members of "com.weldero.app.core.fragment.LocationListFragment".
 */
public final class LocationListFragment$$InjectAdapter extends Binding<LocationListFragment> implements Provider<LocationListFragment>, MembersInjector<LocationListFragment> {
  private Binding<DaoMaster> daoMaster;

  public LocationListFragment$$InjectAdapter() {
    // Non-singleton: every get call returns a newly constructed fragment.
    super("com.weldero.app.core.fragment.LocationListFragment", "members/com.weldero.app.core.fragment.LocationListFragment", false, LocationListFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    daoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", LocationListFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listed as a members dependency because it is used only by field injection.
    injectMembersBindings.add(daoMaster);
  }

  @Override
  public LocationListFragment get() {
    LocationListFragment result = new LocationListFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LocationListFragment object) {
    object.daoMaster = daoMaster.get();
  }

}
