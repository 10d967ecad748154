/*
 * Supplies CheckinFragment instances and fills their injected fields for a Dagger object graph.
 * attach must run before get or injectMembers, because it resolves the three bindings those
 * methods read. getDependencies reports the same three bindings so the graph can be checked, for
 * example for cycles. injectMembers sets the user and location managers, then hands the object to
 * the SrModelFragment members binding so inherited fields are filled too.
 */
package com.weldero.app.place.fragment;

import com.weldero.app.core.fragment.SrModelFragment;
import com.weldero.data.location.SrLocationManager;
import com.weldero.data.manager.SrUserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link CheckinFragment}'s members.
 */
public final class CheckinFragment$$InjectAdapter extends Binding<CheckinFragment> implements Provider<CheckinFragment>, MembersInjector<CheckinFragment> {
  private Binding<SrUserManager> mUserManager;
  private Binding<SrLocationManager> mLocationManager;
  /**
   * Members binding for the superclass; the flags passed in attach mean the superclass is not
   * required to declare any injections of its own.
   */
  private Binding<SrModelFragment> supertype;

  public CheckinFragment$$InjectAdapter() {
    // The first key serves provision and the second serves members-only injection; false marks the
    // binding as not a singleton.
    super("com.weldero.app.place.fragment.CheckinFragment", "members/com.weldero.app.place.fragment.CheckinFragment", false, CheckinFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mUserManager = (Binding<SrUserManager>) linker.requestBinding("com.weldero.data.manager.SrUserManager", CheckinFragment.class, getClass().getClassLoader());
    mLocationManager = (Binding<SrLocationManager>) linker.requestBinding("com.weldero.data.location.SrLocationManager", CheckinFragment.class, getClass().getClassLoader());
    supertype = (Binding<SrModelFragment>) linker.requestBinding("members/com.weldero.app.core.fragment.SrModelFragment", CheckinFragment.class, getClass().getClassLoader(), /* mustHaveInjections */ false, /* library */ true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into the members set and none into the get set, because get builds the fragment
    // with its no-argument constructor and only field injection needs other bindings.
    injectMembersBindings.add(mUserManager);
    injectMembersBindings.add(mLocationManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CheckinFragment get() {
    CheckinFragment result = new CheckinFragment();
    // Each call returns a new fragment whose fields are already filled.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CheckinFragment object) {
    object.mUserManager = mUserManager.get();
    object.mLocationManager = mLocationManager.get();
    // Superclass fields are filled after this class's own two fields.
    supertype.injectMembers(object);
  }

}
