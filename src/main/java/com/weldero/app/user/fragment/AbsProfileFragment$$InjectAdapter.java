/*
 * Dagger members injector for AbsProfileFragment. attach resolves the SrUserManager binding and
 * the SrModelFragment members binding through the linker, and getDependencies reports both to the
 * graph. injectMembers sets mUserManager, then hands the object to the superclass binding so
 * inherited injected fields are filled as well.
 */
package com.weldero.app.user.fragment;

import com.weldero.app.core.fragment.SrModelFragment;
import com.weldero.data.manager.SrUserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class AbsProfileFragment$$InjectAdapter extends Binding<AbsProfileFragment> implements MembersInjector<AbsProfileFragment> {
  private Binding<SrUserManager> mUserManager;
  private Binding<SrModelFragment> supertype;

  public AbsProfileFragment$$InjectAdapter() {
    // Keyed as a members-only binding, with no provide key and not a singleton.
    super(null, "members/com.weldero.app.user.fragment.AbsProfileFragment", false, AbsProfileFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mUserManager = (Binding<SrUserManager>) linker.requestBinding("com.weldero.data.manager.SrUserManager", AbsProfileFragment.class, getClass().getClassLoader());
    supertype = (Binding<SrModelFragment>) linker.requestBinding("members/com.weldero.app.core.fragment.SrModelFragment", AbsProfileFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mUserManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(AbsProfileFragment object) {
    object.mUserManager = mUserManager.get();
    supertype.injectMembers(object);
  }

}
