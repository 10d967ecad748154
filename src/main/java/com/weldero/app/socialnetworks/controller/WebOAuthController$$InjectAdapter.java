/*
 * Fills the two injected fields of WebOAuthController through a dagger Linker and then passes the
 * same object to the binding for its SrFragmentController parent. attach must run first, because
 * it is what sets the three binding fields that getDependencies and injectMembers read. The class
 * only injects members into an existing controller and never constructs one.
 */
package com.weldero.app.socialnetworks.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.util.SrSession;
import com.weldero.data.manager.SrSocialNetworkManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class WebOAuthController$$InjectAdapter extends Binding<WebOAuthController> implements MembersInjector<WebOAuthController> {
  private Binding<SrSession> mSrSession;
  private Binding<SrSocialNetworkManager> mSocialNetworkManager;
  private Binding<SrFragmentController> supertype;

  /**
   * No provide key is passed, only the "members/" key, and the binding is not a singleton, so it
   * can fill in fields but cannot supply new instances.
   */
  public WebOAuthController$$InjectAdapter() {
    super(null, "members/com.weldero.app.socialnetworks.controller.WebOAuthController", false, com.weldero.app.socialnetworks.controller.WebOAuthController.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mSrSession = (Binding<SrSession>) linker.requestBinding("com.weldero.app.util.SrSession", com.weldero.app.socialnetworks.controller.WebOAuthController.class, getClass().getClassLoader());
    mSocialNetworkManager = (Binding<SrSocialNetworkManager>) linker.requestBinding("com.weldero.data.manager.SrSocialNetworkManager", com.weldero.app.socialnetworks.controller.WebOAuthController.class, getClass().getClassLoader());
    // The parent is requested under its "members/" key so it injects fields on the same object,
    // with the two extra flags relaxing the need for the parent to declare injections of its own.
    supertype = (Binding<SrFragmentController>) linker.requestBinding("members/com.weldero.app.core.controller.SrFragmentController", com.weldero.app.socialnetworks.controller.WebOAuthController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are reported as members-injection dependencies, so the linker resolves them before
    // injectMembers can use them.
    injectMembersBindings.add(mSrSession);
    injectMembersBindings.add(mSocialNetworkManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(WebOAuthController object) {
    // This class's own fields are set before the parent binding fills the fields declared in
    // SrFragmentController.
    object.mSrSession = mSrSession.get();
    object.mSocialNetworkManager = mSocialNetworkManager.get();
    supertype.injectMembers(object);
  }

}
