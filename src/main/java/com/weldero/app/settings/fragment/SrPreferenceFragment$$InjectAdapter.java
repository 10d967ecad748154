/*
 * Lets Dagger fill the three injected fields of SrPreferenceFragment. attach resolves a binding
 * for each field type by its key, and getDependencies reports those bindings as members-injection
 * dependencies. injectMembers then copies each binding's current value into the fragment, so
 * attach must run before the other two methods.
 */
package com.weldero.app.settings.fragment;

import com.weldero.app.settings.util.SettingsPreferences;
import com.weldero.data.manager.SrLoginManager;
import com.weldero.data.manager.SrSettingsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@link com.weldero.app.settings.fragment.SrPreferenceFragment}'s members.
 */

public final class SrPreferenceFragment$$InjectAdapter extends Binding<SrPreferenceFragment>
    implements MembersInjector<SrPreferenceFragment> {
  private Binding<SettingsPreferences> mSettingsPrefs;

  private Binding<SrSettingsManager> mSettingsManager;

  private Binding<SrLoginManager> mLoginManager;

  public SrPreferenceFragment$$InjectAdapter() {
    // The null provide key means this adapter only injects the members of an existing fragment and
    // cannot create one. The false flag marks it as not a singleton.
    super(null, "members/com.weldero.app.settings.fragment.SrPreferenceFragment", false, com.weldero.app.settings.fragment.SrPreferenceFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key string is the fully qualified type name, and the fragment class is recorded as the
    // requester of each binding.
    mSettingsPrefs = (Binding<SettingsPreferences>) linker.requestBinding("com.weldero.app.settings.util.SettingsPreferences", com.weldero.app.settings.fragment.SrPreferenceFragment.class, getClass().getClassLoader());
    mSettingsManager = (Binding<SrSettingsManager>) linker.requestBinding("com.weldero.data.manager.SrSettingsManager", com.weldero.app.settings.fragment.SrPreferenceFragment.class, getClass().getClassLoader());
    mLoginManager = (Binding<SrLoginManager>) linker.requestBinding("com.weldero.data.manager.SrLoginManager", com.weldero.app.settings.fragment.SrPreferenceFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mSettingsPrefs);
    injectMembersBindings.add(mSettingsManager);
    injectMembersBindings.add(mLoginManager);
  }

  @Override
  public void injectMembers(SrPreferenceFragment object) {
    // Each value comes from the linked binding's get(), so whether instances are shared depends on
    // those bindings, not on this adapter.
    object.mSettingsPrefs = mSettingsPrefs.get();
    object.mSettingsManager = mSettingsManager.get();
    object.mLoginManager = mLoginManager.get();
  }
}
