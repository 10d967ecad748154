/*
 * Supplies fully built SrSettingsManager instances to the Dagger object graph. attach resolves one
 * binding for each of the six constructor arguments, including SettingsPreferences, plus the
 * members binding of AbstractSrManager. getDependencies reports those bindings so the graph can be
 * validated. get constructs the manager and then runs injectMembers to fill the fields inherited
 * from the superclass. attach must run before get or getDependencies, because until then all the
 * binding fields are null.
 */
package com.weldero.data.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.app.settings.util.SettingsPreferences;
import com.weldero.data.dao.DaoMaster;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for {@link com.weldero.data.manager.SrSettingsManager}.
 */
public final class SrSettingsManager$$InjectAdapter
  extends Binding<SrSettingsManager>
  implements Provider<SrSettingsManager>,
             MembersInjector<SrSettingsManager>
{
  private Binding<Context> context;
  private Binding<DaoMaster> daoMaster;
  private Binding<Gson> gson;
  private Binding<SrMessageProcessor> messageProcessor;
  private Binding<SrLoginManager> loginManager;
  /**
   * The settings preferences binding is the only dependency that the other managers' adapters do
   * not request; it feeds the sixth constructor argument.
   */
  private Binding<SettingsPreferences> settingsPreferences;
  private Binding<AbstractSrManager> supertype;

  public SrSettingsManager$$InjectAdapter() {
    // The true flag makes this a singleton binding, matching @Singleton on SrSettingsManager, so a
    // single instance and its preference listener are shared across the graph.
    super("com.weldero.data.manager.SrSettingsManager", "members/com.weldero.data.manager.SrSettingsManager", true , SrSettingsManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>)linker.requestBinding("android.content.Context", SrSettingsManager.class, getClass().getClassLoader());
    daoMaster = (Binding<DaoMaster>)linker.requestBinding("com.weldero.data.dao.DaoMaster", SrSettingsManager.class, getClass().getClassLoader());
    gson = (Binding<Gson>)linker.requestBinding("com.google.gson.Gson", SrSettingsManager.class, getClass().getClassLoader());
    messageProcessor = (Binding<SrMessageProcessor>)linker.requestBinding("com.weldero.api.v1.config.SrMessageProcessor", SrSettingsManager.class, getClass().getClassLoader());
    loginManager = (Binding<SrLoginManager>)linker.requestBinding("com.weldero.data.manager.SrLoginManager", SrSettingsManager.class, getClass().getClassLoader());
    settingsPreferences = (Binding<SettingsPreferences>)linker.requestBinding("com.weldero.app.settings.util.SettingsPreferences", SrSettingsManager.class, getClass().getClassLoader());
    // The members binding of the superclass is requested rather than a provider, so it only fills
    // inherited fields on the instance that get has already built.
    supertype = (Binding<AbstractSrManager>)linker.requestBinding("members/com.weldero.data.manager.AbstractSrManager", SrSettingsManager.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The six constructor inputs go into the provision set and the superclass binding goes into
    // the injection set, which lets the graph report any missing binding at link time.
    getBindings.add(context);
    getBindings.add(daoMaster);
    getBindings.add(gson);
    getBindings.add(messageProcessor);
    getBindings.add(loginManager);
    getBindings.add(settingsPreferences);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SrSettingsManager get() {
    // The argument order must match the @Inject constructor, with the SettingsPreferences value
    // last.
    SrSettingsManager result = new SrSettingsManager(context.get(), daoMaster.get(), gson.get(), messageProcessor.get(), loginManager.get(), settingsPreferences.get());
    // Members are injected after construction, so inherited injected fields are unset while the
    // constructor runs.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SrSettingsManager object) {
    supertype.injectMembers(object);
  }

}
