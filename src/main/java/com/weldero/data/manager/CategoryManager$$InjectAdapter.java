/*
 * Dagger binding for CategoryManager that builds instances through its five-argument constructor
 * and then injects the members declared on AbstractSrManager. The linker calls attach first to
 * resolve each dependency by its string key, and only after that can get or injectMembers use the
 * stored bindings. getDependencies reports the constructor arguments apart from the supertype's
 * member bindings, so the graph can check both groups.
 */
package com.weldero.data.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.weldero.api.AndroidMessageProcessor;
import com.weldero.data.dao.DaoMaster;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CategoryManager$$InjectAdapter extends Binding<CategoryManager> implements MembersInjector<CategoryManager>, Provider<CategoryManager> {
  private Binding<Context> context;
  private Binding<DaoMaster> daoMaster;
  private Binding<Gson> gson;
  private Binding<AndroidMessageProcessor> messageProcessor;
  private Binding<SrLoginManager> loginManager;
  private Binding<AbstractSrManager> supertype;

  public CategoryManager$$InjectAdapter() {
    super("com.weldero.data.manager.CategoryManager", "members/com.weldero.data.manager.CategoryManager", true, CategoryManager.class);
  }

  /**
   * Each key must match the fully qualified name of a bound type, or the lookup resolves nothing;
   * the supertype key has the "members/" prefix because only the base class's field injection is
   * requested, not an AbstractSrManager instance.
   */
  @Override public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", CategoryManager.class, getClass().getClassLoader());
    daoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", CategoryManager.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", CategoryManager.class, getClass().getClassLoader());
    messageProcessor = (Binding<AndroidMessageProcessor>) linker.requestBinding("com.weldero.api.AndroidMessageProcessor", CategoryManager.class, getClass().getClassLoader());
    loginManager = (Binding<SrLoginManager>) linker.requestBinding("com.weldero.data.manager.SrLoginManager", CategoryManager.class, getClass().getClassLoader());
    supertype = (Binding<AbstractSrManager>) linker.requestBinding("members/com.weldero.data.manager.AbstractSrManager", CategoryManager.class, getClass().getClassLoader(), false, true);
  }

  /**
   * The five constructor arguments go into getBindings, while the supertype goes into
   * injectMembersBindings because it is only used for field injection after construction.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(daoMaster);
    getBindings.add(gson);
    getBindings.add(messageProcessor);
    getBindings.add(loginManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Each call builds a new instance from the current bindings and then fills the inherited fields.
   */
  @Override public CategoryManager get() {
    CategoryManager result = new CategoryManager(context.get(), daoMaster.get(), gson.get(), messageProcessor.get(), loginManager.get());
    injectMembers(result);
    return result;
  }

  /**
   * CategoryManager has no injected fields of its own, so injection is entirely delegated to the
   * AbstractSrManager members binding.
   */
  @Override public void injectMembers(CategoryManager object) {
    supertype.injectMembers(object);
  }
}
