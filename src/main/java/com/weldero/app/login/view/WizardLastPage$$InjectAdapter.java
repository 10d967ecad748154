/*
 * A Dagger binding that fills the DaoMaster field of a WizardLastPage created elsewhere. It is
 * keyed only by the members key, so it never constructs the page.
 */
package com.weldero.app.login.view;

import com.weldero.data.dao.DaoMaster;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class WizardLastPage$$InjectAdapter extends Binding<WizardLastPage> implements MembersInjector<WizardLastPage> {
  private Binding<DaoMaster> mDaoMaster;

  public WizardLastPage$$InjectAdapter() {
    super(null, "members/com.weldero.app.login.view.WizardLastPage", false, WizardLastPage.class);
  }

  @Override
  public void attach(Linker linker) {
    // attach must run before injectMembers, because injectMembers reads this binding.
    mDaoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", WizardLastPage.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mDaoMaster);
  }

  @Override
  public void injectMembers(WizardLastPage object) {
    object.mDaoMaster = mDaoMaster.get();
  }
}
