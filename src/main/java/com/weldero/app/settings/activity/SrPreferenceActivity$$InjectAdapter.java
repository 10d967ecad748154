package com.weldero.app.settings.activity;

import com.weldero.data.manager.SrLoginManager;
import com.weldero.data.manager.SrSettingsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing an object's inject members. The binding includes Dagger's dependency
 * graph information for this object's {@code @Inject}-annotated members.
 */
public final class SrPreferenceActivity$$InjectAdapter extends Binding<SrPreferenceActivity> implements MembersInjector<SrPreferenceActivity> {
  private Binding<SrSettingsManager> mSettingsManager;
  private Binding<SrLoginManager> mLoginManager;

  /**
   * Members-only binding with no provide key, because Dagger never constructs the activity. It is
   * not a singleton.
   */
  public SrPreferenceActivity$$InjectAdapter() {
    super(null, "members/com.weldero.app.settings.activity.SrPreferenceActivity", false, com.weldero.app.settings.activity.SrPreferenceActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    // The key strings must match the fully qualified names of the bound types. Renaming or moving
    // those classes requires updating these strings.
    mSettingsManager = (Binding<SrSettingsManager>) linker.requestBinding("com.weldero.data.manager.SrSettingsManager", com.weldero.app.settings.activity.SrPreferenceActivity.class, getClass().getClassLoader());
    mLoginManager = (Binding<SrLoginManager>) linker.requestBinding("com.weldero.data.manager.SrLoginManager", com.weldero.app.settings.activity.SrPreferenceActivity.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's dependencies unique to the current injection mode.
   *
   * @param getBindings the return value for plain injection.
   * @param injectMembersBindings the return value for members injection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the members set is filled. With no constructor injection, plain injection has no
    // dependencies.
    injectMembersBindings.add(mSettingsManager);
    injectMembersBindings.add(mLoginManager);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the dependencies of all injected fields in the instance.
   */
  @Override public void injectMembers(com.weldero.app.settings.activity.SrPreferenceActivity object) {
    // Assigns the fields directly. This works only because they are protected and this adapter is
    // in the same package.
    object.mSettingsManager = mSettingsManager.get();
    object.mLoginManager = mLoginManager.get();
  }
}
