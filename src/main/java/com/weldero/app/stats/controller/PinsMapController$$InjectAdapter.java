/*
 * Dagger member injector for PinsMapController that resolves the location manager and map manager
 * bindings and assigns them to the controller's protected fields. attach has to run before
 * getDependencies or injectMembers; after this class's fields are set, injection continues with
 * the superclass adapter for the base controller.
 */
package com.weldero.app.stats.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.data.location.SrLocationManager;
import com.weldero.data.manager.MapManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<PinsMapController>} implementation which injects
 * the annotated fields and then delegates to the superclass binding.
 */
public final class PinsMapController$$InjectAdapter extends Binding<PinsMapController>
        implements MembersInjector<PinsMapController> {
  /**
   * Each binding is filled by attach and read on every injectMembers call.
   */
  private Binding<MapManager> mMapManager;
  private Binding<SrLocationManager> mLocationManager;
  /**
   * Binding for the base controller's members, injected last.
   */
  private Binding<SrFragmentController> supertype;

  public PinsMapController$$InjectAdapter() {
    // The null provide key makes this adapter an injector only; controllers are built elsewhere
    // and passed to injectMembers.
    super(null, "members/com.weldero.app.stats.controller.PinsMapController", false, PinsMapController.class);
  }

  @Override
  public void attach(Linker linker) {
    mLocationManager = (Binding<SrLocationManager>) linker.requestBinding("com.weldero.data.location.SrLocationManager", PinsMapController.class, getClass().getClassLoader());
    mMapManager = (Binding<MapManager>) linker.requestBinding("com.weldero.data.manager.MapManager", PinsMapController.class, getClass().getClassLoader());
    // The two extra flags let this resolve even when the base controller has no injected fields.
    supertype = (Binding<SrFragmentController>) linker.requestBinding("members/com.weldero.app.core.controller.SrFragmentController", PinsMapController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only member bindings are listed, since the controller has no injected constructor.
    injectMembersBindings.add(mLocationManager);
    injectMembersBindings.add(mMapManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(PinsMapController object) {
    // get() supplies the instance from each resolved binding; both assignments happen before the
    // superclass fields are injected.
    object.mLocationManager = mLocationManager.get();
    object.mMapManager = mMapManager.get();
    supertype.injectMembers(object);
  }

}
