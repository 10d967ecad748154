/*
 * Dagger binding that can both construct an SrFragment (get) and inject an existing one
 * (injectMembers). attach resolves the SrLoginManager, DaoMaster and SrDataManager bindings from
 * the linker, and getDependencies reports them as member-injection dependencies. injectMembers
 * copies an instance of each into the fragment's fields. Subclass bindings, such as the one for
 * SrCursorAdapterFragment, call injectMembers here to fill these inherited fields.
 */
package com.weldero.app.core.fragment;

import com.weldero.data.dao.DaoMaster;
import com.weldero.data.manager.SrDataManager;
import com.weldero.data.manager.SrLoginManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SrFragment$$InjectAdapter extends Binding<SrFragment> implements Provider<SrFragment>, MembersInjector<SrFragment> {
  private Binding<SrLoginManager> loginManager;
  private Binding<DaoMaster> daoMaster;
  private Binding<SrDataManager> dataManager;

  public SrFragment$$InjectAdapter() {
    // Unlike the subclass binding, this one has a provider key, because SrFragment is concrete and
    // has the no-argument constructor that get uses.
    super("com.weldero.app.core.fragment.SrFragment", "members/com.weldero.app.core.fragment.SrFragment", false, SrFragment.class);
  }

  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    loginManager = (Binding<SrLoginManager>)linker.requestBinding("com.weldero.data.manager.SrLoginManager", SrFragment.class, getClass().getClassLoader());
    daoMaster = (Binding<DaoMaster>)linker.requestBinding("com.weldero.data.dao.DaoMaster", SrFragment.class, getClass().getClassLoader());
    dataManager = (Binding<SrDataManager>)linker.requestBinding("com.weldero.data.manager.SrDataManager", SrFragment.class, getClass().getClassLoader());
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(loginManager);
    injectMembersBindings.add(daoMaster);
    injectMembersBindings.add(dataManager);
  }

  @Override 
  public SrFragment get() {
    SrFragment result = new SrFragment();
    // The new instance is injected before it is returned, so callers of get receive it with all
    // three manager fields already set.
    injectMembers(result);
    return result;
  }

  @Override 
  public void injectMembers(SrFragment object) {
    object.loginManager = loginManager.get();
    object.daoMaster = daoMaster.get();
    object.dataManager = dataManager.get();
  }

}
