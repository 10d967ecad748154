/*
 * Injects DeprConnectionActivityController's members. attach requests bindings for the DAO master,
 * the connection manager and the SrActivityController members binding, and getDependencies reports
 * all three. injectMembers sets mDaoMaster and mConnectionManager, then delegates to the parent
 * binding for inherited fields. Bindings are set only by attach, so it has to run before
 * injectMembers.
 */
package com.weldero.app.connection.controller;

import com.weldero.app.core.controller.SrActivityController;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.manager.SrConnectionManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class DeprConnectionActivityController$$InjectAdapter extends Binding<DeprConnectionActivityController> implements MembersInjector<DeprConnectionActivityController> {

  private Binding<DaoMaster> mDaoMaster;
  private Binding<SrConnectionManager> mConnectionManager;
  private Binding<SrActivityController> supertype;

  public DeprConnectionActivityController$$InjectAdapter() {
    super(null, "members/com.weldero.app.connection.controller.DeprConnectionActivityController", false, DeprConnectionActivityController.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mDaoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", DeprConnectionActivityController.class, getClass().getClassLoader());
    mConnectionManager = (Binding<SrConnectionManager>) linker.requestBinding("com.weldero.data.manager.SrConnectionManager", DeprConnectionActivityController.class, getClass().getClassLoader());
    // The parent's members binding is requested so that fields declared in SrActivityController
    // are injected through the same call.
    supertype = (Binding<SrActivityController>) linker.requestBinding("members/com.weldero.app.core.controller.SrActivityController", DeprConnectionActivityController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mDaoMaster);
    injectMembersBindings.add(mConnectionManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(DeprConnectionActivityController object) {
    object.mDaoMaster = mDaoMaster.get();
    object.mConnectionManager = mConnectionManager.get();
    supertype.injectMembers(object);
  }

}
