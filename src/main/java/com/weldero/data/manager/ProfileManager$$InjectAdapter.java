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
 * A {@code Binding<ProfileManager>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Creating new instances via the {@code @Inject}-annotated
 *     constructor {@link #ProfileManager}.
 * <li>Membership injection via the no-arguments constructor
 *     {@link #ProfileManager$$InjectAdapter()} and
 *     {@link #injectMembers}.
 * <li>Dependency reporting for ordering via {@code getDependencies()}.
 * </ul>
 *
 * This class is an implementation detail of dependency injection; APIs
 * making use of this class are subject to change without notice.
 */
public final class ProfileManager$$InjectAdapter extends Binding<ProfileManager> implements Provider<ProfileManager>, MembersInjector<ProfileManager> {
  /**
   * Each dependency is resolved through a binding that is linked at run time, not injected
   * directly.
   */
  private Binding<Context> context;
  private Binding<DaoMaster> daoMaster;
  private Binding<Gson> gson;
  private Binding<SrMessageProcessor> messageProcessor;
  private Binding<SrLoginManager> loginManager;
  private Binding<AbstractSrManager> supertype;

  public ProfileManager$$InjectAdapter() {
    // The keys are the fully qualified class name plus a "members/" variant. The true flag marks
    // the binding as a singleton, matching @Singleton on the class.
    super("com.weldero.data.manager.ProfileManager", "members/com.weldero.data.manager.ProfileManager", true, ProfileManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keys must spell the exact qualified type names. A mismatch fails at link time.
    context = (Binding<Context>) linker.requestBinding("android.content.Context", ProfileManager.class, getClass().getClassLoader());
    daoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", ProfileManager.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", ProfileManager.class, getClass().getClassLoader());
    messageProcessor = (Binding<SrMessageProcessor>) linker.requestBinding("com.weldero.api.v1.config.SrMessageProcessor", ProfileManager.class, getClass().getClassLoader());
    loginManager = (Binding<SrLoginManager>) linker.requestBinding("com.weldero.data.manager.SrLoginManager", ProfileManager.class, getClass().getClassLoader());
    // Requests only the members binding of the superclass, for fields it injects outside the
    // constructor.
    supertype = (Binding<AbstractSrManager>) linker.requestBinding("members/com.weldero.data.manager.AbstractSrManager", ProfileManager.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to gather dependencies at run time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(daoMaster);
    getBindings.add(gson);
    getBindings.add(messageProcessor);
    getBindings.add(loginManager);
    // The superclass member binding is reported separately from the constructor arguments.
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally to provide a {@code Provider<ProfileManager>} to dependent
   * classes that declared a dependency on
   * a raw {@code ProfileManager}.
   */
  @Override
  public ProfileManager get() {
    // The constructor arguments come first, then the superclass fields are injected into the new
    // instance.
    ProfileManager result = new ProfileManager(context.get(), daoMaster.get(), gson.get(), messageProcessor.get(), loginManager.get());
    injectMembers(result);
    return result;
  }

  /**
   * Injects the members declared by the supertype into the given instance.
   *
   * @see #get
   */
  @Override
  public void injectMembers(ProfileManager object) {
    supertype.injectMembers(object);
  }
}
