/*
 * Lets Dagger create SrQueryGroups objects and fill their injected fields. attach resolves the
 * SrGroupsManager binding and the SrQuery members binding, and get() or injectMembers reads them.
 * attach has to run before either call, since both binding fields start out null.
 */
package com.weldero.data.query;

import com.weldero.data.manager.SrGroupsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} for {@link SrQueryGroups}.
 */
public final class SrQueryGroups$$InjectAdapter extends Binding<SrQueryGroups> implements Provider<SrQueryGroups>, MembersInjector<SrQueryGroups> {
  private Binding<SrGroupsManager> mGroupsManager;
  private Binding<SrQuery> supertype;

  public SrQueryGroups$$InjectAdapter() {
    // The false flag makes the binding not a singleton, so each get() builds a new SrQueryGroups.
    super("com.weldero.data.query.SrQueryGroups", "members/com.weldero.data.query.SrQueryGroups", false, SrQueryGroups.class);
  }

  @Override
  public void attach(Linker linker) {
    mGroupsManager = (Binding<SrGroupsManager>)linker.requestBinding("com.weldero.data.manager.SrGroupsManager", SrQueryGroups.class, getClass().getClassLoader());
    supertype = (Binding<SrQuery>)linker.requestBinding("members/com.weldero.data.query.SrQuery", SrQueryGroups.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mGroupsManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SrQueryGroups get() {
    SrQueryGroups result = new SrQueryGroups();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SrQueryGroups object) {
    object.mGroupsManager = mGroupsManager.get();
    // Fills the inherited SrQuery fields after mGroupsManager is set.
    supertype.injectMembers(object);
  }

}
