/*
 * Dagger 1 binding that creates and injects the singleton RangeManager. The linker first calls
 * attach to resolve one binding for each constructor argument, one for the mLocationManager field
 * and one for the AbstractSrManager members. getDependencies then reports these bindings, split by
 * how they are used. get builds the instance from the five constructor bindings and runs
 * injectMembers, which sets the field before handing the object to the supertype's injector.
 */
package com.weldero.data.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.location.SrLocationManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for {@link RangeManager}.
 */
public final class RangeManager$$InjectAdapter extends Binding<RangeManager> implements Provider<RangeManager>, MembersInjector<RangeManager> {
  /**
   * Each binding field stays null until attach runs, so get and injectMembers may only be called
   * after linking.
   */
  private Binding<Context> parameter_context;
  private Binding<DaoMaster> parameter_daoMaster;
  private Binding<Gson> parameter_gson;
  private Binding<SrMessageProcessor> parameter_messageProcessor;
  private Binding<SrLoginManager> parameter_loginManager;
  private Binding<SrLocationManager> field_mLocationManager;
  private Binding<AbstractSrManager> supertype;

  public RangeManager$$InjectAdapter() {
    // The true flag registers the binding as a singleton, and the members key lets injection into
    // an existing RangeManager reach this adapter too.
    super("com.weldero.data.manager.RangeManager", "members/com.weldero.data.manager.RangeManager", true, RangeManager.class);
  }

  /**
   * Requests the bindings for the constructor parameters, injected fields and supertype.
   */
  @Override public void attach(Linker linker) {
    parameter_context = (Binding<Context>) linker.requestBinding("android.content.Context", RangeManager.class, getClass().getClassLoader());
    parameter_daoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", RangeManager.class, getClass().getClassLoader());
    parameter_gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", RangeManager.class, getClass().getClassLoader());
    parameter_messageProcessor = (Binding<SrMessageProcessor>) linker.requestBinding("com.weldero.api.v1.config.SrMessageProcessor", RangeManager.class, getClass().getClassLoader());
    parameter_loginManager = (Binding<SrLoginManager>) linker.requestBinding("com.weldero.data.manager.SrLoginManager", RangeManager.class, getClass().getClassLoader());
    field_mLocationManager = (Binding<SrLocationManager>) linker.requestBinding("com.weldero.data.location.SrLocationManager", RangeManager.class, getClass().getClassLoader());
    // The members/ key asks for the supertype's members injector rather than a provider; the two
    // extra flags relax linking for a supertype that may have no injectable members of its own.
    supertype = (Binding<AbstractSrManager>) linker.requestBinding("members/com.weldero.data.manager.AbstractSrManager", RangeManager.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Reports the bindings this adapter depends on.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(parameter_context);
    getBindings.add(parameter_daoMaster);
    getBindings.add(parameter_gson);
    getBindings.add(parameter_messageProcessor);
    getBindings.add(parameter_loginManager);
    // Field and supertype bindings go in the second set because only injectMembers uses them, not
    // construction.
    injectMembersBindings.add(field_mLocationManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Constructs a new instance and injects its members.
   */
  @Override public RangeManager get() {
    // mLocationManager is set only after the constructor returns, so it is still null inside the
    // RangeManager constructor.
    RangeManager result = new RangeManager(parameter_context.get(), parameter_daoMaster.get(), parameter_gson.get(), parameter_messageProcessor.get(), parameter_loginManager.get());
    injectMembers(result);
    return result;
  }

  /**
   * Injects any members annotated with @Inject.
   */
  @Override public void injectMembers(RangeManager object) {
    object.mLocationManager = field_mLocationManager.get();
    supertype.injectMembers(object);
  }

}
