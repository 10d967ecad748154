package com.weldero.app.place.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.location.SrLocationManager;
import com.weldero.data.manager.SrLoginManager;
import com.weldero.data.manager.SrPlacesManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding} that injects the members of
 * {@code com.weldero.app.place.controller.CheckinController}.
 */
public final class CheckinController$$InjectAdapter extends Binding<CheckinController>
    implements MembersInjector<CheckinController> {
  private Binding<SrPlacesManager> mPlacesManager;
  private Binding<SrLocationManager> mLocationManager;
  private Binding<DaoMaster> mDaoMaster;
  private Binding<SrLoginManager> mLoginManager;
  private Binding<com.weldero.app.core.controller.SrFragmentController> supertype;

  public CheckinController$$InjectAdapter() {
    // The provide key is null, so this binding only fills in members of an existing controller and
    // never constructs one. It is not a singleton.
    super(null, "members/com.weldero.app.place.controller.CheckinController", false, CheckinController.class);
  }

  /**
   * Attach the {@code Binding}s using the {@link Linker} so they can inject dependencies into our
   * members.
   */
  @Override public void attach(Linker linker) {
    // Keys are fully qualified type names, so a moved or renamed type must match here or linking
    // fails.
    mPlacesManager = (Binding<SrPlacesManager>) linker.requestBinding("com.weldero.data.manager.SrPlacesManager", CheckinController.class, getClass().getClassLoader());
    mLocationManager = (Binding<SrLocationManager>) linker.requestBinding("com.weldero.data.location.SrLocationManager", CheckinController.class, getClass().getClassLoader());
    mDaoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", CheckinController.class, getClass().getClassLoader());
    mLoginManager = (Binding<SrLoginManager>) linker.requestBinding("com.weldero.data.manager.SrLoginManager", CheckinController.class, getClass().getClassLoader());
    // The "members/" prefix requests the superclass's members injector rather than a provider. The
    // trailing flags let SrFragmentController have no injected fields and mark it as a library
    // binding.
    supertype = (Binding<com.weldero.app.core.controller.SrFragmentController>) linker.requestBinding("members/com.weldero.app.core.controller.SrFragmentController", CheckinController.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Add our dependencies to the list that need to be initialized (in the superclass).
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPlacesManager);
    injectMembersBindings.add(mLocationManager);
    injectMembersBindings.add(mDaoMaster);
    injectMembersBindings.add(mLoginManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Inject dependencies into the given {@code instance}.  This method is called by Dagger when
   * it needs to perform injection on a {@link CheckinController}.
   */
  @Override public void injectMembers(CheckinController object) {
    // Every field must be attached before this runs, since each get() reads a linked binding.
    object.mPlacesManager = mPlacesManager.get();
    object.mLocationManager = mLocationManager.get();
    object.mDaoMaster = mDaoMaster.get();
    object.mLoginManager = mLoginManager.get();
    // The superclass members are injected after this class's own fields.
    supertype.injectMembers(object);
  }

}
