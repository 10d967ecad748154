/*
 * Supplies fully built SrSearchManager instances to the Dagger object graph. The linker first
 * calls attach, which resolves one binding per constructor argument plus the members binding of
 * AbstractSrManager. getDependencies then reports those bindings so the graph can be checked. get
 * builds the manager from the resolved values and hands it to injectMembers, which fills the
 * fields inherited from the superclass. attach must run before get or getDependencies, since until
 * then every binding field is null.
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
 * A {@link Binding} implementation for {@link com.weldero.data.manager.SrSearchManager}.
 */
public final class SrSearchManager$$InjectAdapter
  extends Binding<SrSearchManager>
  implements Provider<SrSearchManager>,
             MembersInjector<SrSearchManager>
{
  /**
   * Each binding field stays null until attach assigns it, and get dereferences all of them, so
   * get cannot be called on an unlinked adapter.
   */
  private Binding<Context> context;
  private Binding<DaoMaster> daoMaster;
  private Binding<Gson> gson;
  private Binding<SrMessageProcessor> messageProcessor;
  private Binding<SrLoginManager> loginManager;
  private Binding<AbstractSrManager> supertype;

  public SrSearchManager$$InjectAdapter() {
    // The true flag marks this binding as a singleton, which matches the @Singleton annotation on
    // SrSearchManager, so the graph shares one instance. The members key is the one other classes
    // use to reach this type's field injection.
    super("com.weldero.data.manager.SrSearchManager", "members/com.weldero.data.manager.SrSearchManager", true , SrSearchManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>)linker.requestBinding("android.content.Context", SrSearchManager.class, getClass().getClassLoader());
    daoMaster = (Binding<DaoMaster>)linker.requestBinding("com.weldero.data.dao.DaoMaster", SrSearchManager.class, getClass().getClassLoader());
    gson = (Binding<Gson>)linker.requestBinding("com.google.gson.Gson", SrSearchManager.class, getClass().getClassLoader());
    messageProcessor = (Binding<SrMessageProcessor>)linker.requestBinding("com.weldero.api.v1.config.SrMessageProcessor", SrSearchManager.class, getClass().getClassLoader());
    loginManager = (Binding<SrLoginManager>)linker.requestBinding("com.weldero.data.manager.SrLoginManager", SrSearchManager.class, getClass().getClassLoader());
    // This asks for the members binding of AbstractSrManager instead of a provider, so it only
    // fills inherited fields on an object that already exists and never builds a second instance.
    supertype = (Binding<AbstractSrManager>)linker.requestBinding("members/com.weldero.data.manager.AbstractSrManager", SrSearchManager.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor inputs go into the provision set and the superclass members binding goes into
    // the injection set; the graph uses both sets to confirm that every dependency can be
    // satisfied.
    getBindings.add(context);
    getBindings.add(daoMaster);
    getBindings.add(gson);
    getBindings.add(messageProcessor);
    getBindings.add(loginManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SrSearchManager get() {
    // The arguments must follow the @Inject constructor's order: Context, DaoMaster, Gson,
    // processor, login manager.
    SrSearchManager result = new SrSearchManager(context.get(), daoMaster.get(), gson.get(), messageProcessor.get(), loginManager.get());
    // Member injection runs only after the constructor returns, so the constructor cannot rely on
    // fields that injection sets.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SrSearchManager object) {
    supertype.injectMembers(object);
  }

}
