/*
 * Injects the presenter field of ThingsInCommonListView: attach resolves the presenter binding by
 * its key, getDependencies reports it, and injectMembers copies its current instance into the
 * view.
 */
package com.weldero.app.profile.view;

import com.weldero.app.profile.presenter.ThingsInCommonListPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ThingsInCommonListView$$InjectAdapter extends Binding<ThingsInCommonListView>
    implements MembersInjector<ThingsInCommonListView> {

  private Binding<ThingsInCommonListPresenter> mPresenter;

  public ThingsInCommonListView$$InjectAdapter() {
    // No provide key is given, so this binding only injects members of an existing view, and it is
    // not a singleton.
    super(null, "members/com.weldero.app.profile.view.ThingsInCommonListView", false, ThingsInCommonListView.class);
  }

  @Override
  public void attach(Linker linker) {
    mPresenter = (Binding<ThingsInCommonListPresenter>) linker.requestBinding("com.weldero.app.profile.presenter.ThingsInCommonListPresenter", ThingsInCommonListView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPresenter);
  }

  @Override
  public void injectMembers(ThingsInCommonListView object) {
    // attach must have run first, otherwise mPresenter is still null here.
    object.mPresenter = mPresenter.get();
  }
}
