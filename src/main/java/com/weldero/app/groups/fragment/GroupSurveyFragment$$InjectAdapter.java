/*
 * Supplies GroupSurveyFragment instances to Dagger and fills their injected members. attach looks
 * up the two bindings this needs, getDependencies reports them to the graph, and then get or
 * injectMembers uses them. The fragment's own manager field is set first, and the SrFragment
 * members binding then fills the inherited fields.
 */
package com.weldero.app.groups.fragment;

import com.weldero.app.core.fragment.SrFragment;
import com.weldero.data.manager.SrGroupsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GroupSurveyFragment$$InjectAdapter extends Binding<GroupSurveyFragment> implements Provider<GroupSurveyFragment>, MembersInjector<GroupSurveyFragment> {
  private Binding<SrGroupsManager> mGroupManager;
  private Binding<SrFragment> supertype;

  public GroupSurveyFragment$$InjectAdapter() {
    // The first key serves get and the members/ key serves injectMembers. The false marks the
    // binding as not a singleton, so each get builds a new fragment.
    super("com.weldero.app.groups.fragment.GroupSurveyFragment", "members/com.weldero.app.groups.fragment.GroupSurveyFragment", false, com.weldero.app.groups.fragment.GroupSurveyFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mGroupManager = (Binding<SrGroupsManager>) linker.requestBinding("com.weldero.data.manager.SrGroupsManager", com.weldero.app.groups.fragment.GroupSurveyFragment.class, getClass().getClassLoader());
    supertype = (Binding<SrFragment>) linker.requestBinding("members/com.weldero.app.core.fragment.SrFragment", com.weldero.app.groups.fragment.GroupSurveyFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings count as member dependencies, because get uses the no-argument constructor and
    // needs nothing else.
    injectMembersBindings.add(mGroupManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public com.weldero.app.groups.fragment.GroupSurveyFragment get() {
    com.weldero.app.groups.fragment.GroupSurveyFragment result = new com.weldero.app.groups.fragment.GroupSurveyFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.weldero.app.groups.fragment.GroupSurveyFragment object) {
    object.mGroupManager = mGroupManager.get();
    supertype.injectMembers(object);
  }

}
