/*
 * Fills the @Inject fields of a LoginController for the Dagger 1 object graph. attach resolves the
 * login manager, connection helper and superclass-member bindings, getDependencies reports them,
 * and injectMembers copies the instances in. attach must run first, because the three binding
 * fields stay null until then.
 */
package com.weldero.app.login.controller;

import com.weldero.api.ConnectionHelper;
import com.weldero.app.core.controller.SrActivityController;
import com.weldero.data.manager.SrLoginManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class LoginController$$InjectAdapter extends Binding<LoginController> implements MembersInjector<LoginController> {
  private Binding<SrLoginManager> mLoginManager;
  private Binding<ConnectionHelper> mConnectionHelper;
  private Binding<SrActivityController> supertype;

  public LoginController$$InjectAdapter() {
    // A members-only binding: it has no provide key, and false marks it as not a singleton.
    super(null, "members/com.weldero.app.login.controller.LoginController", false, LoginController.class);
  }

  @Override
  public void attach(Linker linker) {
    mLoginManager = (Binding<SrLoginManager>) linker.requestBinding("com.weldero.data.manager.SrLoginManager", LoginController.class, getClass().getClassLoader());
    mConnectionHelper = (Binding<ConnectionHelper>) linker.requestBinding("com.weldero.api.ConnectionHelper", LoginController.class, getClass().getClassLoader());
    // Superclass members binding: the trailing false and true mean it may have no injections of
    // its own and may come from a library.
    supertype = (Binding<SrActivityController>) linker.requestBinding("members/com.weldero.app.core.controller.SrActivityController", LoginController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go to the members set. getBindings stays empty because LoginActivity builds the
    // controller with its constructor.
    injectMembersBindings.add(mLoginManager);
    injectMembersBindings.add(mConnectionHelper);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(LoginController object) {
    object.mLoginManager = mLoginManager.get();
    object.mConnectionHelper = mConnectionHelper.get();
    supertype.injectMembers(object);
  }

}
