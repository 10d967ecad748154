/*
 * Dagger member-injection binding for EditConnectionActivityController. attach resolves the
 * bindings for its DaoMaster and SrConnectionManager fields, plus the members binding of
 * SrActivityController. getDependencies reports all three so the graph can link them, and
 * injectMembers copies the provided instances onto the controller. attach must run before
 * getDependencies or injectMembers, since the binding fields stay null until then.
 */
package com.weldero.app.connection.controller;

import com.weldero.app.core.controller.SrActivityController;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.manager.SrConnectionManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding} to inject members of
 * {@link EditConnectionActivityController}.
 */
public final class EditConnectionActivityController$$InjectAdapter extends Binding<EditConnectionActivityController>
        implements MembersInjector<EditConnectionActivityController> {
  private Binding<DaoMaster> mDaoMaster;
  private Binding<SrConnectionManager> mConnectionManager;
  private Binding<SrActivityController> supertype;

  public EditConnectionActivityController$$InjectAdapter() {
    // The null provide key means this binding only injects fields into an instance created
    // elsewhere and never constructs one; false marks it as not a singleton.
    super(null, "members/com.weldero.app.connection.controller.EditConnectionActivityController", false, EditConnectionActivityController.class);
  }

  @Override public void attach(Linker linker) {
    mDaoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", EditConnectionActivityController.class, getClass().getClassLoader());
    mConnectionManager = (Binding<SrConnectionManager>) linker.requestBinding("com.weldero.data.manager.SrConnectionManager", EditConnectionActivityController.class, getClass().getClassLoader());
    // The superclass is requested by its members key because only the fields it declares are
    // injected, not an instance of it.
    supertype = (Binding<SrActivityController>) linker.requestBinding("members/com.weldero.app.core.controller.SrActivityController", EditConnectionActivityController.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mDaoMaster);
    injectMembersBindings.add(mConnectionManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * This object's own fields are filled first, then the superclass binding fills the fields
   * SrActivityController declares on the same object.
   */
  @Override public void injectMembers(EditConnectionActivityController object) {
    object.mDaoMaster = mDaoMaster.get();
    object.mConnectionManager = mConnectionManager.get();
    supertype.injectMembers(object);
  }

}
