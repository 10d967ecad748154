/*
 * Dagger 1 binding that builds the singleton SrAlertManager. attach resolves six constructor
 * bindings and the AbstractSrManager members binding, and it must run before any other call.
 * getDependencies reports the constructor bindings as needed by get and the supertype binding as
 * needed by member injection. get passes the six resolved values to the constructor in order and
 * then injects the inherited members.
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
 * Dagger binding for {@link SrAlertManager}.
 */
public final class SrAlertManager$$InjectAdapter extends Binding<SrAlertManager> implements Provider<SrAlertManager>, MembersInjector<SrAlertManager> {
  /**
   * These fields are null until attach runs; get dereferences all of the constructor bindings and
   * injectMembers uses the supertype one.
   */
  private Binding<Context> context;
  private Binding<DaoMaster> daoMaster;
  private Binding<Gson> gson;
  private Binding<SrMessageProcessor> messageProcessor;
  private Binding<SrLoginManager> loginManager;
  private Binding<SrUserManager> userManager;
  private Binding<AbstractSrManager> supertype;

  public SrAlertManager$$InjectAdapter() {
    // The true flag makes the linker treat the binding as a singleton, matching the @Singleton
    // annotation on the class.
    super("com.weldero.data.manager.SrAlertManager", "members/com.weldero.data.manager.SrAlertManager", true, SrAlertManager.class);
  }

  /**
   * Requests the bindings for the constructor parameters and supertype.
   */
  @Override public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", SrAlertManager.class, getClass().getClassLoader());
    daoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", SrAlertManager.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", SrAlertManager.class, getClass().getClassLoader());
    messageProcessor = (Binding<SrMessageProcessor>) linker.requestBinding("com.weldero.api.v1.config.SrMessageProcessor", SrAlertManager.class, getClass().getClassLoader());
    loginManager = (Binding<SrLoginManager>) linker.requestBinding("com.weldero.data.manager.SrLoginManager", SrAlertManager.class, getClass().getClassLoader());
    userManager = (Binding<SrUserManager>) linker.requestBinding("com.weldero.data.manager.SrUserManager", SrAlertManager.class, getClass().getClassLoader());
    // The members/ key requests the supertype's members injector rather than a provider, and the
    // extra flags let it link even if AbstractSrManager has no injected members.
    supertype = (Binding<AbstractSrManager>) linker.requestBinding("members/com.weldero.data.manager.AbstractSrManager", SrAlertManager.class, getClass().getClassLoader(), false, true);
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
    getBindings.add(userManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Constructs a new instance and injects its members.
   */
  @Override public SrAlertManager get() {
    // userManager is the one binding beyond those the other managers share, and it is resolved as
    // a constructor argument, not as a field.
    SrAlertManager result = new SrAlertManager(context.get(), daoMaster.get(), gson.get(), messageProcessor.get(), loginManager.get(), userManager.get());
    injectMembers(result);
    return result;
  }

  /**
   * Injects any members annotated with @Inject.
   */
  @Override public void injectMembers(SrAlertManager object) {
    // SrAlertManager declares no injected fields of its own, so member injection only delegates to
    // the supertype.
    supertype.injectMembers(object);
  }

}
