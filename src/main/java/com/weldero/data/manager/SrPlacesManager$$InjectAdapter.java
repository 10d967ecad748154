/*
 * Builds SrPlacesManager for the Dagger 1 object graph as a singleton binding. attach resolves one
 * binding per constructor argument, eight in all, plus a members binding for AbstractSrManager.
 * getDependencies reports the eight as needed to create the object, and the superclass binding as
 * needed for member injection. get must run after attach: it calls the constructor with the
 * provided values in the order the constructor declares them, then injects the superclass members.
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

public final class SrPlacesManager$$InjectAdapter extends Binding<SrPlacesManager> implements Provider<SrPlacesManager>, MembersInjector<SrPlacesManager> {
  private Binding<Context> context;
  private Binding<DaoMaster> daoMaster;
  private Binding<Gson> gson;
  private Binding<SrMessageProcessor> messageProcessor;
  private Binding<SrLoginManager> loginManager;
  private Binding<SrLocationManager> locationManager;
  private Binding<CountsElementManager> countManager;
  private Binding<SrUserManager> userManager;
  private Binding<AbstractSrManager> supertype;

  public SrPlacesManager$$InjectAdapter() {
    // The first key serves requests for the manager itself and the "members/" key serves
    // member-only injection, while true marks it a singleton, so the graph keeps one instance.
    super("com.weldero.data.manager.SrPlacesManager", "members/com.weldero.data.manager.SrPlacesManager", true, SrPlacesManager.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", SrPlacesManager.class, getClass().getClassLoader());
    daoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", SrPlacesManager.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", SrPlacesManager.class, getClass().getClassLoader());
    messageProcessor = (Binding<SrMessageProcessor>) linker.requestBinding("com.weldero.api.v1.config.SrMessageProcessor", SrPlacesManager.class, getClass().getClassLoader());
    loginManager = (Binding<SrLoginManager>) linker.requestBinding("com.weldero.data.manager.SrLoginManager", SrPlacesManager.class, getClass().getClassLoader());
    locationManager = (Binding<SrLocationManager>) linker.requestBinding("com.weldero.data.location.SrLocationManager", SrPlacesManager.class, getClass().getClassLoader());
    countManager = (Binding<CountsElementManager>) linker.requestBinding("com.weldero.data.manager.CountsElementManager", SrPlacesManager.class, getClass().getClassLoader());
    userManager = (Binding<SrUserManager>) linker.requestBinding("com.weldero.data.manager.SrUserManager", SrPlacesManager.class, getClass().getClassLoader());
    // The "members/" key asks only for the field injection declared on AbstractSrManager; it is
    // never used to construct one.
    supertype = (Binding<AbstractSrManager>) linker.requestBinding("members/com.weldero.data.manager.AbstractSrManager", SrPlacesManager.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(daoMaster);
    getBindings.add(gson);
    getBindings.add(messageProcessor);
    getBindings.add(loginManager);
    getBindings.add(locationManager);
    getBindings.add(countManager);
    getBindings.add(userManager);
    injectMembersBindings.add(supertype);
  }

  @Override public SrPlacesManager get() {
    // Adding a constructor parameter needs a new field, a request in attach, an entry in
    // getDependencies and a matching position in this call.
    SrPlacesManager result = new SrPlacesManager(context.get(), daoMaster.get(), gson.get(), messageProcessor.get(), loginManager.get(), locationManager.get(), countManager.get(), userManager.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(SrPlacesManager object) {
    // Any injected fields of the superclass are filled here, after construction.
    supertype.injectMembers(object);
  }
}
