/*
 * Lets Dagger build and fill SrQueryChats objects. attach looks up bindings by key,
 * getDependencies reports them to the graph, and get() or injectMembers reads them into the
 * object's fields. attach must run before get() or injectMembers, because until then the binding
 * fields are null. Both chat manager fields come from the same DeprChatManager key.
 */
package com.weldero.data.query;

import com.weldero.data.manager.DeprChatManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} for {@link SrQueryChats}.
 */
public final class SrQueryChats$$InjectAdapter extends Binding<SrQueryChats> implements Provider<SrQueryChats>, MembersInjector<SrQueryChats> {
  private Binding<DeprChatManager> mChatManager;
  private Binding<DeprChatManager> chatManager;
  private Binding<SrQuery> supertype;

  public SrQueryChats$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get() builds a new
    // SrQueryChats.
    super("com.weldero.data.query.SrQueryChats", "members/com.weldero.data.query.SrQueryChats", false, SrQueryChats.class);
  }

  @Override
  public void attach(Linker linker) {
    mChatManager = (Binding<DeprChatManager>)linker.requestBinding("com.weldero.data.manager.DeprChatManager", SrQueryChats.class, getClass().getClassLoader());
    chatManager = (Binding<DeprChatManager>)linker.requestBinding("com.weldero.data.manager.DeprChatManager", SrQueryChats.class, getClass().getClassLoader());
    supertype = (Binding<SrQuery>)linker.requestBinding("members/com.weldero.data.query.SrQuery", SrQueryChats.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mChatManager);
    injectMembersBindings.add(chatManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SrQueryChats get() {
    SrQueryChats result = new SrQueryChats();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SrQueryChats object) {
    object.mChatManager = mChatManager.get();
    object.chatManager = chatManager.get();
    // Runs after the subclass fields are set, so the inherited SrQuery fields are filled on the
    // same object.
    supertype.injectMembers(object);
  }

}
