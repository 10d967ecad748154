/*
 * Supplies MapManager instances to a Dagger object graph. attach resolves bindings for the five
 * constructor arguments and the AbstractSrManager member injector. getDependencies lists them for
 * graph validation, and get constructs the manager and then injects inherited members. The binding
 * fields stay null until attach has run.
 */
package com.weldero.data.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.data.dao.DaoMaster;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MapManager$$InjectAdapter extends Binding<MapManager> implements Provider<MapManager>, MembersInjector<MapManager> {
  private Binding<Context> context;
  private Binding<DaoMaster> daoMaster;
  private Binding<Gson> gson;
  private Binding<SrMessageProcessor> messageProcessor;
  private Binding<SrLoginManager> loginManager;
  private Binding<AbstractSrManager> supertype;

  public MapManager$$InjectAdapter() {
    // The false flag leaves the binding unscoped, so every get() call returns a new MapManager.
    super("com.weldero.data.manager.MapManager", "members/com.weldero.data.manager.MapManager", false, MapManager.class);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", MapManager.class, getClass().getClassLoader());
    daoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", MapManager.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", MapManager.class, getClass().getClassLoader());
    messageProcessor = (Binding<SrMessageProcessor>) linker.requestBinding("com.weldero.api.v1.config.SrMessageProcessor", MapManager.class, getClass().getClassLoader());
    loginManager = (Binding<SrLoginManager>) linker.requestBinding("com.weldero.data.manager.SrLoginManager", MapManager.class, getClass().getClassLoader());
    // The "members/" key requests field injection for the superclass only, not a provider for it.
    supertype = (Binding<AbstractSrManager>) linker.requestBinding("members/com.weldero.data.manager.AbstractSrManager", MapManager.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(daoMaster);
    getBindings.add(gson);
    getBindings.add(messageProcessor);
    getBindings.add(loginManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MapManager get() {
    // Here the message processor comes before the login manager, matching the parameter order of
    // the MapManager constructor.
    MapManager result = new MapManager(context.get(), daoMaster.get(), gson.get(), messageProcessor.get(), loginManager.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MapManager object) {
    // This delegates to the superclass injector; MapManager itself receives its dependencies
    // through the constructor.
    supertype.injectMembers(object);
  }

}
