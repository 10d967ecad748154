/*
 * Lets Dagger create SrQueryCountElements objects and fill their injected fields. attach resolves
 * the CountsElementManager binding and the SrQuery members binding, getDependencies reports both,
 * and get() or injectMembers reads them. attach has to run before get() or injectMembers, since
 * both binding fields start out null.
 */
package com.weldero.data.query;

import com.weldero.data.manager.CountsElementManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} for {@link SrQueryCountElements}.
 */
public final class SrQueryCountElements$$InjectAdapter extends Binding<SrQueryCountElements> implements Provider<SrQueryCountElements>, MembersInjector<SrQueryCountElements> {
  private Binding<CountsElementManager> mCountsManager;
  private Binding<SrQuery> supertype;

  public SrQueryCountElements$$InjectAdapter() {
    // The false flag makes the binding not a singleton, so each get() returns a new instance with
    // its own mScreenId.
    super("com.weldero.data.query.SrQueryCountElements", "members/com.weldero.data.query.SrQueryCountElements", false, SrQueryCountElements.class);
  }

  @Override
  public void attach(Linker linker) {
    mCountsManager = (Binding<CountsElementManager>)linker.requestBinding("com.weldero.data.manager.CountsElementManager", SrQueryCountElements.class, getClass().getClassLoader());
    supertype = (Binding<SrQuery>)linker.requestBinding("members/com.weldero.data.query.SrQuery", SrQueryCountElements.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mCountsManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SrQueryCountElements get() {
    SrQueryCountElements result = new SrQueryCountElements();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SrQueryCountElements object) {
    object.mCountsManager = mCountsManager.get();
    // Fills the inherited SrQuery fields after the counts manager field is set.
    supertype.injectMembers(object);
  }

}
