package com.weldero.api;

import com.weldero.data.manager.SrLoginManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Inject}ed constructors for ApiUrlBuilder.
 */
public final class ApiUrlBuilder$$InjectAdapter extends Binding<ApiUrlBuilder> implements Provider<ApiUrlBuilder> {
  private Binding<SrLoginManager> loginManager;

  public ApiUrlBuilder$$InjectAdapter() {
    // The false flag marks this binding as not a singleton, so each get() builds a new
    // ApiUrlBuilder.
    super("com.weldero.api.ApiUrlBuilder", "members/com.weldero.api.ApiUrlBuilder", false, ApiUrlBuilder.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // The login manager is resolved by key when the graph is linked, and get() relies on attach
    // having run first.
    loginManager = (Binding<SrLoginManager>) linker.requestBinding("com.weldero.data.manager.SrLoginManager", ApiUrlBuilder.class, getClass().getClassLoader());
  }

  /**
   * Used internally to retrieve bindings for a type's dependencies
   * according to their dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(loginManager);
  }

  /**
   * Returns the fully injected instance with all its dependencies.
   */
  @Override
  public ApiUrlBuilder get() {
    // No members injection is needed because ApiUrlBuilder has only constructor injection.
    ApiUrlBuilder result = new ApiUrlBuilder(loginManager.get());
    return result;
  }

}
