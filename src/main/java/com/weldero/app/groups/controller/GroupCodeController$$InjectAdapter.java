/*
 * Dagger 1 members-injection binding for GroupCodeController. attach asks the Linker for a binding
 * to SrGroupsManager and for the members binding of SrFragmentController. getDependencies reports
 * both as members dependencies. injectMembers sets mGroupManager and then passes the object to the
 * supertype binding so inherited fields are filled too. attach must run before injectMembers,
 * because both binding fields stay null until then.
 */
package com.weldero.app.groups.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.data.manager.SrGroupsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding that provides instances of {@link com.weldero.app.groups.controller.GroupCodeController}.
 */
public final class GroupCodeController$$InjectAdapter extends Binding<GroupCodeController> implements MembersInjector<GroupCodeController> {
  private Binding<SrGroupsManager> mGroupManager;
  private Binding<SrFragmentController> supertype;

  public GroupCodeController$$InjectAdapter() {
    // With a null provide key this binding cannot build controllers; it only injects members into
    // a controller that was already built with its fragment.
    super(null, "members/com.weldero.app.groups.controller.GroupCodeController", false, GroupCodeController.class);
  }

  @Override
  public void attach(Linker linker) {
    mGroupManager = (Binding<SrGroupsManager>) linker.requestBinding("com.weldero.data.manager.SrGroupsManager", GroupCodeController.class, getClass().getClassLoader());
    // The supertype is requested with mustHaveInjections false and library true, so the superclass
    // need not declare injected fields itself.
    supertype = (Binding<SrFragmentController>) linker.requestBinding("members/com.weldero.app.core.controller.SrFragmentController", GroupCodeController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mGroupManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(GroupCodeController object) {
    object.mGroupManager = mGroupManager.get();
    supertype.injectMembers(object);
  }

}
