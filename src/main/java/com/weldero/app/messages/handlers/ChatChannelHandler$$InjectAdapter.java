package com.weldero.app.messages.handlers;

import com.google.gson.Gson;
import com.pubnub.api.Callback;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.manager.ChatManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * {@link dagger.internal.Binding[com.weldero.app.messages.handlers.ChatChannelHandler]} used to inject members on instances of {@link ChatChannelHandler}.
 */
public final class ChatChannelHandler$$InjectAdapter extends Binding<ChatChannelHandler> implements MembersInjector<ChatChannelHandler> {
  private Binding<DaoMaster> mDaoMaster;
  private Binding<Gson> mGson;
  private Binding<ChatManager> mChatManager;
  private Binding<Callback> supertype;

  public ChatChannelHandler$$InjectAdapter() {
    // The null provider key means the graph never constructs this class. Instances come from its
    // String constructor and only get their members injected.
    super(null, "members/com.weldero.app.messages.handlers.ChatChannelHandler", false, ChatChannelHandler.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Keys are fully qualified class names, so moving or renaming a type means changing its key
    // here as well.
    mDaoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", ChatChannelHandler.class, getClass().getClassLoader());
    mGson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", ChatChannelHandler.class, getClass().getClassLoader());
    mChatManager = (Binding<ChatManager>) linker.requestBinding("com.weldero.data.manager.ChatManager", ChatChannelHandler.class, getClass().getClassLoader());
    // Also requests members injection of the Callback superclass, so the superclass's own @Inject
    // fields are filled too.
    supertype = (Binding<Callback>) linker.requestBinding("members/com.pubnub.api.Callback", ChatChannelHandler.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns the binding's dependencies unless they have already been gathered via
   * {@link dagger.internal.Linker#requestBinding(String, Object)}.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four are needed only for members injection. None of them is needed to construct the
    // instance.
    injectMembersBindings.add(mDaoMaster);
    injectMembersBindings.add(mGson);
    injectMembersBindings.add(mChatManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override public void injectMembers(ChatChannelHandler object) {
    object.mDaoMaster = mDaoMaster.get();
    object.mGson = mGson.get();
    object.mChatManager = mChatManager.get();
    // Superclass members are injected after this class's fields.
    supertype.injectMembers(object);
  }

}
