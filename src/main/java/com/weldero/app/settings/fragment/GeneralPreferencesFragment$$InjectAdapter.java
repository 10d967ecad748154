/*
 * Lets the dependency graph create and fill GeneralPreferencesFragment. attach requests a binding
 * for SrSettingsManager and the members binding of SrPreferenceFragment, and getDependencies lists
 * both for member injection. injectMembers sets mSettingsManager, then lets the superclass binding
 * fill the inherited fields. get builds the fragment with its no-argument constructor and injects
 * it. attach must run before get or injectMembers, since both bindings start out null.
 */
package com.weldero.app.settings.fragment;

import com.weldero.data.manager.SrSettingsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GeneralPreferencesFragment$$InjectAdapter extends Binding<GeneralPreferencesFragment> implements Provider<GeneralPreferencesFragment>, MembersInjector<GeneralPreferencesFragment> {
  private Binding<SrSettingsManager> mSettingsManager;
  private Binding<SrPreferenceFragment> supertype;

  public GeneralPreferencesFragment$$InjectAdapter() {
    super("com.weldero.app.settings.fragment.GeneralPreferencesFragment", "members/com.weldero.app.settings.fragment.GeneralPreferencesFragment", false, GeneralPreferencesFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mSettingsManager = (Binding<SrSettingsManager>) linker.requestBinding("com.weldero.data.manager.SrSettingsManager", GeneralPreferencesFragment.class, getClass().getClassLoader());
    // Requested by its members key because only the superclass's fields are injected; no new
    // instance of it is built.
    supertype = (Binding<SrPreferenceFragment>) linker.requestBinding("members/com.weldero.app.settings.fragment.SrPreferenceFragment", GeneralPreferencesFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mSettingsManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public GeneralPreferencesFragment get() {
    GeneralPreferencesFragment result = new GeneralPreferencesFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GeneralPreferencesFragment object) {
    object.mSettingsManager = mSettingsManager.get();
    supertype.injectMembers(object);
  }

}
