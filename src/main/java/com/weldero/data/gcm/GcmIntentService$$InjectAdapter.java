/*
 * Dependency binding for GcmIntentService with one member, the SrGcmManager. attach resolves that
 * binding through the linker, getDependencies reports it as a member-injection dependency, and get
 * or injectMembers copy its value into the service's field.
 */
package com.weldero.data.gcm;

import com.weldero.data.manager.SrGcmManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A per-service class that injects dependencies into Android Service instances.
 */
final public class GcmIntentService$$InjectAdapter
    extends Binding<GcmIntentService>
    implements Provider<GcmIntentService>, MembersInjector<GcmIntentService> {
  private Binding<SrGcmManager> mGcmManager;

  public GcmIntentService$$InjectAdapter() {
    // Registers provide and members keys for the service class, and the false flag marks it as not
    // a singleton.
    super("com.weldero.data.gcm.GcmIntentService", "members/com.weldero.data.gcm.GcmIntentService", false, GcmIntentService.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Must run before get or injectMembers, which dereference this binding.
    mGcmManager = (Binding<SrGcmManager>) linker.requestBinding("com.weldero.data.manager.SrGcmManager", GcmIntentService.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mGcmManager);
  }

  @Override public GcmIntentService get() {
    // Builds a new service with its no-argument constructor and injects it before returning it.
    GcmIntentService result = new GcmIntentService();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(GcmIntentService object) {
    object.mGcmManager = mGcmManager.get();
  }
}
