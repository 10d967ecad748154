/*
 * Builds SrNotificationManager for the Dagger 1 object graph as a singleton binding. The linker
 * first calls attach, which resolves one binding per constructor argument plus a members binding
 * for AbstractSrManager. getDependencies then reports the five constructor bindings as needed to
 * create the object, and the superclass binding as needed for member injection. get must run only
 * after attach has filled the fields: it builds the manager from the five provided values in
 * constructor order, then injects the superclass members.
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

public final class SrNotificationManager$$InjectAdapter extends Binding<SrNotificationManager> implements Provider<SrNotificationManager>, MembersInjector<SrNotificationManager> {
  private Binding<Context> context;
  private Binding<DaoMaster> daoMaster;
  private Binding<Gson> gson;
  private Binding<SrMessageProcessor> messageProcessor;
  private Binding<SrLoginManager> loginManager;
  private Binding<AbstractSrManager> supertype;

  public SrNotificationManager$$InjectAdapter() {
    // The first key serves requests for the manager itself and the "members/" key serves
    // member-only injection, while true marks the binding as a singleton.
    super("com.weldero.data.manager.SrNotificationManager", "members/com.weldero.data.manager.SrNotificationManager", true, SrNotificationManager.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", SrNotificationManager.class, getClass().getClassLoader());
    daoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", SrNotificationManager.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", SrNotificationManager.class, getClass().getClassLoader());
    messageProcessor = (Binding<SrMessageProcessor>) linker.requestBinding("com.weldero.api.v1.config.SrMessageProcessor", SrNotificationManager.class, getClass().getClassLoader());
    loginManager = (Binding<SrLoginManager>) linker.requestBinding("com.weldero.data.manager.SrLoginManager", SrNotificationManager.class, getClass().getClassLoader());
    // The "members/" key resolves only the field injection declared on AbstractSrManager; it is
    // never used to construct one.
    supertype = (Binding<AbstractSrManager>) linker.requestBinding("members/com.weldero.data.manager.AbstractSrManager", SrNotificationManager.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(daoMaster);
    getBindings.add(gson);
    getBindings.add(messageProcessor);
    getBindings.add(loginManager);
    injectMembersBindings.add(supertype);
  }

  @Override public SrNotificationManager get() {
    SrNotificationManager result = new SrNotificationManager(context.get(), daoMaster.get(), gson.get(), messageProcessor.get(), loginManager.get());
    // The constructor arguments cover this class, and any injected fields of the superclass are
    // set here, after construction.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(SrNotificationManager object) {
    supertype.injectMembers(object);
  }
}
