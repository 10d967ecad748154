/*
 * Dagger 1 binding that builds SrUserManager and injects its fields. attach resolves one binding
 * per dependency by key, getDependencies reports those bindings to the graph, and get constructs
 * the manager and then fills its fields. The five constructor arguments and the field values come
 * from bindings stored in attach, so attach has to run before get or injectMembers. Constructor
 * dependencies and field dependencies are reported in separate sets. The superclass
 * AbstractSrManager's own field injection is chained in after this class's two fields.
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
 * A {@code Binding<SrUserManager>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the constructor via {@link #get}</li>
 * <li>Members injection via {@link #getDependencies}</li>
 * <li>Caching via {@code Singleton}</li>
 * </ul>
 */
public final class SrUserManager$$InjectAdapter extends Binding<SrUserManager>
    implements Provider<SrUserManager>, MembersInjector<SrUserManager> {
  /**
   * These are set only in attach and stay null until the linker calls it, so get and injectMembers
   * depend on attach having run first.
   */
  private Binding<Context> contextBinding;
  private Binding<DaoMaster> daoMasterBinding;
  private Binding<Gson> gsonBinding;
  private Binding<SrMessageProcessor> messageProcessorBinding;
  private Binding<SrLoginManager> loginManagerBinding;
  private Binding<ProfileManager> mProfileManagerBinding;
  private Binding<ChatManager> mChatManagerBinding;
  private Binding<AbstractSrManager> supertypeBinding;

  public SrUserManager$$InjectAdapter() {
    super("com.weldero.data.manager.SrUserManager", "members/com.weldero.data.manager.SrUserManager", true, SrUserManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", SrUserManager.class, getClass().getClassLoader());
    daoMasterBinding = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", SrUserManager.class, getClass().getClassLoader());
    gsonBinding = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", SrUserManager.class, getClass().getClassLoader());
    messageProcessorBinding = (Binding<SrMessageProcessor>) linker.requestBinding("com.weldero.api.v1.config.SrMessageProcessor", SrUserManager.class, getClass().getClassLoader());
    loginManagerBinding = (Binding<SrLoginManager>) linker.requestBinding("com.weldero.data.manager.SrLoginManager", SrUserManager.class, getClass().getClassLoader());
    mProfileManagerBinding = (Binding<ProfileManager>) linker.requestBinding("com.weldero.data.manager.ProfileManager", SrUserManager.class, getClass().getClassLoader());
    mChatManagerBinding = (Binding<ChatManager>) linker.requestBinding("com.weldero.data.manager.ChatManager", SrUserManager.class, getClass().getClassLoader());
    // The superclass is requested under its members key, so this links only its field injection
    // and never constructs an AbstractSrManager.
    supertypeBinding = (Binding<AbstractSrManager>) linker.requestBinding("members/com.weldero.data.manager.AbstractSrManager", SrUserManager.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for members injection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // These five bindings supply the constructor arguments in get. The three added below are used
    // only during field injection.
    getBindings.add(contextBinding);
    getBindings.add(daoMasterBinding);
    getBindings.add(gsonBinding);
    getBindings.add(messageProcessorBinding);
    getBindings.add(loginManagerBinding);
    injectMembersBindings.add(mProfileManagerBinding);
    injectMembersBindings.add(mChatManagerBinding);
    injectMembersBindings.add(supertypeBinding);
  }

  /**
   * Returns the fully injected instance.
   */
  @Override
  public SrUserManager get() {
    // Construction comes before field injection, so mProfileManager and mChatManager are still
    // null while the SrUserManager constructor and its field initializers run.
    SrUserManager result = new SrUserManager(contextBinding.get(), daoMasterBinding.get(), gsonBinding.get(), messageProcessorBinding.get(), loginManagerBinding.get());
    injectMembers(result);
    return result;
  }

  /**
   * Injects any member fields on the given instance.
   */
  @Override
  public void injectMembers(SrUserManager object) {
    object.mProfileManager = mProfileManagerBinding.get();
    object.mChatManager = mChatManagerBinding.get();
    // Superclass fields are injected after this class's own two fields.
    supertypeBinding.injectMembers(object);
  }

}
