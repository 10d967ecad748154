/*
 * Injects the dependencies of SocialProfileController. attach looks up a binding for the user
 * manager and a members binding for the SrFragmentController superclass. getDependencies reports
 * both bindings so the object graph can check and link them. injectMembers then sets the field and
 * hands the same object to the superclass binding. attach must run before injectMembers, because
 * both binding fields stay null until then.
 */
package com.weldero.app.user.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.data.manager.SrUserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing a type, to support member injection of supertypes.
 */
public final class SocialProfileController$$InjectAdapter extends Binding<SocialProfileController>
    implements MembersInjector<SocialProfileController> {
  private Binding<SrUserManager> mUserManager;
  private Binding<SrFragmentController> supertype;

  public SocialProfileController$$InjectAdapter() {
    // The null provide key means this binding can only inject members into an existing instance
    // and cannot create one. Other bindings ask for it under the members key.
    super(null, "members/com.weldero.app.user.controller.SocialProfileController", false, SocialProfileController.class);
  }
  @Override
  public void attach(Linker linker) {
    mUserManager = (Binding<SrUserManager>)linker.requestBinding("com.weldero.data.manager.SrUserManager", SocialProfileController.class, getClass().getClassLoader());
    // The "members/" prefix asks for a members-injection binding for the superclass, not a binding
    // that builds instances, so the inherited fields get filled in too.
    supertype = (Binding<SrFragmentController>)linker.requestBinding("members/com.weldero.app.core.controller.SrFragmentController", SocialProfileController.class, getClass().getClassLoader(), false, true);
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mUserManager);
    injectMembersBindings.add(supertype);
  }
  @Override
  public void injectMembers(SocialProfileController object) {
    object.mUserManager = mUserManager.get();
    // This class's own field is set first, and then the superclass members are injected on the
    // same object.
    supertype.injectMembers(object);
  }
}
