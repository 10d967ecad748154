/*
 * Dagger binding that builds SrLocationServicesDelegate by constructor injection. attach looks up
 * the Context and LocationManager bindings by key, getDependencies reports both as get-bindings,
 * and get passes their values to the constructor. attach must run before get.
 */
package com.weldero.data.location;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SrLocationServicesDelegate$$InjectAdapter extends Binding<SrLocationServicesDelegate> implements Provider<SrLocationServicesDelegate> {
  private Binding<Context> context;
  private Binding<LocationManager> locationManager;

  public SrLocationServicesDelegate$$InjectAdapter() {
    // The third argument marks the binding as a singleton, matching the class's @Singleton
    // annotation.
    super("com.weldero.data.location.SrLocationServicesDelegate", "members/com.weldero.data.location.SrLocationServicesDelegate", true, SrLocationServicesDelegate.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", SrLocationServicesDelegate.class, getClass().getClassLoader());
    locationManager = (Binding<LocationManager>) linker.requestBinding("android.location.LocationManager", SrLocationServicesDelegate.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(locationManager);
  }

  @Override
  public SrLocationServicesDelegate get() {
    // The argument order follows the constructor: context first, then location manager.
    SrLocationServicesDelegate result = new SrLocationServicesDelegate(context.get(), locationManager.get());
    return result;
  }

}
