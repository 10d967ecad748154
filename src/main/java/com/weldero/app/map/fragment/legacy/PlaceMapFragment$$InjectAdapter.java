package com.weldero.app.map.fragment.legacy;

import com.weldero.data.dao.DaoMaster;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class produced by the dagger compiler to perform field and method injections.
 *
 * @generated
 */
public final class PlaceMapFragment$$InjectAdapter extends Binding<PlaceMapFragment> implements Provider<PlaceMapFragment>, MembersInjector<PlaceMapFragment> {
  private Binding<DaoMaster> daoMaster;
  private Binding<UserMapFragment> supertype;

  public PlaceMapFragment$$InjectAdapter() {
    super("com.weldero.app.map.fragment.legacy.PlaceMapFragment", "members/com.weldero.app.map.fragment.legacy.PlaceMapFragment", false, PlaceMapFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    daoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", PlaceMapFragment.class, getClass().getClassLoader());
    supertype = (Binding<UserMapFragment>) linker.requestBinding("members/com.weldero.app.map.fragment.legacy.UserMapFragment", PlaceMapFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(daoMaster);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PlaceMapFragment get() {
    PlaceMapFragment result = new PlaceMapFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PlaceMapFragment object) {
    object.daoMaster = daoMaster.get();
    supertype.injectMembers(object);
  }

}
