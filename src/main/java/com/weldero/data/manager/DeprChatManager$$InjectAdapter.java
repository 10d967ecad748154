/*
 * Supplies DeprChatManager instances to a Dagger object graph. attach resolves one binding per
 * constructor argument plus the member injector of the superclass. getDependencies reports those
 * bindings to the graph, and get builds the manager and then runs member injection. attach must
 * run before get or injectMembers, since both read the binding fields it fills.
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

public final class DeprChatManager$$InjectAdapter extends Binding<DeprChatManager> implements Provider<DeprChatManager>, MembersInjector<DeprChatManager> {
  private Binding<Context> context;
  private Binding<DaoMaster> daoMaster;
  private Binding<Gson> gson;
  private Binding<SrLoginManager> loginManager;
  private Binding<SrMessageProcessor> messageProcessor;
  private Binding<AbstractSrManager> supertype;

  public DeprChatManager$$InjectAdapter() {
    // The first key is the class name for provision and the second adds the "members/" prefix for
    // member injection. The false flag leaves the binding unscoped, so each get() constructs a
    // fresh manager.
    super("com.weldero.data.manager.DeprChatManager", "members/com.weldero.data.manager.DeprChatManager", false, DeprChatManager.class);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", DeprChatManager.class, getClass().getClassLoader());
    daoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", DeprChatManager.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", DeprChatManager.class, getClass().getClassLoader());
    loginManager = (Binding<SrLoginManager>) linker.requestBinding("com.weldero.data.manager.SrLoginManager", DeprChatManager.class, getClass().getClassLoader());
    messageProcessor = (Binding<SrMessageProcessor>) linker.requestBinding("com.weldero.api.v1.config.SrMessageProcessor", DeprChatManager.class, getClass().getClassLoader());
    // This requests only member injection for AbstractSrManager, so fields injected there are
    // filled on the new instance after construction.
    supertype = (Binding<AbstractSrManager>) linker.requestBinding("members/com.weldero.data.manager.AbstractSrManager", DeprChatManager.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(daoMaster);
    getBindings.add(gson);
    getBindings.add(loginManager);
    getBindings.add(messageProcessor);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DeprChatManager get() {
    // The argument order follows the DeprChatManager constructor, where the login manager comes
    // before the message processor.
    DeprChatManager result = new DeprChatManager(context.get(), daoMaster.get(), gson.get(), loginManager.get(), messageProcessor.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DeprChatManager object) {
    supertype.injectMembers(object);
  }

}
