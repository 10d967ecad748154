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
public final class PlaceListMapFragment$$InjectAdapter extends Binding<PlaceListMapFragment> implements Provider<PlaceListMapFragment>, MembersInjector<PlaceListMapFragment> {
  private Binding<DaoMaster> daoMaster;
  private Binding<UserMapFragment> supertype;

  public PlaceListMapFragment$$InjectAdapter() {
    super("com.weldero.app.map.fragment.legacy.PlaceListMapFragment", "members/com.weldero.app.map.fragment.legacy.PlaceListMapFragment", false, PlaceListMapFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    daoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", PlaceListMapFragment.class, getClass().getClassLoader());
    supertype = (Binding<UserMapFragment>) linker.requestBinding("members/com.weldero.app.map.fragment.legacy.UserMapFragment", PlaceListMapFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(daoMaster);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PlaceListMapFragment get() {
    PlaceListMapFragment result = new PlaceListMapFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PlaceListMapFragment object) {
    object.daoMaster = daoMaster.get();
    supertype.injectMembers(object);
  }

}
