package com.weldero.api;

import android.content.Context;

import com.google.gson.Gson;
import com.weldero.api.v2.core.impl.LightweightMessageProcessor;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Inject}ed constructors and members.
 */
public final class V2MessageProcessor$$InjectAdapter extends Binding<V2MessageProcessor> implements Provider<V2MessageProcessor>, MembersInjector<V2MessageProcessor> {
  private Binding<Context> context;
  private Binding<Gson> gson;
  private Binding<LightweightMessageProcessor> supertype;

  public V2MessageProcessor$$InjectAdapter() {
    // The true flag marks this binding as a singleton, matching @Singleton on the class.
    super("com.weldero.api.V2MessageProcessor", "members/com.weldero.api.V2MessageProcessor", true, V2MessageProcessor.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", V2MessageProcessor.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", V2MessageProcessor.class, getClass().getClassLoader());
    // The superclass is requested as a members binding so its injected fields get filled. The
    // trailing flags are mustHaveInjections=false and library=true.
    supertype = (Binding<LightweightMessageProcessor>) linker.requestBinding("members/com.weldero.api.v2.core.impl.LightweightMessageProcessor", V2MessageProcessor.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to retrieve bindings for a type's dependencies
   * according to their dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(gson);
    // The supertype is listed as a members dependency, not as a constructor argument.
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully injected instance with all its dependencies.
   */
  @Override
  public V2MessageProcessor get() {
    V2MessageProcessor result = new V2MessageProcessor(context.get(), gson.get());
    // Superclass fields are injected after construction, so they are still unset while the
    // constructor runs.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * recursively.
   */
  @Override
  public void injectMembers(V2MessageProcessor object) {
    supertype.injectMembers(object);
  }

}
