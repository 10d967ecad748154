/*
 * Dagger members-injection binding that fills the DaoMaster and SrLocationManager fields of a
 * SrLocationSource. attach asks the linker for both bindings, getDependencies reports them as
 * members-injection dependencies, and injectMembers copies each binding's current value into the
 * target's fields. attach must run before injectMembers, because both binding fields stay null
 * until then.
 */
package com.weldero.app.map.util;

import com.weldero.data.dao.DaoMaster;
import com.weldero.data.location.SrLocationManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class SrLocationSource$$InjectAdapter extends Binding<SrLocationSource> implements MembersInjector<SrLocationSource> {
  private Binding<DaoMaster> daoMaster;
  private Binding<SrLocationManager> locationManager;

  public SrLocationSource$$InjectAdapter() {
    // Passes no provides key, the members/ key of SrLocationSource, false for not singleton, and
    // the class that requires it.
    super(null, "members/com.weldero.app.map.util.SrLocationSource", false, SrLocationSource.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    daoMaster = (Binding<DaoMaster>)linker.requestBinding("com.weldero.data.dao.DaoMaster", SrLocationSource.class, getClass().getClassLoader());
    locationManager = (Binding<SrLocationManager>)linker.requestBinding("com.weldero.data.location.SrLocationManager", SrLocationSource.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(daoMaster);
    injectMembersBindings.add(locationManager);
  }

  @Override
  public void injectMembers(SrLocationSource object) {
    object.daoMaster = daoMaster.get();
    object.locationManager = locationManager.get();
  }
}
