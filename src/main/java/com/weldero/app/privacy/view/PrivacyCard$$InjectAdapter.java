/*
 * Supplies PrivacyCard's presenter field from the Dagger object graph. attach looks up the
 * PrivacyCardPresenter binding, getDependencies reports it as a members dependency, and
 * injectMembers assigns its instance, so attach has to run before injectMembers.
 */
package com.weldero.app.privacy.view;

import com.weldero.app.privacy.presenter.PrivacyCardPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PrivacyCard$$InjectAdapter extends Binding<PrivacyCard> implements MembersInjector<PrivacyCard> {
  private Binding<PrivacyCardPresenter> mPresenter;

  public PrivacyCard$$InjectAdapter() {
    // Has no provider key and is not a singleton; this binding only fills members of an existing
    // PrivacyCard.
    super(null, "members/com.weldero.app.privacy.view.PrivacyCard", false, PrivacyCard.class);
  }

  @Override
  public void attach(Linker linker) {
    mPresenter = (Binding<PrivacyCardPresenter>) linker.requestBinding("com.weldero.app.privacy.presenter.PrivacyCardPresenter", PrivacyCard.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPresenter);
  }

  @Override
  public void injectMembers(PrivacyCard object) {
    object.mPresenter = mPresenter.get();
  }
}
