/*
 * Dagger binding that builds and injects InviteFriendsFragment. attach looks up the invite
 * messages manager and the SrFragment members binding through the Linker, and getDependencies
 * reports both as members-injection dependencies. get creates a fragment with the no-argument
 * constructor and passes it to injectMembers. attach has to run before get or injectMembers,
 * because both binding fields stay null until then.
 */
package com.weldero.app.request.fragment;

import com.weldero.app.core.fragment.SrFragment;
import com.weldero.data.manager.SrInviteMessagesManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class InviteFriendsFragment$$InjectAdapter extends Binding<InviteFriendsFragment> implements Provider<InviteFriendsFragment>, MembersInjector<InviteFriendsFragment> {
  private Binding<SrInviteMessagesManager> mInviteMessagesManager;
  private Binding<SrFragment> srFragmentBinding;

  public InviteFriendsFragment$$InjectAdapter() {
    // The first key is the provide key and the second is the members-injection key; false marks
    // the binding as not a singleton.
    super("com.weldero.app.request.fragment.InviteFriendsFragment", "members/com.weldero.app.request.fragment.InviteFriendsFragment", false, InviteFriendsFragment.class);
  }

  @Override public void attach(Linker linker) {
    mInviteMessagesManager = (Binding<SrInviteMessagesManager>) linker.requestBinding("com.weldero.data.manager.SrInviteMessagesManager", InviteFriendsFragment.class, getClass().getClassLoader());
    // This is the superclass members binding, so the fields SrFragment declares are injected
    // through its own adapter.
    srFragmentBinding = (Binding<SrFragment>) linker.requestBinding("members/com.weldero.app.core.fragment.SrFragment", InviteFriendsFragment.class, this.getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mInviteMessagesManager);
    injectMembersBindings.add(srFragmentBinding);
  }

  @Override public InviteFriendsFragment get() {
    InviteFriendsFragment result = new InviteFriendsFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(InviteFriendsFragment object) {
    object.mInviteMessagesManager = mInviteMessagesManager.get();
    // This class's own field is set first, and then the superclass injection fills in the
    // SrFragment fields on the same object.
    srFragmentBinding.injectMembers(object);
  }
}
