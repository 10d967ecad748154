/*
 * Dagger binding that builds SrLocationManager by constructor injection. attach looks up the four
 * constructor dependencies by key in the linker and keeps their bindings. getDependencies reports
 * them as get-bindings so the graph can validate and link them. get then reads each binding and
 * passes the values to the constructor in the same order as its parameters. attach must run before
 * get, since the binding fields stay null until then.
 */
package com.weldero.data.location;

import android.content.Context;

import com.weldero.data.dao.DaoMaster;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SrLocationManager$$InjectAdapter extends Binding<SrLocationManager> implements Provider<SrLocationManager> {
  private Binding<Context> context;
  private Binding<DaoMaster> daoMaster;
  private Binding<SrLocationDetector> locationDetector;
  private Binding<SrLocationServicesDelegate> locationServicesDelegate;

  public SrLocationManager$$InjectAdapter() {
    // The third argument marks this binding as a singleton, matching the @Singleton annotation on
    // SrLocationManager, so get is reached once per graph.
    super("com.weldero.data.location.SrLocationManager", "members/com.weldero.data.location.SrLocationManager", true, SrLocationManager.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the dependency's fully qualified class name; SrLocationManager.class is passed
    // as the requester so a missing binding can be reported against it.
    context = (Binding<Context>) linker.requestBinding("android.content.Context", SrLocationManager.class, getClass().getClassLoader());
    daoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", SrLocationManager.class, getClass().getClassLoader());
    locationDetector = (Binding<SrLocationDetector>) linker.requestBinding("com.weldero.data.location.SrLocationDetector", SrLocationManager.class, getClass().getClassLoader());
    locationServicesDelegate = (Binding<SrLocationServicesDelegate>) linker.requestBinding("com.weldero.data.location.SrLocationServicesDelegate", SrLocationManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(daoMaster);
    getBindings.add(locationDetector);
    getBindings.add(locationServicesDelegate);
  }

  @Override
  public SrLocationManager get() {
    SrLocationManager result = new SrLocationManager(context.get(), daoMaster.get(), locationDetector.get(), locationServicesDelegate.get());
    return result;
  }

}
