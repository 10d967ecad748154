/*
 * Supplies RangeSliderView's injected field for Dagger. attach asks the linker for the
 * RangeSliderPresenter binding by its key, and getDependencies reports it as a members-injection
 * dependency. injectMembers writes the presenter that binding provides into mPresenter, so attach
 * must have run first.
 */
package com.weldero.app.stats.view;

import com.weldero.app.stats.presenter.RangeSliderPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class RangeSliderView$$InjectAdapter extends Binding<com.weldero.app.stats.view.RangeSliderView> implements MembersInjector<com.weldero.app.stats.view.RangeSliderView> {
  private Binding<RangeSliderPresenter> mPresenter;

  public RangeSliderView$$InjectAdapter() {
    // The null provide key means this binding only injects members of an existing view and never
    // constructs one; false marks it as not a singleton.
    super(null, "members/com.weldero.app.stats.view.RangeSliderView", false, com.weldero.app.stats.view.RangeSliderView.class);
  }

  @Override
  public void attach(Linker linker) {
    mPresenter = (Binding<RangeSliderPresenter>) linker.requestBinding("com.weldero.app.stats.presenter.RangeSliderPresenter", com.weldero.app.stats.view.RangeSliderView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPresenter);
  }

  @Override
  public void injectMembers(com.weldero.app.stats.view.RangeSliderView object) {
    object.mPresenter = mPresenter.get();
  }
}
