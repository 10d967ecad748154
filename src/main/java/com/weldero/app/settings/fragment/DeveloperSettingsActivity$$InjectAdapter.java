/*
 * Lets the dependency graph create and fill DeveloperSettingsActivity. attach asks the Linker for
 * bindings of SrLoginManager and SrLocationManager, plus the members binding of
 * SrFragmentActivity. getDependencies reports all three as member-injection dependencies, and
 * injectMembers sets the two manager fields before handing the object to the superclass binding.
 * get builds the activity with its no-argument constructor and injects it. attach must run before
 * get or injectMembers, since the binding fields start out null.
 */
package com.weldero.app.settings.fragment;

import com.weldero.app.core.SrFragmentActivity;
import com.weldero.data.location.SrLocationManager;
import com.weldero.data.manager.SrLoginManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DeveloperSettingsActivity$$InjectAdapter extends Binding<DeveloperSettingsActivity> implements Provider<DeveloperSettingsActivity>, MembersInjector<DeveloperSettingsActivity> {
  private Binding<SrLoginManager> mLoginManager;
  private Binding<SrLocationManager> mLocationManager;
  private Binding<SrFragmentActivity> supertype;

  public DeveloperSettingsActivity$$InjectAdapter() {
    // The first key names the provided type and the second the members-injection key; false means
    // the binding is not a singleton.
    super("com.weldero.app.settings.fragment.DeveloperSettingsActivity", "members/com.weldero.app.settings.fragment.DeveloperSettingsActivity", false, DeveloperSettingsActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mLoginManager = (Binding<SrLoginManager>) linker.requestBinding("com.weldero.data.manager.SrLoginManager", DeveloperSettingsActivity.class, getClass().getClassLoader());
    mLocationManager = (Binding<SrLocationManager>) linker.requestBinding("com.weldero.data.location.SrLocationManager", DeveloperSettingsActivity.class, getClass().getClassLoader());
    // Requested by its members key because only the superclass's fields are filled; no new
    // instance of it is built.
    supertype = (Binding<SrFragmentActivity>) linker.requestBinding("members/com.weldero.app.core.SrFragmentActivity", DeveloperSettingsActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mLoginManager);
    injectMembersBindings.add(mLocationManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DeveloperSettingsActivity get() {
    DeveloperSettingsActivity result = new DeveloperSettingsActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DeveloperSettingsActivity object) {
    object.mLoginManager = mLoginManager.get();
    object.mLocationManager = mLocationManager.get();
    // This class's own fields are set before the superclass injection runs.
    supertype.injectMembers(object);
  }

}
