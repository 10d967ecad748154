/*
 * Dagger 1 binding that builds the singleton SrBatteryManager from six constructor arguments, the
 * last being the SrLocationServicesDelegate it keeps for location updates. attach must run first
 * to resolve those bindings and the AbstractSrManager members binding. getDependencies reports
 * them. get constructs the manager and then delegates member injection to the supertype, because
 * SrBatteryManager has no injected fields.
 */
package com.weldero.data.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.location.SrLocationServicesDelegate;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for {@link SrBatteryManager}.
 */
public final class SrBatteryManager$$InjectAdapter extends Binding<SrBatteryManager> implements Provider<SrBatteryManager>, MembersInjector<SrBatteryManager> {
  /**
   * These stay null until attach assigns them, so calling get before linking would dereference
   * null bindings.
   */
  private Binding<Context> context;
  private Binding<DaoMaster> daoMaster;
  private Binding<Gson> gson;
  private Binding<SrMessageProcessor> messageProcessor;
  private Binding<SrLoginManager> loginManager;
  private Binding<SrLocationServicesDelegate> locationServicesDelegate;
  private Binding<AbstractSrManager> supertype;

  public SrBatteryManager$$InjectAdapter() {
    // The singleton flag and the members key let the linker serve both creation of an
    // SrBatteryManager and injection into an existing one from this adapter.
    super("com.weldero.data.manager.SrBatteryManager", "members/com.weldero.data.manager.SrBatteryManager", true, SrBatteryManager.class);
  }

  /**
   * Requests the bindings for the constructor parameters and supertype.
   */
  @Override public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", SrBatteryManager.class, getClass().getClassLoader());
    daoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", SrBatteryManager.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", SrBatteryManager.class, getClass().getClassLoader());
    messageProcessor = (Binding<SrMessageProcessor>) linker.requestBinding("com.weldero.api.v1.config.SrMessageProcessor", SrBatteryManager.class, getClass().getClassLoader());
    loginManager = (Binding<SrLoginManager>) linker.requestBinding("com.weldero.data.manager.SrLoginManager", SrBatteryManager.class, getClass().getClassLoader());
    locationServicesDelegate = (Binding<SrLocationServicesDelegate>) linker.requestBinding("com.weldero.data.location.SrLocationServicesDelegate", SrBatteryManager.class, getClass().getClassLoader());
    // The members/ key and the extra flags fetch the supertype's members injector, which may link
    // even if AbstractSrManager declares no injected members.
    supertype = (Binding<AbstractSrManager>) linker.requestBinding("members/com.weldero.data.manager.AbstractSrManager", SrBatteryManager.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Reports the bindings this adapter depends on.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(daoMaster);
    getBindings.add(gson);
    getBindings.add(messageProcessor);
    getBindings.add(loginManager);
    // All six constructor bindings are needed to create the object, so they go in the get set;
    // only the supertype binding is needed for member injection.
    getBindings.add(locationServicesDelegate);
    injectMembersBindings.add(supertype);
  }

  /**
   * Constructs a new instance and injects its members.
   */
  @Override public SrBatteryManager get() {
    SrBatteryManager result = new SrBatteryManager(context.get(), daoMaster.get(), gson.get(), messageProcessor.get(), loginManager.get(), locationServicesDelegate.get());
    // Member injection runs after construction, so anything injected into AbstractSrManager fields
    // is not yet available inside the constructor.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any members annotated with @Inject.
   */
  @Override public void injectMembers(SrBatteryManager object) {
    supertype.injectMembers(object);
  }

}
