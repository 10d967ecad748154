/*
 * Dagger binding that creates QueryChatMessage objects and injects their fields. attach looks up
 * the ChatManager binding and the SrQuery members binding. get creates an instance and hands it to
 * injectMembers, which assigns mChatManager before running SrQuery's field injection.
 * getDependencies declares both bindings as members-injection dependencies so they are linked
 * before get or injectMembers is called.
 */
package com.weldero.data.query;

import com.weldero.data.manager.ChatManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link QueryChatMessage}'s dependencies.
 */
public final class QueryChatMessage$$InjectAdapter extends Binding<QueryChatMessage> implements Provider<QueryChatMessage>, MembersInjector<QueryChatMessage> {
  private Binding<ChatManager> mChatManager;
  private Binding<SrQuery> supertype;

  public QueryChatMessage$$InjectAdapter() {
    super("com.weldero.data.query.QueryChatMessage", "members/com.weldero.data.query.QueryChatMessage", false, QueryChatMessage.class);
  }

  @Override
  public void attach(Linker linker) {
    mChatManager = (Binding<ChatManager>) linker.requestBinding("com.weldero.data.manager.ChatManager", QueryChatMessage.class, getClass().getClassLoader());
    // The "members/" key asks for SrQuery's field injector rather than an SrQuery provider.
    supertype = (Binding<SrQuery>) linker.requestBinding("members/com.weldero.data.query.SrQuery", QueryChatMessage.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mChatManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public QueryChatMessage get() {
    QueryChatMessage result = new QueryChatMessage();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(QueryChatMessage object) {
    object.mChatManager = mChatManager.get();
    supertype.injectMembers(object);
  }

}
