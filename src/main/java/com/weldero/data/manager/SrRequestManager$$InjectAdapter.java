/*
 * Supplies SrRequestManager to the Dagger 1 object graph. attach resolves one binding per
 * constructor argument plus a members binding for AbstractSrManager, getDependencies reports them
 * to the linker, and get builds an instance from them and then injects the inherited members.
 * attach must run before get or injectMembers, because the binding fields stay null until it does.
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

/**
 * Provides the ability to inject and construct SrRequestManager instances with associated dependencies
 */
public final class SrRequestManager$$InjectAdapter extends Binding<SrRequestManager>
    implements Provider<SrRequestManager>, MembersInjector<SrRequestManager> {
  private Binding<Context> context;
  private Binding<DaoMaster> daoMaster;
  private Binding<Gson> gson;
  private Binding<SrMessageProcessor> messageProcessor;
  private Binding<SrLoginManager> loginManager;
  /**
   * Used only to inject the fields AbstractSrManager declares; it never constructs an object.
   */
  private Binding<AbstractSrManager> supertype;

  public SrRequestManager$$InjectAdapter() {
    // The plain key and the members-prefixed key both name this class; false marks the binding as
    // not a singleton, so each get call builds a new instance.
    super("com.weldero.data.manager.SrRequestManager", "members/com.weldero.data.manager.SrRequestManager", false, SrRequestManager.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", SrRequestManager.class, getClass().getClassLoader());
    daoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", SrRequestManager.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", SrRequestManager.class, getClass().getClassLoader());
    messageProcessor = (Binding<SrMessageProcessor>) linker.requestBinding("com.weldero.api.v1.config.SrMessageProcessor", SrRequestManager.class, getClass().getClassLoader());
    loginManager = (Binding<SrLoginManager>) linker.requestBinding("com.weldero.data.manager.SrLoginManager", SrRequestManager.class, getClass().getClassLoader());
    // The members/ prefix asks the linker for a binding that injects the superclass's fields
    // rather than constructing one.
    supertype = (Binding<AbstractSrManager>) linker.requestBinding("members/com.weldero.data.manager.AbstractSrManager", SrRequestManager.class, getClass().getClassLoader(), false, true);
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
  public SrRequestManager get() {
    // The argument order must match the @Inject constructor, and members are injected only after
    // construction, into the finished object.
    SrRequestManager result = new SrRequestManager(context.get(), daoMaster.get(), gson.get(), messageProcessor.get(), loginManager.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SrRequestManager object) {
    supertype.injectMembers(object);
  }

}
