/*
 * Dagger binding for SrLocationChangedService. attach resolves the SrLocationManager and DaoMaster
 * bindings through the linker, getDependencies reports both as members dependencies, and
 * injectMembers assigns their current values to the service's fields. get builds a service with
 * the no-argument constructor and then injects it, so attach must already have run.
 */
package com.weldero.data.location;

import com.weldero.data.dao.DaoMaster;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representation of fields and methods.
 */
@SuppressWarnings("unchecked any")
public final class SrLocationChangedService$$InjectAdapter extends Binding<SrLocationChangedService>
    implements Provider<SrLocationChangedService>, MembersInjector<SrLocationChangedService> {
  private Binding<SrLocationManager> mLocationManager;
  private Binding<DaoMaster> daoMaster;

  public SrLocationChangedService$$InjectAdapter() {
    // NOT_SINGLETON gives a fresh service object for each get call.
    super(
        "com.weldero.data.location.SrLocationChangedService",
        "members/com.weldero.data.location.SrLocationChangedService",
        NOT_SINGLETON,
        SrLocationChangedService.class);
  }

  @Override
  public void attach(Linker linker) {
    mLocationManager = (Binding<SrLocationManager>) linker
        .requestBinding("com.weldero.data.location.SrLocationManager",
            SrLocationChangedService.class, getClass().getClassLoader());
    daoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster",
        SrLocationChangedService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mLocationManager);
    injectMembersBindings.add(daoMaster);
  }

  @Override
  public SrLocationChangedService get() {
    SrLocationChangedService result = new SrLocationChangedService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SrLocationChangedService object) {
    // Both target fields are package-private on the service, so they can only be assigned from
    // code in the same package.
    object.mLocationManager = mLocationManager.get();
    object.daoMaster = daoMaster.get();
  }

}
