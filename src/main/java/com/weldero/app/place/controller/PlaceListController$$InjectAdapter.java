package com.weldero.app.place.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.location.SrLocationManager;
import com.weldero.data.manager.SrLoginManager;
import com.weldero.data.manager.SrPlacesManager;
import com.weldero.data.manager.SrUserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding} that injects the members of
 * {@code com.weldero.app.place.controller.PlaceListController}.
 */
public final class PlaceListController$$InjectAdapter extends Binding<PlaceListController>
    implements MembersInjector<PlaceListController> {
  /**
   * Holds one binding for each injected PlaceListController field, along with one covering
   * SrFragmentController's members.
   */
  private Binding<SrLocationManager> mLocationManager;
  private Binding<SrPlacesManager> mPlacesManager;
  private Binding<DaoMaster> mDaoMaster;
  private Binding<SrLoginManager> mLoginManager;
  private Binding<SrUserManager> mUserManager;
  private Binding<com.weldero.app.core.controller.SrFragmentController> supertype;

  public PlaceListController$$InjectAdapter() {
    // With no provide key this binding cannot create a controller; it only injects into one that
    // already exists, and it is not a singleton.
    super(null, "members/com.weldero.app.place.controller.PlaceListController", false, PlaceListController.class);
  }

  /**
   * Attach the {@code Binding}s using the {@link Linker} so they can inject dependencies into our
   * members.
   */
  @Override public void attach(Linker linker) {
    // Each key names a type by its fully qualified class name. It has to match that type's real
    // package and name, or the linker cannot resolve it.
    mLocationManager = (Binding<SrLocationManager>) linker.requestBinding("com.weldero.data.location.SrLocationManager", PlaceListController.class, getClass().getClassLoader());
    mPlacesManager = (Binding<SrPlacesManager>) linker.requestBinding("com.weldero.data.manager.SrPlacesManager", PlaceListController.class, getClass().getClassLoader());
    mDaoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", PlaceListController.class, getClass().getClassLoader());
    mLoginManager = (Binding<SrLoginManager>) linker.requestBinding("com.weldero.data.manager.SrLoginManager", PlaceListController.class, getClass().getClassLoader());
    mUserManager = (Binding<SrUserManager>) linker.requestBinding("com.weldero.data.manager.SrUserManager", PlaceListController.class, getClass().getClassLoader());
    // Asks for the superclass's members injector, not a provider. The flags allow
    // SrFragmentController to have no injected fields and mark it as a library binding.
    supertype = (Binding<com.weldero.app.core.controller.SrFragmentController>) linker.requestBinding("members/com.weldero.app.core.controller.SrFragmentController", PlaceListController.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Add our dependencies to the list that need to be initialized (in the superclass).
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Registered as members-injection dependencies so the linker readies them before injectMembers
    // runs.
    injectMembersBindings.add(mLocationManager);
    injectMembersBindings.add(mPlacesManager);
    injectMembersBindings.add(mDaoMaster);
    injectMembersBindings.add(mLoginManager);
    injectMembersBindings.add(mUserManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Inject dependencies into the given {@code instance}.  This method is called by Dagger when
   * it needs to perform injection on a {@link PlaceListController}.
   */
  @Override public void injectMembers(PlaceListController object) {
    // Fields are set from bindings linked in attach, which must already have run.
    object.mLocationManager = mLocationManager.get();
    object.mPlacesManager = mPlacesManager.get();
    object.mDaoMaster = mDaoMaster.get();
    object.mLoginManager = mLoginManager.get();
    object.mUserManager = mUserManager.get();
    // SrFragmentController's members are filled in last, after this class's own fields.
    supertype.injectMembers(object);
  }

}
