/*
 * Dagger binding that constructs SrLocationDetector through its injected constructor. attach
 * resolves the Context and LocationManager bindings, getDependencies lists both as construction
 * dependencies, and get passes their values to the constructor. The binding is marked IS_SINGLETON
 * rather than NOT_SINGLETON.
 */
package com.weldero.data.location;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representation of the constructor dependencies.
 */
@SuppressWarnings("unchecked any")
public final class SrLocationDetector$$InjectAdapter extends Binding<SrLocationDetector> implements Provider<SrLocationDetector> {
  private Binding<Context> context;
  private Binding<LocationManager> locationManager;

  public SrLocationDetector$$InjectAdapter() {
    super(
        "com.weldero.data.location.SrLocationDetector",
        "members/com.weldero.data.location.SrLocationDetector",
        IS_SINGLETON,
        SrLocationDetector.class);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding(
        "android.content.Context", SrLocationDetector.class,
        getClass().getClassLoader());
    locationManager = (Binding<LocationManager>) linker.requestBinding(
        "android.location.LocationManager", SrLocationDetector.class,
        getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // These go in getBindings rather than injectMembersBindings because they feed the constructor;
    // this adapter injects no fields.
    getBindings.add(context);
    getBindings.add(locationManager);
  }

  @Override
  public SrLocationDetector get() {
    // The argument order must match the constructor: Context first, then LocationManager.
    SrLocationDetector result = new SrLocationDetector(context.get(), locationManager.get());
    return result;
  }

}
