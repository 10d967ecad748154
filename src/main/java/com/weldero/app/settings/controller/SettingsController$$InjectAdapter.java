package com.weldero.app.settings.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.data.manager.SrLoginManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing an object's inject members. The binding includes Dagger's dependency
 * graph information for this object's {@code @Inject}-annotated members.
 */
public final class SettingsController$$InjectAdapter extends Binding<SettingsController> implements MembersInjector<SettingsController> {
  private Binding<SrLoginManager> mLoginManager;
  /**
   * Members binding of the superclass, so fields declared in SrFragmentController are injected
   * too.
   */
  private Binding<SrFragmentController> supertype;

  public SettingsController$$InjectAdapter() {
    // Members-only binding keyed by class name. The controller is created with its fragment
    // through the constructor, not by Dagger.
    super(null, "members/com.weldero.app.settings.controller.SettingsController", false, com.weldero.app.settings.controller.SettingsController.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    // The key must match the fully qualified name of SrLoginManager. Moving that class requires
    // updating this string.
    mLoginManager = (Binding<SrLoginManager>) linker.requestBinding("com.weldero.data.manager.SrLoginManager", com.weldero.app.settings.controller.SettingsController.class, getClass().getClassLoader());
    // Asks for the superclass by its "members/" key, which injects fields into an existing object
    // rather than supplying a new one.
    supertype = (Binding<SrFragmentController>) linker.requestBinding("members/com.weldero.app.core.controller.SrFragmentController", com.weldero.app.settings.controller.SettingsController.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns the binding's dependencies unique to the current injection mode.
   *
   * @param getBindings the return value for plain injection.
   * @param injectMembersBindings the return value for members injection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mLoginManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the dependencies of all injected fields in the instance.
   */
  @Override public void injectMembers(com.weldero.app.settings.controller.SettingsController object) {
    // This class's own field is set first, then the superclass fields through the supertype
    // binding.
    object.mLoginManager = mLoginManager.get();
    supertype.injectMembers(object);
  }
}
