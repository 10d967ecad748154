/*
 * Dagger members injector for ChatListView, which sets its presenter and then injects the
 * SrListViewWrapper superclass fields. attach resolves both bindings from the Linker,
 * getDependencies reports them as member-injection dependencies, and injectMembers must only run
 * after attach has stored them.
 */
package com.weldero.app.messages.view;

import com.weldero.app.core.SrListViewWrapper;
import com.weldero.app.messages.presenter.ChatListPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ChatListView$$InjectAdapter extends Binding<ChatListView> implements MembersInjector<ChatListView> {
  private Binding<ChatListPresenter> mPresenter;
  private Binding<SrListViewWrapper> supertypeBinding;

  public ChatListView$$InjectAdapter() {
    // The null provide key means this binding cannot construct a ChatListView; views come from
    // layout inflation and are injected afterwards, which is why only MembersInjector is
    // implemented.
    super(null, "members/com.weldero.app.messages.view.ChatListView", false, ChatListView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // The presenter is requested by its provide key, so Dagger supplies an instance through the
    // presenter's own binding.
    mPresenter = (Binding<ChatListPresenter>) linker.requestBinding("com.weldero.app.messages.presenter.ChatListPresenter", ChatListView.class, getClass().getClassLoader());
    // members/ key: only the superclass fields are injected, no SrListViewWrapper is constructed.
    supertypeBinding = (Binding<SrListViewWrapper>) linker.requestBinding("members/com.weldero.app.core.SrListViewWrapper", ChatListView.class, getClass().getClassLoader(), false, true);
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
  public void injectMembers(ChatListView object) {
    object.mPresenter = mPresenter.get();
    supertypeBinding.injectMembers(object);
  }

}
