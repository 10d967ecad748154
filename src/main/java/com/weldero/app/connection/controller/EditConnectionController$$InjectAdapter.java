/*
 * Dagger member-injection binding for EditConnectionController. attach resolves the
 * SrConnectionManager binding and SrFragmentController's members binding, and getDependencies
 * reports both. injectMembers fills connectionManager, then hands the object to the superclass
 * binding. attach has to run before the other two methods.
 */
package com.weldero.app.connection.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.data.manager.SrConnectionManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding} to inject members of
 * {@link EditConnectionController}.
 */
public final class EditConnectionController$$InjectAdapter extends Binding<EditConnectionController>
        implements MembersInjector<EditConnectionController> {
  private Binding<SrConnectionManager> connectionManager;
  private Binding<SrFragmentController> supertype;

  public EditConnectionController$$InjectAdapter() {
    // With no provide key, this binding only injects into a controller created elsewhere, and it
    // is not a singleton.
    super(null, "members/com.weldero.app.connection.controller.EditConnectionController", false, EditConnectionController.class);
  }

  @Override public void attach(Linker linker) {
    connectionManager = (Binding<SrConnectionManager>) linker.requestBinding("com.weldero.data.manager.SrConnectionManager", EditConnectionController.class, getClass().getClassLoader());
    // Requested by members key because only the superclass's fields are injected, not an instance
    // of it.
    supertype = (Binding<SrFragmentController>) linker.requestBinding("members/com.weldero.app.core.controller.SrFragmentController", EditConnectionController.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(connectionManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * The subclass field is set before the superclass binding fills its own fields on the same
   * object.
   */
  @Override public void injectMembers(EditConnectionController object) {
    object.connectionManager = connectionManager.get();
    supertype.injectMembers(object);
  }

}
