/*
 * Lets Dagger both create and inject LocationDebugFragment. get builds a fragment with the no-arg
 * constructor and hands it to injectMembers. injectMembers sets userManager and then passes the
 * same object to the MapPluginFragment members binding, so the superclass fields are filled too.
 * attach must run first to resolve both bindings.
 */
package com.weldero.app.core.debug;

import com.weldero.app.map.fragment.MapPluginFragment;
import com.weldero.data.manager.SrUserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} representation of field injections and constructor injections for
 * {@link LocationDebugFragment}.
 */
public final class LocationDebugFragment$$InjectAdapter extends Binding<LocationDebugFragment>
        implements Provider<LocationDebugFragment>, MembersInjector<LocationDebugFragment> {
  private Binding<SrUserManager> userManager;
  private Binding<MapPluginFragment> supertype;

  public LocationDebugFragment$$InjectAdapter() {
    super("com.weldero.app.core.debug.LocationDebugFragment", "members/com.weldero.app.core.debug.LocationDebugFragment", false, LocationDebugFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    userManager = (Binding<SrUserManager>) linker.requestBinding("com.weldero.data.manager.SrUserManager", LocationDebugFragment.class, getClass().getClassLoader());
    // Keyed by the superclass members key, so this binding injects MapPluginFragment's fields into
    // the given object instead of providing a new instance.
    supertype = (Binding<MapPluginFragment>) linker.requestBinding("members/com.weldero.app.map.fragment.MapPluginFragment", LocationDebugFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LocationDebugFragment get() {
    LocationDebugFragment result = new LocationDebugFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LocationDebugFragment object) {
    object.userManager = userManager.get();
    // Superclass injection runs only after this class's own userManager field has been set.
    supertype.injectMembers(object);
  }

}
