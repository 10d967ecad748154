/*
 * Dagger wiring for SrGroupsManager: it builds the manager through its five-argument constructor,
 * then fills in its injected fields. The linker first calls attach to resolve every binding, and
 * only after that can get or injectMembers run. getDependencies tells the graph which bindings the
 * constructor needs and which the field injection needs. injectMembers sets this class's two
 * fields and then hands the same object to the AbstractSrManager members binding, so the
 * superclass's injected members are filled as well.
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

public final class SrGroupsManager$$InjectAdapter extends Binding<SrGroupsManager> implements Provider<SrGroupsManager>, MembersInjector<SrGroupsManager> {
  private Binding<Context> contextBinding;
  private Binding<DaoMaster> daoMasterBinding;
  private Binding<Gson> gsonBinding;
  private Binding<SrMessageProcessor> messageProcessorBinding;
  private Binding<SrLoginManager> loginManagerBinding;
  private Binding<SrLocationManager> locationManagerBinding;
  private Binding<SrConfigurationManager> configManagerBinding;
  private Binding<AbstractSrManager> supertype;

  public SrGroupsManager$$InjectAdapter() {
    // Passes the provide key, the "members/" key, the singleton flag and the owning class; the
    // flag is true to match the @Singleton annotation on SrGroupsManager.
    super("com.weldero.data.manager.SrGroupsManager", "members/com.weldero.data.manager.SrGroupsManager", true, SrGroupsManager.class);
  }

  @Override
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", SrGroupsManager.class, getClass().getClassLoader());
    daoMasterBinding = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", SrGroupsManager.class, getClass().getClassLoader());
    gsonBinding = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", SrGroupsManager.class, getClass().getClassLoader());
    messageProcessorBinding = (Binding<SrMessageProcessor>) linker.requestBinding("com.weldero.api.v1.config.SrMessageProcessor", SrGroupsManager.class, getClass().getClassLoader());
    loginManagerBinding = (Binding<SrLoginManager>) linker.requestBinding("com.weldero.data.manager.SrLoginManager", SrGroupsManager.class, getClass().getClassLoader());
    locationManagerBinding = (Binding<SrLocationManager>) linker.requestBinding("com.weldero.data.location.SrLocationManager", SrGroupsManager.class, getClass().getClassLoader());
    configManagerBinding = (Binding<SrConfigurationManager>) linker.requestBinding("com.weldero.data.manager.SrConfigurationManager", SrGroupsManager.class, getClass().getClassLoader());
    // The "members/" key asks for a binding that injects only AbstractSrManager's fields and does
    // not construct it; the false and true arguments tell Dagger that the superclass need not have
    // injectable members of its own.
    supertype = (Binding<AbstractSrManager>) linker.requestBinding("members/com.weldero.data.manager.AbstractSrManager", SrGroupsManager.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The first five bindings are the constructor arguments, and they are needed before an
    // instance can exist.
    getBindings.add(contextBinding);
    getBindings.add(daoMasterBinding);
    getBindings.add(gsonBinding);
    getBindings.add(messageProcessorBinding);
    getBindings.add(loginManagerBinding);
    // These bindings are used only after construction, in injectMembers.
    injectMembersBindings.add(locationManagerBinding);
    injectMembersBindings.add(configManagerBinding);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SrGroupsManager get() {
    // The argument order must match SrGroupsManager's constructor signature.
    SrGroupsManager result = new SrGroupsManager(contextBinding.get(), daoMasterBinding.get(), gsonBinding.get(), messageProcessorBinding.get(), loginManagerBinding.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SrGroupsManager object) {
    object.locationManager = locationManagerBinding.get();
    object.configManager = configManagerBinding.get();
    // Runs after this class's own fields are set, so one call fills in every injected member up
    // the class hierarchy.
    supertype.injectMembers(object);
  }

}
