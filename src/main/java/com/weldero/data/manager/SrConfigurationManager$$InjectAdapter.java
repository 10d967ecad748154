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
public final class SrConfigurationManager$$InjectAdapter extends Binding<SrConfigurationManager>
  implements Provider<SrConfigurationManager>, MembersInjector<SrConfigurationManager> {
  /**
   * One binding per constructor argument. They are resolved in attach() and read in get().
   */
  private Binding<Context> context;
  private Binding<DaoMaster> daoMaster;
  private Binding<Gson> gson;
  private Binding<SrMessageProcessor> messageProcessor;
  private Binding<SrLoginManager> loginManager;
  private Binding<AbstractSrManager> supertype;

  public SrConfigurationManager$$InjectAdapter() {
    // The provide key is the class name and the members key adds the "members/" prefix. The true
    // flag marks this binding as a singleton, matching @Singleton on the class.
    super("com.weldero.data.manager.SrConfigurationManager", "members/com.weldero.data.manager.SrConfigurationManager", true, SrConfigurationManager.class);
  }

  /**
   * Used internally partly initialize the creator and partly initialize its dependencies.
   * 
   * @param linker
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", SrConfigurationManager.class, getClass().getClassLoader());
    daoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", SrConfigurationManager.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", SrConfigurationManager.class, getClass().getClassLoader());
    messageProcessor = (Binding<SrMessageProcessor>) linker.requestBinding("com.weldero.api.v1.config.SrMessageProcessor", SrConfigurationManager.class, getClass().getClassLoader());
    loginManager = (Binding<SrLoginManager>) linker.requestBinding("com.weldero.data.manager.SrLoginManager", SrConfigurationManager.class, getClass().getClassLoader());
    // Members-only binding for AbstractSrManager. The superclass is never constructed here; its
    // injectable members are filled in on this instance.
    supertype = (Binding<AbstractSrManager>) linker.requestBinding("members/com.weldero.data.manager.AbstractSrManager", SrConfigurationManager.class, getClass().getClassLoader(), false, true);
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
    // The supertype goes in the members set rather than the get set because it is only injected,
    // never provided.
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-initialized instance for the {@code key} specified when
   * this binding's linker was initialized.
   */
  @Override public SrConfigurationManager get() {
    // Arguments must follow the @Inject constructor's parameter order.
    SrConfigurationManager result = new SrConfigurationManager(context.get(), daoMaster.get(), gson.get(), messageProcessor.get(), loginManager.get());
    // Superclass members are injected after the constructor returns, so the constructor cannot
    // rely on them.
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies into the fields and methods of {@code object}.
   * 
   * @param object
   */
  @Override public void injectMembers(SrConfigurationManager object) {
    // The only members to inject are the superclass's; this class declares none of its own.
    supertype.injectMembers(object);
  }

}
