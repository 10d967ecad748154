/*
 * Dagger 1 members-injection binding for GroupListController. attach resolves bindings for the
 * groups manager, the user manager and the counts manager, plus the SrFragmentController members
 * binding. getDependencies reports all four as members dependencies. injectMembers assigns the
 * three package-private fields from their bindings and then lets the supertype binding inject
 * inherited fields. attach has to run first, because every binding field is null until the Linker
 * fills it.
 */
package com.weldero.app.groups.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.data.manager.CountsElementManager;
import com.weldero.data.manager.SrGroupsManager;
import com.weldero.data.manager.SrUserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding that provides instances of {@link com.weldero.app.groups.controller.GroupListController}.
 */
public final class GroupListController$$InjectAdapter extends Binding<GroupListController> implements MembersInjector<GroupListController> {
  private Binding<SrGroupsManager> mGroupsManager;
  private Binding<SrUserManager> mUserManager;
  private Binding<CountsElementManager> mCountsManager;
  private Binding<SrFragmentController> supertype;

  public GroupListController$$InjectAdapter() {
    // The null provide key makes this a members-only binding; the controller itself is built
    // elsewhere with its fragment.
    super(null, "members/com.weldero.app.groups.controller.GroupListController", false, GroupListController.class);
  }

  @Override
  public void attach(Linker linker) {
    mGroupsManager = (Binding<SrGroupsManager>) linker.requestBinding("com.weldero.data.manager.SrGroupsManager", GroupListController.class, getClass().getClassLoader());
    mUserManager = (Binding<SrUserManager>) linker.requestBinding("com.weldero.data.manager.SrUserManager", GroupListController.class, getClass().getClassLoader());
    mCountsManager = (Binding<CountsElementManager>) linker.requestBinding("com.weldero.data.manager.CountsElementManager", GroupListController.class, getClass().getClassLoader());
    // Library mode with mustHaveInjections false lets the superclass resolve even when it declares
    // no injected fields.
    supertype = (Binding<SrFragmentController>) linker.requestBinding("members/com.weldero.app.core.controller.SrFragmentController", GroupListController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mGroupsManager);
    injectMembersBindings.add(mUserManager);
    injectMembersBindings.add(mCountsManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(GroupListController object) {
    // The subclass fields are set before the supertype injection, and each get() returns whatever
    // instance the resolved binding supplies.
    object.mGroupsManager = mGroupsManager.get();
    object.mUserManager = mUserManager.get();
    object.mCountsManager = mCountsManager.get();
    supertype.injectMembers(object);
  }

}
