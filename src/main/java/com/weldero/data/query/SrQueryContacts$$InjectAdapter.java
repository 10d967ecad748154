/*
 * Lets Dagger build SrQueryContacts objects and fill their injected fields. attach resolves the
 * SrContactsManager binding and the SrQuery members binding, and get() and injectMembers then read
 * them. attach has to run first, because before it both binding fields are null.
 */
package com.weldero.data.query;

import com.weldero.data.manager.SrContactsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} for {@link SrQueryContacts}.
 */
public final class SrQueryContacts$$InjectAdapter extends Binding<SrQueryContacts> implements Provider<SrQueryContacts>, MembersInjector<SrQueryContacts> {
  private Binding<SrContactsManager> mContactsManager;
  private Binding<SrQuery> supertype;

  public SrQueryContacts$$InjectAdapter() {
    // The false flag makes this binding not a singleton, so each get() returns a fresh instance
    // with its own mSearchQuery.
    super("com.weldero.data.query.SrQueryContacts", "members/com.weldero.data.query.SrQueryContacts", false, SrQueryContacts.class);
  }

  @Override
  public void attach(Linker linker) {
    mContactsManager = (Binding<SrContactsManager>)linker.requestBinding("com.weldero.data.manager.SrContactsManager", SrQueryContacts.class, getClass().getClassLoader());
    supertype = (Binding<SrQuery>)linker.requestBinding("members/com.weldero.data.query.SrQuery", SrQueryContacts.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mContactsManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SrQueryContacts get() {
    SrQueryContacts result = new SrQueryContacts();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SrQueryContacts object) {
    object.mContactsManager = mContactsManager.get();
    // The superclass members binding fills the inherited SrQuery fields after mContactsManager is
    // set.
    supertype.injectMembers(object);
  }

}
