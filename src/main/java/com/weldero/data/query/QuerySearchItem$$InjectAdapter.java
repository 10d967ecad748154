/*
 * Dagger binding that creates QuerySearchItem objects and fills their injected fields. attach
 * resolves three bindings: SrSearchManager, AndroidMessageProcessor and the members injector of
 * SrQuery. get constructs an instance and runs injectMembers on it, which sets both manager fields
 * and then delegates to SrQuery's injection. getDependencies registers all three as
 * members-injection dependencies so the linker can resolve them before any instance is built.
 */
package com.weldero.data.query;

import com.weldero.api.AndroidMessageProcessor;
import com.weldero.data.manager.SrSearchManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link QuerySearchItem}'s dependencies.
 */
public final class QuerySearchItem$$InjectAdapter extends Binding<QuerySearchItem> implements Provider<QuerySearchItem>, MembersInjector<QuerySearchItem> {
  private Binding<SrSearchManager> mSearchManager;
  private Binding<AndroidMessageProcessor> mMessageProcessor;
  private Binding<SrQuery> supertype;

  public QuerySearchItem$$InjectAdapter() {
    super("com.weldero.data.query.QuerySearchItem", "members/com.weldero.data.query.QuerySearchItem", false, QuerySearchItem.class);
  }

  @Override
  public void attach(Linker linker) {
    mSearchManager = (Binding<SrSearchManager>) linker.requestBinding("com.weldero.data.manager.SrSearchManager", QuerySearchItem.class, getClass().getClassLoader());
    mMessageProcessor = (Binding<AndroidMessageProcessor>) linker.requestBinding("com.weldero.api.AndroidMessageProcessor", QuerySearchItem.class, getClass().getClassLoader());
    // The "members/" key asks for SrQuery's field injector rather than a provider.
    supertype = (Binding<SrQuery>) linker.requestBinding("members/com.weldero.data.query.SrQuery", QuerySearchItem.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mSearchManager);
    injectMembersBindings.add(mMessageProcessor);
    injectMembersBindings.add(supertype);
  }

  @Override
  public QuerySearchItem get() {
    QuerySearchItem result = new QuerySearchItem();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(QuerySearchItem object) {
    object.mSearchManager = mSearchManager.get();
    object.mMessageProcessor = mMessageProcessor.get();
    // Both subclass fields are assigned before superclass injection runs.
    supertype.injectMembers(object);
  }

}
