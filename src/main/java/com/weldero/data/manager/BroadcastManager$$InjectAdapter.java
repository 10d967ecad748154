/*
 * Dagger binding that builds BroadcastManager. attach looks up bindings for the five constructor
 * arguments and for AbstractSrManager's members through the Linker. getDependencies reports those
 * bindings, and get builds the manager from them and then injects members. attach must run before
 * get or injectMembers, since every binding field is null until then.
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

public final class BroadcastManager$$InjectAdapter extends Binding<BroadcastManager> implements Provider<BroadcastManager>, MembersInjector<BroadcastManager> {
  private Binding<Context> context;
  private Binding<DaoMaster> daoMaster;
  private Binding<Gson> gson;
  private Binding<SrMessageProcessor> messageProcessor;
  private Binding<SrLoginManager> loginManager;
  private Binding<AbstractSrManager> supertype;

  public BroadcastManager$$InjectAdapter() {
    // The arguments are the provide key, the members key, false so get returns a new instance on
    // each call, and the class used for member injection.
    super("com.weldero.data.manager.BroadcastManager", "members/com.weldero.data.manager.BroadcastManager", false, BroadcastManager.class);
  }
  @Override public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", BroadcastManager.class, getClass().getClassLoader());
    daoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", BroadcastManager.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", BroadcastManager.class, getClass().getClassLoader());
    messageProcessor = (Binding<SrMessageProcessor>) linker.requestBinding("com.weldero.api.v1.config.SrMessageProcessor", BroadcastManager.class, getClass().getClassLoader());
    loginManager = (Binding<SrLoginManager>) linker.requestBinding("com.weldero.data.manager.SrLoginManager", BroadcastManager.class, getClass().getClassLoader());
    // Requests AbstractSrManager by its members key, so this binding injects fields declared on
    // the superclass.
    supertype = (Binding<AbstractSrManager>) linker.requestBinding("members/com.weldero.data.manager.AbstractSrManager", BroadcastManager.class, getClass().getClassLoader(), false, true);
  }
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(daoMaster);
    getBindings.add(gson);
    getBindings.add(messageProcessor);
    getBindings.add(loginManager);
    // The supertype is listed only under members injection because it fills in an existing object
    // and never constructs one.
    injectMembersBindings.add(supertype);
  }
  @Override public BroadcastManager get() {
    // The bindings are read in the constructor's parameter order: context, DAO master, Gson,
    // message processor and login manager.
    BroadcastManager result = new BroadcastManager(context.get(), daoMaster.get(), gson.get(), messageProcessor.get(), loginManager.get());
    injectMembers(result);
    return result;
  }
  @Override public void injectMembers(BroadcastManager object) {
    supertype.injectMembers(object);
  }
}
