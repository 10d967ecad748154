/*
 * Fills ChangeProfilePhotoController's injected fields through the Dagger 1 binding graph. attach
 * must run before the other methods, because it is what sets the three binding fields; until then
 * they are null. getDependencies reports those bindings so the graph can check them. injectMembers
 * copies a value from each field binding into the controller, then hands the object to the
 * superclass binding so SrActivityController's own members are filled as well.
 */
package com.weldero.app.user.controller;

import com.weldero.app.core.controller.SrActivityController;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.manager.PhotoManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@link ChangeProfilePhotoController}'s members.
 */
public final class ChangeProfilePhotoController$$InjectAdapter extends Binding<ChangeProfilePhotoController>
    implements MembersInjector<ChangeProfilePhotoController> {
  private Binding<DaoMaster> mDaoMaster;
  private Binding<PhotoManager> mPhotoManager;
  private Binding<SrActivityController> supertype;

  public ChangeProfilePhotoController$$InjectAdapter() {
    // The null provide key means this binding only injects members into an existing controller and
    // never constructs one; false marks it as not a singleton.
    super(null, "members/com.weldero.app.user.controller.ChangeProfilePhotoController", false, ChangeProfilePhotoController.class);
  }

  /**
   * Any bindings which are needed by members are linked here.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(final Linker linker) {
    mDaoMaster = (Binding<DaoMaster>)linker.requestBinding("com.weldero.data.dao.DaoMaster", ChangeProfilePhotoController.class, getClass().getClassLoader());
    mPhotoManager = (Binding<PhotoManager>)linker.requestBinding("com.weldero.data.manager.PhotoManager", ChangeProfilePhotoController.class, getClass().getClassLoader());
    // The superclass is requested by its members key with mustHaveInjections set to false, so
    // linking still succeeds if SrActivityController declares no injected members of its own.
    supertype = (Binding<SrActivityController>)linker.requestBinding("members/com.weldero.app.core.controller.SrActivityController", ChangeProfilePhotoController.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds members bindings to the given set.
   */
  @Override
  public void getDependencies(final Set<Binding<?>> getBindings, final Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mDaoMaster);
    injectMembersBindings.add(mPhotoManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects members into {@code object}.
   */
  @Override
  public void injectMembers(final ChangeProfilePhotoController object) {
    object.mDaoMaster = mDaoMaster.get();
    object.mPhotoManager = mPhotoManager.get();
    // This class's own fields are set first, then the superclass members are injected.
    supertype.injectMembers(object);
  }

}
