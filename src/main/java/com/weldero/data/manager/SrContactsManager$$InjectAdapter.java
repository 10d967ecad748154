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
 * and is not annotated with @Singleton. 
 */
public final class SrContactsManager$$InjectAdapter extends Binding<SrContactsManager>
  implements Provider<SrContactsManager>, MembersInjector<SrContactsManager> {
  /**
   * One binding per constructor argument. They are resolved in attach() and read in get().
   */
  private Binding<Context> context;
  private Binding<DaoMaster> daoMaster;
  private Binding<Gson> gson;
  private Binding<SrMessageProcessor> messageProcessor;
  private Binding<SrLoginManager> loginManager;
  private Binding<AbstractSrManager> supertype;

  public SrContactsManager$$InjectAdapter() {
    // The false flag marks this binding as not a singleton, so each get() builds a new instance.
    super("com.weldero.data.manager.SrContactsManager", "members/com.weldero.data.manager.SrContactsManager", false, SrContactsManager.class);
  }

  /**
   * Used internally partly initialize the creator and partly initialize its dependencies.
   * 
   * @param linker
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", SrContactsManager.class, getClass().getClassLoader());
    daoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", SrContactsManager.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", SrContactsManager.class, getClass().getClassLoader());
    messageProcessor = (Binding<SrMessageProcessor>) linker.requestBinding("com.weldero.api.v1.config.SrMessageProcessor", SrContactsManager.class, getClass().getClassLoader());
    loginManager = (Binding<SrLoginManager>) linker.requestBinding("com.weldero.data.manager.SrLoginManager", SrContactsManager.class, getClass().getClassLoader());
    // Members-only binding for AbstractSrManager. It is injected into this instance, never
    // constructed.
    supertype = (Binding<AbstractSrManager>) linker.requestBinding("members/com.weldero.data.manager.AbstractSrManager", SrContactsManager.class, getClass().getClassLoader(), false, true);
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
    // The supertype goes in the members set because it is only injected, never provided.
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-initialized instance for the {@code key} specified when
   * this binding's linker was initialized.
   */
  @Override public SrContactsManager get() {
    // Arguments must follow the @Inject constructor's parameter order.
    SrContactsManager result = new SrContactsManager(context.get(), daoMaster.get(), gson.get(), messageProcessor.get(), loginManager.get());
    // Superclass members are injected after the constructor returns.
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies into the fields and methods of {@code object}.
   * 
   * @param object
   */
  @Override public void injectMembers(SrContactsManager object) {
    supertype.injectMembers(object);
  }

}
