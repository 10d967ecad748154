/*
 * Dagger binding that builds and injects RequestListFragment. attach resolves the DaoMaster
 * binding and the SrFragment members binding, and getDependencies lists both as members-injection
 * dependencies. get constructs the fragment and calls injectMembers. Both binding fields are null
 * until attach runs.
 */
package com.weldero.app.request.fragment;

import com.weldero.app.core.fragment.SrFragment;
import com.weldero.data.dao.DaoMaster;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RequestListFragment$$InjectAdapter extends Binding<RequestListFragment> implements Provider<RequestListFragment>, MembersInjector<RequestListFragment> {
  private Binding<DaoMaster> mDaoMaster;
  private Binding<SrFragment> srFragmentBinding;

  public RequestListFragment$$InjectAdapter() {
    // The provide key and the members key both name RequestListFragment; false means a new
    // fragment is made on every get.
    super("com.weldero.app.request.fragment.RequestListFragment", "members/com.weldero.app.request.fragment.RequestListFragment", false, RequestListFragment.class);
  }

  @Override public void attach(Linker linker) {
    mDaoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", RequestListFragment.class, getClass().getClassLoader());
    // This requests SrFragment's members binding, so the superclass's injected fields are filled
    // by its own adapter.
    srFragmentBinding = (Binding<SrFragment>) linker.requestBinding("members/com.weldero.app.core.fragment.SrFragment", RequestListFragment.class, this.getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mDaoMaster);
    injectMembersBindings.add(srFragmentBinding);
  }

  @Override public RequestListFragment get() {
    RequestListFragment result = new RequestListFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(RequestListFragment object) {
    object.mDaoMaster = mDaoMaster.get();
    // mDaoMaster is set before the superclass fields on the same object.
    srFragmentBinding.injectMembers(object);
  }
}
