/*
 * Dagger binding that injects CountElementController's sibling GroupStatsController: it fills the
 * group manager field, then injects the SrFragmentController members through the superclass
 * binding. attach must run first, because getDependencies and injectMembers read the bindings it
 * resolves.
 */
package com.weldero.app.stats.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.data.manager.SrGroupsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binder} of {@code com.weldero.app.stats.controller.GroupStatsController}
 * used to inject members into instances of that type.
 */
public final class GroupStatsController$$InjectAdapter
  extends Binding<GroupStatsController>
  implements MembersInjector<GroupStatsController>
{
  private Binding<SrGroupsManager> mGroupManager;
  private Binding<SrFragmentController> supertype;

  public GroupStatsController$$InjectAdapter()
  {
    // The null provide key makes this a members-only binding for an existing instance, and
    // NOT_SINGLETON means no shared instance.
    super(null, "members/com.weldero.app.stats.controller.GroupStatsController", NOT_SINGLETON, GroupStatsController.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker)
  {
    mGroupManager = (Binding<SrGroupsManager>) linker.requestBinding("com.weldero.data.manager.SrGroupsManager", GroupStatsController.class, getClass().getClassLoader());
    supertype = (Binding<SrFragmentController>) linker.requestBinding("members/com.weldero.app.core.controller.SrFragmentController", GroupStatsController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
  {
    injectMembersBindings.add(mGroupManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(GroupStatsController object)
  {
    object.mGroupManager = mGroupManager.get();
    // Superclass fields are injected after the group manager.
    supertype.injectMembers(object);
  }

}
