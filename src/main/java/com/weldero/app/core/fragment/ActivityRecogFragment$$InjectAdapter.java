/*
 * Builds ActivityRecogFragment instances and injects their DaoMaster field. attach resolves the
 * binding from the linker, getDependencies reports it, and get constructs a fragment and then
 * calls injectMembers. No superclass binding is requested, so injectMembers sets daoMaster alone.
 */
package com.weldero.app.core.fragment;

import com.weldero.data.dao.DaoMaster;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for members of "com.weldero.app.core.fragment.ActivityRecogFragment".
 */
public final class ActivityRecogFragment$$InjectAdapter extends Binding<ActivityRecogFragment> implements Provider<ActivityRecogFragment>, MembersInjector<ActivityRecogFragment> {
  private Binding<DaoMaster> daoMaster;

  public ActivityRecogFragment$$InjectAdapter() {
    // The third argument marks the binding as non-singleton; each get call creates a new fragment.
    super("com.weldero.app.core.fragment.ActivityRecogFragment", "members/com.weldero.app.core.fragment.ActivityRecogFragment", false, ActivityRecogFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    daoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", ActivityRecogFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The only dependency is field injection, since the constructor takes no arguments.
    injectMembersBindings.add(daoMaster);
  }

  @Override
  public ActivityRecogFragment get() {
    ActivityRecogFragment result = new ActivityRecogFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ActivityRecogFragment object) {
    object.daoMaster = daoMaster.get();
  }

}
