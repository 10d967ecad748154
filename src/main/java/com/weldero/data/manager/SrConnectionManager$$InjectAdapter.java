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
 * A binding representing an object's members that extends a superclass
 * and is annotated with @Singleton. 
 */
public final class SrConnectionManager$$InjectAdapter extends Binding<SrConnectionManager>
  implements Provider<SrConnectionManager>, MembersInjector<SrConnectionManager> {
  /**
   * One binding per constructor argument, including countManager. They are resolved in attach()
   * and read in get().
   */
  private Binding<Context> context;
  private Binding<DaoMaster> daoMaster;
  private Binding<Gson> gson;
  private Binding<SrMessageProcessor> messageProcessor;
  private Binding<SrLoginManager> loginManager;
  private Binding<CountsElementManager> countManager;
  private Binding<AbstractSrManager> supertype;

  public SrConnectionManager$$InjectAdapter() {
    // The true flag marks this binding as a singleton, matching @Singleton on the class.
    super("com.weldero.data.manager.SrConnectionManager", "members/com.weldero.data.manager.SrConnectionManager", true, SrConnectionManager.class);
  }

  /**
   * Used internally partly initialize the creator and partly initialize its dependencies.
   * 
   * @param linker
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", SrConnectionManager.class, getClass().getClassLoader());
    daoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", SrConnectionManager.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", SrConnectionManager.class, getClass().getClassLoader());
    messageProcessor = (Binding<SrMessageProcessor>) linker.requestBinding("com.weldero.api.v1.config.SrMessageProcessor", SrConnectionManager.class, getClass().getClassLoader());
    loginManager = (Binding<SrLoginManager>) linker.requestBinding("com.weldero.data.manager.SrLoginManager", SrConnectionManager.class, getClass().getClassLoader());
    // CountsElementManager is a constructor dependency, so it is requested like the other
    // arguments.
    countManager = (Binding<CountsElementManager>) linker.requestBinding("com.weldero.data.manager.CountsElementManager", SrConnectionManager.class, getClass().getClassLoader());
    // Members-only binding for AbstractSrManager. It is injected into this instance, never
    // constructed.
    supertype = (Binding<AbstractSrManager>) linker.requestBinding("members/com.weldero.data.manager.AbstractSrManager", SrConnectionManager.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to populate the dependency set if the dependencies are needed.
   * 
   * @param getBindings
   * @param injectMembersBindings
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(daoMaster);
    getBindings.add(gson);
    getBindings.add(messageProcessor);
    getBindings.add(loginManager);
    getBindings.add(countManager);
    // The supertype goes in the members set because it is only injected, never provided.
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-initialized instance for the {@code key} specified when
   * this binding's linker was initialized.
   */
  @Override public SrConnectionManager get() {
    // Arguments must follow the constructor's parameter order, with countManager last.
    SrConnectionManager result = new SrConnectionManager(context.get(), daoMaster.get(), gson.get(), messageProcessor.get(), loginManager.get(), countManager.get());
    // Superclass members are set after construction, so the constructor cannot rely on them.
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies into the fields and methods of {@code object}.
   * 
   * @param object
   */
  @Override public void injectMembers(SrConnectionManager object) {
    supertype.injectMembers(object);
  }

}
