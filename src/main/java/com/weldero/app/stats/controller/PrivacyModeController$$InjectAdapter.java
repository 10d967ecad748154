/*
 * Dagger member injector for PrivacyModeController that resolves the user manager binding and
 * assigns it to the controller, then passes the same instance to the base controller's adapter.
 * attach must run before getDependencies or injectMembers, because both use the bindings it
 * stores.
 */
package com.weldero.app.stats.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.data.manager.SrUserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<PrivacyModeController>} implementation which injects
 * the annotated fields and then delegates to the superclass binding.
 */
public final class PrivacyModeController$$InjectAdapter extends Binding<PrivacyModeController>
        implements MembersInjector<PrivacyModeController> {
  /**
   * Filled by attach and read on each injectMembers call.
   */
  private Binding<SrUserManager> userManager;
  private Binding<SrFragmentController> supertype;

  public PrivacyModeController$$InjectAdapter() {
    // A null provide key means this adapter only injects existing instances and never creates one.
    super(null, "members/com.weldero.app.stats.controller.PrivacyModeController", false,
        PrivacyModeController.class);
  }

  @Override
  public void attach(Linker linker) {
    userManager = (Binding<SrUserManager>) linker.requestBinding("com.weldero.data.manager.SrUserManager", PrivacyModeController.class, getClass().getClassLoader());
    // The extra flags allow the base controller binding to resolve even if the base class has no
    // injected fields.
    supertype = (Binding<SrFragmentController>) linker.requestBinding("members/com.weldero.app.core.controller.SrFragmentController", PrivacyModeController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only member bindings are reported, as nothing comes in through a constructor.
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(PrivacyModeController object) {
    object.userManager = userManager.get();
    // The base controller's members are injected after this class's field.
    supertype.injectMembers(object);
  }

}
