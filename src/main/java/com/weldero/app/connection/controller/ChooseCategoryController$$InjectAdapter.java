/*
 * Injects ChooseCategoryController's members. attach looks up the binding for the connection
 * manager and the members binding of AbsCategoryController. getDependencies reports both as
 * member-injection dependencies. injectMembers sets the field and then lets the parent binding
 * fill inherited fields. attach must run before injectMembers, because both bindings stay null
 * until it does.
 */
package com.weldero.app.connection.controller;

import com.weldero.data.manager.SrConnectionManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ChooseCategoryController$$InjectAdapter extends Binding<ChooseCategoryController> implements MembersInjector<ChooseCategoryController> {

  private Binding<SrConnectionManager> mConnectionManager;
  private Binding<AbsCategoryController> supertype;

  public ChooseCategoryController$$InjectAdapter() {
    super(null, "members/com.weldero.app.connection.controller.ChooseCategoryController", false, ChooseCategoryController.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mConnectionManager = (Binding<SrConnectionManager>) linker.requestBinding("com.weldero.data.manager.SrConnectionManager", ChooseCategoryController.class, getClass().getClassLoader());
    // Requesting the parent's members binding lets fields declared higher in the hierarchy be
    // filled by the same injectMembers call.
    supertype = (Binding<AbsCategoryController>) linker.requestBinding("members/com.weldero.app.connection.controller.AbsCategoryController", ChooseCategoryController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mConnectionManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ChooseCategoryController object) {
    object.mConnectionManager = mConnectionManager.get();
    supertype.injectMembers(object);
  }

}
