/*
 * Dagger 1 members-injection binding for GroupSurveyController. attach resolves bindings for the
 * user manager and the counts manager, plus the SrFragmentController members binding.
 * injectMembers copies both managers into the controller and then delegates to the supertype
 * binding. The controller's groups manager is not injected here. attach must precede
 * injectMembers, because the binding fields start null.
 */
package com.weldero.app.groups.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.data.manager.CountsElementManager;
import com.weldero.data.manager.SrUserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding that provides instances of {@link com.weldero.app.groups.controller.GroupSurveyController}.
 */
public final class GroupSurveyController$$InjectAdapter extends Binding<GroupSurveyController> implements MembersInjector<GroupSurveyController> {
  private Binding<SrUserManager> mUserManager;
  private Binding<CountsElementManager> mCountsManager;
  private Binding<SrFragmentController> supertype;

  public GroupSurveyController$$InjectAdapter() {
    // A null provide key means the binding cannot construct controllers and only fills fields of
    // an existing one.
    super(null, "members/com.weldero.app.groups.controller.GroupSurveyController", false, GroupSurveyController.class);
  }

  @Override
  public void attach(Linker linker) {
    mUserManager = (Binding<SrUserManager>) linker.requestBinding("com.weldero.data.manager.SrUserManager", GroupSurveyController.class, getClass().getClassLoader());
    mCountsManager = (Binding<CountsElementManager>) linker.requestBinding("com.weldero.data.manager.CountsElementManager", GroupSurveyController.class, getClass().getClassLoader());
    // Requested as a library binding with mustHaveInjections false, so the superclass link does
    // not need injected fields of its own.
    supertype = (Binding<SrFragmentController>) linker.requestBinding("members/com.weldero.app.core.controller.SrFragmentController", GroupSurveyController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mUserManager);
    injectMembersBindings.add(mCountsManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(GroupSurveyController object) {
    object.mUserManager = mUserManager.get();
    object.mCountsManager = mCountsManager.get();
    supertype.injectMembers(object);
  }

}
