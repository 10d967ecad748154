/*
 * A Dagger members binding for SrMapFragment. It injects the SrLocationManager field, then hands
 * the same instance to SrFragment's members binding so that inherited fields are filled as well.
 */
package com.weldero.app.map.fragment;

import com.weldero.app.core.fragment.SrFragment;
import com.weldero.data.location.SrLocationManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class SrMapFragment$$InjectAdapter extends Binding<SrMapFragment> implements MembersInjector<SrMapFragment> {
  private Binding<SrLocationManager> locationManager;
  private Binding<SrFragment> supertype;

  public SrMapFragment$$InjectAdapter() {
    super(null, "members/com.weldero.app.map.fragment.SrMapFragment", false, SrMapFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    locationManager = (Binding<SrLocationManager>) linker.requestBinding("com.weldero.data.location.SrLocationManager", SrMapFragment.class, getClass().getClassLoader());
    supertype = (Binding<SrFragment>) linker.requestBinding("members/com.weldero.app.core.fragment.SrFragment", SrMapFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(locationManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(SrMapFragment object) {
    object.locationManager = locationManager.get();
    // The subclass field is set first. The supertype binding then injects the SrFragment fields
    // into the same object.
    supertype.injectMembers(object);
  }
}
