/*
 * Dagger binding that builds SrBootReceiver instances and fills their locationManager field.
 * attach looks up the SrLocationManager binding, getDependencies reports it, and get or
 * injectMembers copy its value into the receiver. attach must run before injectMembers, since the
 * binding field stays null until then.
 */
package com.weldero.data.location;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representation of fields and methods.
 */
@SuppressWarnings("unchecked any")
public final class SrBootReceiver$$InjectAdapter extends Binding<SrBootReceiver>
    implements Provider<SrBootReceiver>, MembersInjector<SrBootReceiver> {
  private Binding<SrLocationManager> locationManager;

  public SrBootReceiver$$InjectAdapter() {
    // NOT_SINGLETON means each get call creates a new receiver.
    super(
        "com.weldero.data.location.SrBootReceiver",
        "members/com.weldero.data.location.SrBootReceiver",
        NOT_SINGLETON,
        SrBootReceiver.class);
  }

  @Override
  public void attach(Linker linker) {
    locationManager = (Binding<SrLocationManager>) linker.requestBinding(
        "com.weldero.data.location.SrLocationManager", SrBootReceiver.class,
        getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // It is listed only as a members dependency because the receiver has a no-argument constructor
    // and receives the manager through field injection.
    injectMembersBindings.add(locationManager);
  }

  @Override
  public SrBootReceiver get() {
    SrBootReceiver result = new SrBootReceiver();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SrBootReceiver object) {
    object.locationManager = locationManager.get();
  }

}
