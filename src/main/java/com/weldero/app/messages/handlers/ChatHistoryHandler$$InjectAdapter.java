package com.weldero.app.messages.handlers;

import com.google.gson.Gson;
import com.pubnub.api.Callback;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.manager.ChatManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * {@link Binding<ChatHistoryHandler>} ({@link Provider}) for {@link ChatHistoryHandler}.
 */
public final class ChatHistoryHandler$$InjectAdapter extends Binding<ChatHistoryHandler> implements Provider<ChatHistoryHandler>, MembersInjector<ChatHistoryHandler> {
  private Binding<Gson> mGson;
  private Binding<DaoMaster> mDaoMaster;
  private Binding<ChatManager> mChatManager;
  private Binding<Callback> supertype;

  public ChatHistoryHandler$$InjectAdapter() {
    // Unlike the chat channel adapter, this one also has a provider key, so the graph can create
    // instances through get() using the no-argument constructor.
    super("com.weldero.app.messages.handlers.ChatHistoryHandler", "members/com.weldero.app.messages.handlers.ChatHistoryHandler", false, ChatHistoryHandler.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    mGson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", ChatHistoryHandler.class, getClass().getClassLoader());
    mDaoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", ChatHistoryHandler.class, getClass().getClassLoader());
    mChatManager = (Binding<ChatManager>) linker.requestBinding("com.weldero.data.manager.ChatManager", ChatHistoryHandler.class, getClass().getClassLoader());
    // The members key asks only for the superclass's field injection, not for a way to construct
    // it.
    supertype = (Binding<Callback>) linker.requestBinding("members/com.pubnub.api.Callback", ChatHistoryHandler.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns the binding's dependencies unless they have already been gathered via
   * {@link dagger.internal.Linker#requestBinding(String, Object)}.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mGson);
    injectMembersBindings.add(mDaoMaster);
    injectMembersBindings.add(mChatManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override public ChatHistoryHandler get() {
    // Fields are not set until injectMembers returns, so the instance must not be used in between.
    ChatHistoryHandler result = new ChatHistoryHandler();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override public void injectMembers(ChatHistoryHandler object) {
    object.mGson = mGson.get();
    object.mDaoMaster = mDaoMaster.get();
    object.mChatManager = mChatManager.get();
    // Superclass members are injected after this class's fields.
    supertype.injectMembers(object);
  }

}
