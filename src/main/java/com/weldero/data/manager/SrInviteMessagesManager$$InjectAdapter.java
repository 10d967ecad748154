/*
 * Dagger wiring for SrInviteMessagesManager: it constructs the manager from five bindings resolved
 * in attach. The class has no injected fields of its own, so member injection goes only to the
 * AbstractSrManager binding. The linker must call attach before get or injectMembers is used.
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

public final class SrInviteMessagesManager$$InjectAdapter extends Binding<SrInviteMessagesManager> implements Provider<SrInviteMessagesManager>, MembersInjector<SrInviteMessagesManager> {
  private Binding<Context> context;
  private Binding<DaoMaster> daoMaster;
  private Binding<Gson> gson;
  private Binding<SrMessageProcessor> messageProcessor;
  private Binding<SrLoginManager> loginManager;
  private Binding<AbstractSrManager> supertype;

  public SrInviteMessagesManager$$InjectAdapter() {
    // The true flag marks the binding as a singleton, matching @Singleton on the class.
    super("com.weldero.data.manager.SrInviteMessagesManager", "members/com.weldero.data.manager.SrInviteMessagesManager", true, SrInviteMessagesManager.class);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", SrInviteMessagesManager.class, getClass().getClassLoader());
    daoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", SrInviteMessagesManager.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", SrInviteMessagesManager.class, getClass().getClassLoader());
    messageProcessor = (Binding<SrMessageProcessor>) linker.requestBinding("com.weldero.api.v1.config.SrMessageProcessor", SrInviteMessagesManager.class, getClass().getClassLoader());
    loginManager = (Binding<SrLoginManager>) linker.requestBinding("com.weldero.data.manager.SrLoginManager", SrInviteMessagesManager.class, getClass().getClassLoader());
    // Requests AbstractSrManager's members-only binding; the trailing false and true arguments let
    // it resolve even when the superclass declares no injectable members.
    supertype = (Binding<AbstractSrManager>) linker.requestBinding("members/com.weldero.data.manager.AbstractSrManager", SrInviteMessagesManager.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five of these are constructor arguments, and they are needed before an instance exists.
    getBindings.add(context);
    getBindings.add(daoMaster);
    getBindings.add(gson);
    getBindings.add(messageProcessor);
    getBindings.add(loginManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SrInviteMessagesManager get() {
    // The argument order must follow the SrInviteMessagesManager constructor.
    SrInviteMessagesManager result = new SrInviteMessagesManager(context.get(), daoMaster.get(), gson.get(), messageProcessor.get(), loginManager.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SrInviteMessagesManager object) {
    // Delegates all member injection to the superclass binding, because this class has no injected
    // fields.
    supertype.injectMembers(object);
  }

}
