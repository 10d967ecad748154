/*
 * Dagger binding that creates QueryPosts objects and injects them. attach resolves the
 * SrUserManager binding and the SrQuery members binding. get builds an instance and calls
 * injectMembers, which assigns userManager and then delegates to SrQuery's field injection.
 * getDependencies lists both bindings so the linker resolves them first.
 */
package com.weldero.data.query;

import com.weldero.data.manager.SrUserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link QueryPosts}'s dependencies.
 */
public final class QueryPosts$$InjectAdapter extends Binding<QueryPosts> implements Provider<QueryPosts>, MembersInjector<QueryPosts> {
  private Binding<SrUserManager> userManager;
  private Binding<SrQuery> supertype;

  public QueryPosts$$InjectAdapter() {
    super("com.weldero.data.query.QueryPosts", "members/com.weldero.data.query.QueryPosts", false, QueryPosts.class);
  }

  @Override
  public void attach(Linker linker) {
    userManager = (Binding<SrUserManager>) linker.requestBinding("com.weldero.data.manager.SrUserManager", QueryPosts.class, getClass().getClassLoader());
    // The "members/" key requests SrQuery's field injector, not a provider of SrQuery.
    supertype = (Binding<SrQuery>) linker.requestBinding("members/com.weldero.data.query.SrQuery", QueryPosts.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public QueryPosts get() {
    QueryPosts result = new QueryPosts();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(QueryPosts object) {
    object.userManager = userManager.get();
    supertype.injectMembers(object);
  }

}
