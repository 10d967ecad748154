/*
 * Performs Dagger member injection for PrivacySettingsController: attach resolves bindings by key,
 * getDependencies reports them, and injectMembers sets the user manager and then runs the
 * SrFragmentController superclass injection. The controller is built elsewhere with its fragment,
 * so this adapter only injects members.
 */
package com.weldero.app.privacy.controller;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PrivacySettingsController$$InjectAdapter extends Binding<PrivacySettingsController> implements MembersInjector<PrivacySettingsController> {
  private Binding<com.weldero.data.manager.SrUserManager> userManagerBinding;
  private Binding<com.weldero.app.core.controller.SrFragmentController> superBinding;

  public PrivacySettingsController$$InjectAdapter() {
    // The null provide key means Dagger cannot construct this class itself; only the members key
    // is registered.
    super(null, "members/com.weldero.app.privacy.controller.PrivacySettingsController", false, com.weldero.app.privacy.controller.PrivacySettingsController.class);
  }

  @Override
  public void attach(Linker linker) {
    userManagerBinding = (Binding<com.weldero.data.manager.SrUserManager>) linker.requestBinding("com.weldero.data.manager.SrUserManager", com.weldero.app.privacy.controller.PrivacySettingsController.class, getClass().getClassLoader());
    superBinding = (Binding<com.weldero.app.core.controller.SrFragmentController>) linker.requestBinding("members/com.weldero.app.core.controller.SrFragmentController", com.weldero.app.privacy.controller.PrivacySettingsController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are needed only for member injection, none for construction.
    injectMembersBindings.add(userManagerBinding);
    injectMembersBindings.add(superBinding);
  }

  @Override
  public void injectMembers(com.weldero.app.privacy.controller.PrivacySettingsController object) {
    // Own field first, then inherited fields through superBinding.
    object.mUserManager = userManagerBinding.get();
    superBinding.injectMembers(object);
  }

}
