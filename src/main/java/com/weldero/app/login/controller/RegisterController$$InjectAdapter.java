/*
 * Fills the @Inject fields of a RegisterController for the Dagger 1 object graph. attach looks up
 * bindings for the user manager, login manager, session and the SrFragmentController members.
 * getDependencies reports all four as members dependencies. injectMembers sets the three fields
 * and then lets the superclass binding fill the inherited ones. The bindings stay null until
 * attach has run.
 */
package com.weldero.app.login.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.util.SrSession;
import com.weldero.data.manager.SrLoginManager;
import com.weldero.data.manager.SrUserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class RegisterController$$InjectAdapter extends Binding<RegisterController> implements MembersInjector<RegisterController> {
  private Binding<SrUserManager> mUserManager;
  private Binding<SrLoginManager> mLoginManager;
  private Binding<SrSession> mSrSession;
  private Binding<SrFragmentController> supertype;

  public RegisterController$$InjectAdapter() {
    // Registered under a members/ key with no provide key, and not as a singleton.
    super(null, "members/com.weldero.app.login.controller.RegisterController", false, RegisterController.class);
  }

  @Override
  public void attach(Linker linker) {
    mUserManager = (Binding<SrUserManager>) linker.requestBinding("com.weldero.data.manager.SrUserManager", RegisterController.class, getClass().getClassLoader());
    mLoginManager = (Binding<SrLoginManager>) linker.requestBinding("com.weldero.data.manager.SrLoginManager", RegisterController.class, getClass().getClassLoader());
    mSrSession = (Binding<SrSession>) linker.requestBinding("com.weldero.app.util.SrSession", RegisterController.class, getClass().getClassLoader());
    // The trailing false and true mean the superclass may have no injections of its own and may
    // live in a library.
    supertype = (Binding<SrFragmentController>) linker.requestBinding("members/com.weldero.app.core.controller.SrFragmentController", RegisterController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mUserManager);
    injectMembersBindings.add(mLoginManager);
    injectMembersBindings.add(mSrSession);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(RegisterController object) {
    object.mUserManager = mUserManager.get();
    object.mLoginManager = mLoginManager.get();
    object.mSrSession = mSrSession.get();
    // Own fields are set first, then inherited ones; each get() returns whatever instance the
    // graph binds.
    supertype.injectMembers(object);
  }

}
