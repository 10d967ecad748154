/*
 * Lets the dependency graph build and fill an SrApplication. attach resolves the DaoMaster,
 * location manager and data manager bindings, getDependencies lists them as members-injection
 * dependencies, and injectMembers assigns their values to the application's protected fields.
 * attach must run before get or injectMembers, since both read the binding fields.
 */
package com.weldero.app.core;

import com.weldero.data.dao.DaoMaster;
import com.weldero.data.location.SrLocationManager;
import com.weldero.data.manager.SrDataManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link com.weldero.app.core.SrApplication SrApplication}.
 *
 */
public final class SrApplication$$InjectAdapter extends Binding<SrApplication> implements Provider<SrApplication>, MembersInjector<SrApplication> {
  private Binding<DaoMaster> daoMaster;
  private Binding<SrLocationManager> locationManager;
  private Binding<SrDataManager> dataManager;

  public SrApplication$$InjectAdapter() {
    // false marks the binding as not a singleton, so each get call constructs and injects a new
    // SrApplication.
    super("com.weldero.app.core.SrApplication", "members/com.weldero.app.core.SrApplication", false, SrApplication.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    daoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", SrApplication.class, getClass().getClassLoader());
    locationManager = (Binding<SrLocationManager>) linker.requestBinding("com.weldero.data.location.SrLocationManager", SrApplication.class, getClass().getClassLoader());
    dataManager = (Binding<SrDataManager>) linker.requestBinding("com.weldero.data.manager.SrDataManager", SrApplication.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(daoMaster);
    injectMembersBindings.add(locationManager);
    injectMembersBindings.add(dataManager);
  }

  @Override
  public SrApplication get() {
    SrApplication result = new SrApplication();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SrApplication object) {
    // SrApplication.inject takes this path when the context is the application itself, as it is in
    // resetObjectGraph.
    object.daoMaster = daoMaster.get();
    object.locationManager = locationManager.get();
    object.dataManager = dataManager.get();
  }

}
