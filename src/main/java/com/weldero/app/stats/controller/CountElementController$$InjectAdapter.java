/*
 * Dagger binding that fills CountElementController's three injected manager fields and then
 * injects the SrFragmentController members through a separate superclass binding. attach must run
 * before getDependencies or injectMembers, because it resolves the bindings those methods read.
 * Until attach runs, the binding fields are null.
 */
package com.weldero.app.stats.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.data.manager.CountsElementManager;
import com.weldero.data.manager.SrConnectionManager;
import com.weldero.data.manager.SrPlacesManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binder} of {@code com.weldero.app.stats.controller.CountElementController}
 * used to inject members into instances of that type.
 */
public final class CountElementController$$InjectAdapter
  extends Binding<CountElementController>
  implements MembersInjector<CountElementController>
{
  private Binding<CountsElementManager> countManager;
  private Binding<SrPlacesManager> placeManager;
  private Binding<SrConnectionManager> connectionManager;
  private Binding<SrFragmentController> supertype;

  public CountElementController$$InjectAdapter()
  {
    // The null provide key and the "members/" key make this binding inject fields into an existing
    // instance rather than construct one, and NOT_SINGLETON gives no shared instance.
    super(null, "members/com.weldero.app.stats.controller.CountElementController", NOT_SINGLETON, CountElementController.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker)
  {
    countManager = (Binding<CountsElementManager>) linker.requestBinding("com.weldero.data.manager.CountsElementManager", CountElementController.class, getClass().getClassLoader());
    placeManager = (Binding<SrPlacesManager>) linker.requestBinding("com.weldero.data.manager.SrPlacesManager", CountElementController.class, getClass().getClassLoader());
    connectionManager = (Binding<SrConnectionManager>) linker.requestBinding("com.weldero.data.manager.SrConnectionManager", CountElementController.class, getClass().getClassLoader());
    // The extra flags relax the lookup for the superclass members binding, which may have no
    // injectable fields of its own.
    supertype = (Binding<SrFragmentController>) linker.requestBinding("members/com.weldero.app.core.controller.SrFragmentController", CountElementController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
  {
    // Every binding is listed as a members dependency so the linker resolves all of them before
    // any injection.
    injectMembersBindings.add(countManager);
    injectMembersBindings.add(placeManager);
    injectMembersBindings.add(connectionManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(CountElementController object)
  {
    object.countManager = countManager.get();
    object.placeManager = placeManager.get();
    object.connectionManager = connectionManager.get();
    // Superclass fields are injected after this class's own fields.
    supertype.injectMembers(object);
  }

}
