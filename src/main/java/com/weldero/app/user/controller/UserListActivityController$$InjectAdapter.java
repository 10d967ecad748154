/*
 * Injects the dependencies of UserListActivityController. attach looks up bindings for the counts
 * manager, DaoMaster and user manager, plus a members binding for the SrActivityController
 * superclass. getDependencies reports all four as members-injection dependencies so the graph
 * links them before use. injectMembers copies each resolved value into the controller's fields and
 * then lets the superclass binding fill in the inherited fields. attach must run before
 * injectMembers, because the binding fields are null until then.
 */
package com.weldero.app.user.controller;

import com.weldero.app.core.controller.SrActivityController;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.manager.CountsElementManager;
import com.weldero.data.manager.SrUserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing a type, to support member injection of supertypes.
 */
public final class UserListActivityController$$InjectAdapter extends Binding<UserListActivityController>
    implements MembersInjector<UserListActivityController> {
  private Binding<CountsElementManager> mCountsManager;
  private Binding<DaoMaster> mDaoMaster;
  private Binding<SrUserManager> mUserManager;
  private Binding<SrActivityController> supertype;

  public UserListActivityController$$InjectAdapter() {
    // The null provide key limits this binding to injecting existing instances. The class argument
    // names who needs the bindings when errors are reported.
    super(null, "members/com.weldero.app.user.controller.UserListActivityController", false, UserListActivityController.class);
  }
  @Override
  public void attach(Linker linker) {
    mCountsManager = (Binding<CountsElementManager>)linker.requestBinding("com.weldero.data.manager.CountsElementManager", UserListActivityController.class, getClass().getClassLoader());
    mDaoMaster = (Binding<DaoMaster>)linker.requestBinding("com.weldero.data.dao.DaoMaster", UserListActivityController.class, getClass().getClassLoader());
    mUserManager = (Binding<SrUserManager>)linker.requestBinding("com.weldero.data.manager.SrUserManager", UserListActivityController.class, getClass().getClassLoader());
    // The "members/" key requests the superclass's members-injection binding rather than a binding
    // that builds instances.
    supertype = (Binding<SrActivityController>)linker.requestBinding("members/com.weldero.app.core.controller.SrActivityController", UserListActivityController.class, getClass().getClassLoader(), false, true);
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mCountsManager);
    injectMembersBindings.add(mDaoMaster);
    injectMembersBindings.add(mUserManager);
    injectMembersBindings.add(supertype);
  }
  @Override
  public void injectMembers(UserListActivityController object) {
    object.mCountsManager = mCountsManager.get();
    object.mDaoMaster = mDaoMaster.get();
    object.mUserManager = mUserManager.get();
    // The subclass fields are assigned before the superclass injection runs on the same object.
    supertype.injectMembers(object);
  }
}
