/*
 * Builds ActionBarImposterFragment instances and fills their injected fields through Dagger's
 * linker. attach looks up the DaoMaster binding and the SrFragment members binding by key, and
 * getDependencies reports both to the graph. get constructs a fragment and then runs injectMembers
 * on it. attach must run before get or injectMembers, because both binding fields stay null until
 * the linker supplies them.
 */
package com.weldero.app.core.fragment;

import com.weldero.data.dao.DaoMaster;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for members of "com.weldero.app.core.fragment.ActionBarImposterFragment".
 */
public final class ActionBarImposterFragment$$InjectAdapter extends Binding<ActionBarImposterFragment> implements Provider<ActionBarImposterFragment>, MembersInjector<ActionBarImposterFragment> {
  private Binding<DaoMaster> daoMaster;
  private Binding<SrFragment> supertype;

  public ActionBarImposterFragment$$InjectAdapter() {
    // The third argument marks the binding as non-singleton, matching get, which constructs a new
    // fragment on every call.
    super("com.weldero.app.core.fragment.ActionBarImposterFragment", "members/com.weldero.app.core.fragment.ActionBarImposterFragment", false, ActionBarImposterFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    daoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", ActionBarImposterFragment.class, getClass().getClassLoader());
    // The members/ key asks for a binding that fills fields on an existing SrFragment rather than
    // one that constructs one, so superclass injections also reach this subclass.
    supertype = (Binding<SrFragment>) linker.requestBinding("members/com.weldero.app.core.fragment.SrFragment", ActionBarImposterFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings go into the members set, not the get set, because the no-arg constructor needs
    // nothing and they are used only for field injection.
    injectMembersBindings.add(daoMaster);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ActionBarImposterFragment get() {
    ActionBarImposterFragment result = new ActionBarImposterFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ActionBarImposterFragment object) {
    object.daoMaster = daoMaster.get();
    // The fragment's own field is set first, then the superclass binding fills SrFragment's fields
    // on the same object.
    supertype.injectMembers(object);
  }

}
