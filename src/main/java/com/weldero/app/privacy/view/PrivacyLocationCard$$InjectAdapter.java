/*
 * Supplies PrivacyLocationCard's presenter field from the Dagger graph. attach resolves the
 * PrivacyLocationPresenter binding by key, getDependencies lists it as a members dependency, and
 * injectMembers copies its instance into the card, so attach has to precede injectMembers.
 */
package com.weldero.app.privacy.view;

import com.weldero.app.privacy.presenter.PrivacyLocationPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PrivacyLocationCard$$InjectAdapter extends Binding<PrivacyLocationCard> implements MembersInjector<PrivacyLocationCard> {
  private Binding<PrivacyLocationPresenter> mPresenter;

  public PrivacyLocationCard$$InjectAdapter() {
    // A members-only binding: no provider key and not a singleton.
    super(null, "members/com.weldero.app.privacy.view.PrivacyLocationCard", false, PrivacyLocationCard.class);
  }

  @Override
  public void attach(Linker linker) {
    mPresenter = (Binding<PrivacyLocationPresenter>) linker.requestBinding("com.weldero.app.privacy.presenter.PrivacyLocationPresenter", PrivacyLocationCard.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPresenter);
  }

  @Override
  public void injectMembers(PrivacyLocationCard object) {
    // Each call stores whatever instance the binding returns at that moment.
    object.mPresenter = mPresenter.get();
  }
}
