/*
 * Lets the dependency graph create and fill in a LocationProfileFragment. attach looks up the
 * binding for SrLocationManager and the member-injection binding for the AbsProfileFragment
 * superclass, and getDependencies reports both so the graph can link them. injectMembers sets
 * locationManager first, then lets the superclass binding inject its own fields. attach must run
 * before get or injectMembers, because both binding fields are null until it does.
 */
package com.weldero.app.user.fragment;

import com.weldero.data.location.SrLocationManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object and its members that can be injected.
 *
 */
public final class LocationProfileFragment$$InjectAdapter extends Binding<LocationProfileFragment>
    implements Provider<LocationProfileFragment>, MembersInjector<LocationProfileFragment> {
  private Binding<SrLocationManager> locationManager;
  private Binding<AbsProfileFragment> supertype;

  public LocationProfileFragment$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get call creates a new
    // fragment.
    super("com.weldero.app.user.fragment.LocationProfileFragment", "members/com.weldero.app.user.fragment.LocationProfileFragment", false, LocationProfileFragment.class);
  }
  @Override public void attach(Linker linker) {
    locationManager = (Binding<SrLocationManager>) linker.requestBinding("com.weldero.data.location.SrLocationManager", LocationProfileFragment.class, getClass().getClassLoader());
    // The last two flags let the superclass binding resolve even when AbsProfileFragment has no
    // injectable members of its own.
    supertype = (Binding<AbsProfileFragment>) linker.requestBinding("members/com.weldero.app.user.fragment.AbsProfileFragment", LocationProfileFragment.class, getClass().getClassLoader(), false, true);
  }
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(locationManager);
    injectMembersBindings.add(supertype);
  }
  @Override public LocationProfileFragment get() {
    // The fragment is built with its no-argument constructor and then has its members injected, so
    // it is complete when returned.
    LocationProfileFragment result = new LocationProfileFragment();
    injectMembers(result);
    return result;
  }
  @Override public void injectMembers(LocationProfileFragment object) {
    object.locationManager = locationManager.get();
    supertype.injectMembers(object);
  }
}
