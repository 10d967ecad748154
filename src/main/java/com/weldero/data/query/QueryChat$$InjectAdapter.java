/*
 * Dagger binding that creates QueryChat objects and fills in their injected fields. attach
 * resolves the ChatManager binding and the members binding of SrQuery. get builds a new QueryChat
 * and passes it through injectMembers, which sets mChatManager and then lets SrQuery inject its
 * own fields. getDependencies reports both bindings so the linker resolves them before use.
 */
package com.weldero.data.query;

import com.weldero.data.manager.ChatManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link QueryChat}'s dependencies.
 */
public final class QueryChat$$InjectAdapter extends Binding<QueryChat> implements Provider<QueryChat>, MembersInjector<QueryChat> {
  private Binding<ChatManager> mChatManager;
  private Binding<SrQuery> supertype;

  public QueryChat$$InjectAdapter() {
    super("com.weldero.data.query.QueryChat", "members/com.weldero.data.query.QueryChat", false, QueryChat.class);
  }

  @Override
  public void attach(Linker linker) {
    mChatManager = (Binding<ChatManager>) linker.requestBinding("com.weldero.data.manager.ChatManager", QueryChat.class, getClass().getClassLoader());
    // The "members/" key prefix asks for SrQuery's field injector rather than a provider of
    // SrQuery instances.
    supertype = (Binding<SrQuery>) linker.requestBinding("members/com.weldero.data.query.SrQuery", QueryChat.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mChatManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public QueryChat get() {
    QueryChat result = new QueryChat();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(QueryChat object) {
    object.mChatManager = mChatManager.get();
    // The subclass field is set first, and superclass injection runs last on the same object.
    supertype.injectMembers(object);
  }

}
