/*
 * Lets Dagger create SrQueryPlaces objects and fill their injected fields. attach resolves the
 * SrPlacesManager binding and the SrQuery members binding, and get() or injectMembers reads them.
 * attach has to run before either call, since both binding fields start out null.
 */
package com.weldero.data.query;

import com.weldero.data.manager.SrPlacesManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} for {@link SrQueryPlaces}.
 */
public final class SrQueryPlaces$$InjectAdapter extends Binding<SrQueryPlaces> implements Provider<SrQueryPlaces>, MembersInjector<SrQueryPlaces> {
  private Binding<SrPlacesManager> mPlacesManager;
  private Binding<SrQuery> supertype;

  public SrQueryPlaces$$InjectAdapter() {
    // The false flag makes the binding not a singleton, so each get() builds a new SrQueryPlaces
    // with its own search state.
    super("com.weldero.data.query.SrQueryPlaces", "members/com.weldero.data.query.SrQueryPlaces", false, SrQueryPlaces.class);
  }

  @Override
  public void attach(Linker linker) {
    mPlacesManager = (Binding<SrPlacesManager>)linker.requestBinding("com.weldero.data.manager.SrPlacesManager", SrQueryPlaces.class, getClass().getClassLoader());
    supertype = (Binding<SrQuery>)linker.requestBinding("members/com.weldero.data.query.SrQuery", SrQueryPlaces.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPlacesManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SrQueryPlaces get() {
    SrQueryPlaces result = new SrQueryPlaces();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SrQueryPlaces object) {
    object.mPlacesManager = mPlacesManager.get();
    // Fills the inherited SrQuery fields after mPlacesManager is set.
    supertype.injectMembers(object);
  }

}
