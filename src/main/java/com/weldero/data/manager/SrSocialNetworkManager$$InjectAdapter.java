/*
 * Supplies SrSocialNetworkManager instances to the Dagger object graph. attach resolves a binding
 * for each of the six constructor arguments, including SrUserManager, plus the members binding of
 * AbstractSrManager. getDependencies exposes those bindings for graph validation. get constructs
 * the manager and then injects its inherited fields through the superclass binding. attach must
 * run first, because the binding fields are null until then.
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
 * A {@link Binding} implementation for {@link com.weldero.data.manager.SrSocialNetworkManager}.
 */
public final class SrSocialNetworkManager$$InjectAdapter
  extends Binding<SrSocialNetworkManager>
  implements Provider<SrSocialNetworkManager>,
             MembersInjector<SrSocialNetworkManager>
{
  private Binding<Context> context;
  private Binding<DaoMaster> daoMaster;
  private Binding<Gson> gson;
  private Binding<SrMessageProcessor> messageProcessor;
  private Binding<SrLoginManager> loginManager;
  /**
   * The user manager binding supplies the sixth constructor argument; the search manager's adapter
   * does not request it.
   */
  private Binding<SrUserManager> userManager;
  private Binding<AbstractSrManager> supertype;

  public SrSocialNetworkManager$$InjectAdapter() {
    // The false flag makes this a non-singleton binding, which matches the absence of @Singleton
    // on SrSocialNetworkManager; each call to get therefore builds a new manager.
    super("com.weldero.data.manager.SrSocialNetworkManager", "members/com.weldero.data.manager.SrSocialNetworkManager", false , SrSocialNetworkManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>)linker.requestBinding("android.content.Context", SrSocialNetworkManager.class, getClass().getClassLoader());
    daoMaster = (Binding<DaoMaster>)linker.requestBinding("com.weldero.data.dao.DaoMaster", SrSocialNetworkManager.class, getClass().getClassLoader());
    gson = (Binding<Gson>)linker.requestBinding("com.google.gson.Gson", SrSocialNetworkManager.class, getClass().getClassLoader());
    messageProcessor = (Binding<SrMessageProcessor>)linker.requestBinding("com.weldero.api.v1.config.SrMessageProcessor", SrSocialNetworkManager.class, getClass().getClassLoader());
    loginManager = (Binding<SrLoginManager>)linker.requestBinding("com.weldero.data.manager.SrLoginManager", SrSocialNetworkManager.class, getClass().getClassLoader());
    userManager = (Binding<SrUserManager>)linker.requestBinding("com.weldero.data.manager.SrUserManager", SrSocialNetworkManager.class, getClass().getClassLoader());
    // This asks for the superclass's members binding rather than a provider, so it fills inherited
    // fields on an object that already exists and does not construct one.
    supertype = (Binding<AbstractSrManager>)linker.requestBinding("members/com.weldero.data.manager.AbstractSrManager", SrSocialNetworkManager.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor inputs go into the provision set and the superclass members binding goes into
    // the injection set, so the graph can confirm that every dependency resolves.
    getBindings.add(context);
    getBindings.add(daoMaster);
    getBindings.add(gson);
    getBindings.add(messageProcessor);
    getBindings.add(loginManager);
    getBindings.add(userManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SrSocialNetworkManager get() {
    // The argument order must match the @Inject constructor, with the SrUserManager value last.
    SrSocialNetworkManager result = new SrSocialNetworkManager(context.get(), daoMaster.get(), gson.get(), messageProcessor.get(), loginManager.get(), userManager.get());
    // Inherited fields are injected only after the constructor has finished.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SrSocialNetworkManager object) {
    supertype.injectMembers(object);
  }

}
