/*
 * Dagger members injector for ChatMessageContainer: attach resolves the ChatMessagePresenter
 * binding and the SafeViewFlipper superclass members binding, getDependencies reports both, and
 * injectMembers sets mPresenter before injecting the superclass fields. injectMembers is valid
 * only after attach.
 */
package com.weldero.app.messages.view;

import com.weldero.app.core.view.SafeViewFlipper;
import com.weldero.app.messages.presenter.ChatMessagePresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ChatMessageContainer$$InjectAdapter extends Binding<ChatMessageContainer> implements MembersInjector<ChatMessageContainer> {
  private Binding<ChatMessagePresenter> mPresenter;
  private Binding<SafeViewFlipper> supertypeBinding;

  public ChatMessageContainer$$InjectAdapter() {
    // Null provide key: the container is never constructed through Dagger; it is inflated and then
    // injected by SrApplication.inject in its constructor.
    super(null, "members/com.weldero.app.messages.view.ChatMessageContainer", false, ChatMessageContainer.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    mPresenter = (Binding<ChatMessagePresenter>) linker.requestBinding("com.weldero.app.messages.presenter.ChatMessagePresenter", ChatMessageContainer.class, getClass().getClassLoader());
    // members/ key: only the superclass fields are injected, no SafeViewFlipper is constructed.
    supertypeBinding = (Binding<SafeViewFlipper>) linker.requestBinding("members/com.weldero.app.core.view.SafeViewFlipper", ChatMessageContainer.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependencies for this binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPresenter);
    injectMembersBindings.add(supertypeBinding);
  }

  /**
   * Used internally to inject instances for this binding.
   */
  @Override
  public void injectMembers(ChatMessageContainer object) {
    // Each injection asks the presenter binding for its instance, so whether containers share one
    // presenter depends on that binding's scope.
    object.mPresenter = mPresenter.get();
    supertypeBinding.injectMembers(object);
  }

}
