/*
 * Lets Dagger construct SettingsPreferences. attach looks up the Context binding and
 * getDependencies lists it as a constructor dependency. get then builds a new SettingsPreferences
 * from the Context binding's current value on every call.
 */
package com.weldero.app.settings.util;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link com.weldero.app.settings.util.SettingsPreferences}'s constructor.
 */

public final class SettingsPreferences$$InjectAdapter extends Binding<SettingsPreferences>
    implements Provider<SettingsPreferences> {
  private Binding<Context> context;

  public SettingsPreferences$$InjectAdapter() {
    // Both a provide key and a members key are set, so this adapter can create instances, and the
    // false flag marks it as not a singleton.
    super("com.weldero.app.settings.util.SettingsPreferences", "members/com.weldero.app.settings.util.SettingsPreferences", false, com.weldero.app.settings.util.SettingsPreferences.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", com.weldero.app.settings.util.SettingsPreferences.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The context goes into getBindings rather than injectMembersBindings because it feeds the
    // constructor, not fields.
    getBindings.add(context);
  }

  @Override
  public SettingsPreferences get() {
    SettingsPreferences result = new SettingsPreferences(context.get());
    return result;
  }
}
