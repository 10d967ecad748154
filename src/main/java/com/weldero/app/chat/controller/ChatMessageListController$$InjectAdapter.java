/*
 * Dagger member-injection binding for ChatMessageListController. attach resolves bindings for the
 * chat manager, the user manager and the superclass's members. getDependencies reports those
 * three, and injectMembers fills the two fields before delegating to the superclass binding.
 * attach has to run before injectMembers, because the binding fields stay null until then.
 */
package com.weldero.app.chat.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.data.manager.DeprChatManager;
import com.weldero.data.manager.SrUserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ChatMessageListController$$InjectAdapter extends Binding<ChatMessageListController> implements MembersInjector<ChatMessageListController> {
  private Binding<DeprChatManager> chatManager;
  private Binding<SrUserManager> userManager;
  private Binding<SrFragmentController> supertype;

  public ChatMessageListController$$InjectAdapter() {
    // A null provide key means this binding only injects members into an existing instance and
    // never constructs one. The false argument marks it as not a singleton.
    super(null, "members/com.weldero.app.chat.controller.ChatMessageListController", false, ChatMessageListController.class);
  }
  @Override
  public void attach(Linker linker) {
    chatManager = (Binding<DeprChatManager>) linker.requestBinding("com.weldero.data.manager.DeprChatManager", ChatMessageListController.class, getClass().getClassLoader());
    userManager = (Binding<SrUserManager>) linker.requestBinding("com.weldero.data.manager.SrUserManager", ChatMessageListController.class, getClass().getClassLoader());
    // The superclass members binding is requested as not requiring injections, so it links even if
    // the superclass has no @Inject fields of its own.
    supertype = (Binding<SrFragmentController>) linker.requestBinding("members/com.weldero.app.core.controller.SrFragmentController", ChatMessageListController.class, getClass().getClassLoader(), false, true);
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(chatManager);
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(supertype);
  }
  @Override
  public void injectMembers(ChatMessageListController object) {
    object.chatManager = chatManager.get();
    object.userManager = userManager.get();
    // The subclass fields are assigned first, and the superclass's members are injected
    // afterwards.
    supertype.injectMembers(object);
  }
}
