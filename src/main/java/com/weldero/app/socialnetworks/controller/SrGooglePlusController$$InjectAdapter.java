/*
 * Dagger adapter that injects an existing SrGooglePlusController. attach() requests the
 * SrSocialNetworkManager binding and the SrActivityController members binding, getDependencies()
 * reports both for linking, and injectMembers() sets the manager field before delegating the
 * superclass fields. attach() must run before injectMembers().
 */
package com.weldero.app.socialnetworks.controller;

import com.weldero.app.core.controller.SrActivityController;
import com.weldero.data.manager.SrSocialNetworkManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<SrGooglePlusController>} implementation which uses Dagger
 * to inject instances of the {@code SrGooglePlusController} type.
 */
public final class SrGooglePlusController$$InjectAdapter extends Binding<SrGooglePlusController> implements MembersInjector<SrGooglePlusController> {
  private Binding<SrSocialNetworkManager> socialNetworkManager;
  private Binding<SrActivityController> supertype;

  public SrGooglePlusController$$InjectAdapter() {
    // The null provide key and the "members/" key make this adapter inject fields only. It never
    // constructs the controller, which is built with an activity and injected afterwards.
    super(null, "members/com.weldero.app.socialnetworks.controller.SrGooglePlusController", NOT_SINGLETON, SrGooglePlusController.class);
  }

  @Override
  public void attach(Linker linker) {
    socialNetworkManager = (Binding<SrSocialNetworkManager>) linker.requestBinding("com.weldero.data.manager.SrSocialNetworkManager", SrGooglePlusController.class, getClass().getClassLoader());
    supertype = (Binding<SrActivityController>) linker.requestBinding("members/com.weldero.app.core.controller.SrActivityController", SrGooglePlusController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both dependencies are members-injection dependencies, since the adapter provides no
    // instances.
    injectMembersBindings.add(socialNetworkManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(SrGooglePlusController object) {
    object.socialNetworkManager = socialNetworkManager.get();
    // The superclass fields are injected after this class's own field.
    supertype.injectMembers(object);
  }

}
