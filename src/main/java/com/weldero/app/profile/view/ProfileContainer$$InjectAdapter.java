/*
 * Injects the members of an existing ProfileContainer under the Dagger linker. The attach method
 * requests the presenter binding and the superclass members binding. getDependencies reports both
 * bindings. injectMembers sets mPresenter and then injects the members inherited from
 * SafeViewFlipper. attach must run before injectMembers, because both binding fields are null
 * until then.
 */
package com.weldero.app.profile.view;

import com.weldero.app.core.view.SafeViewFlipper;
import com.weldero.app.profile.presenter.ProfileContainerPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ProfileContainer$$InjectAdapter extends Binding<ProfileContainer> implements MembersInjector<ProfileContainer> {
  private Binding<ProfileContainerPresenter> mPresenter;
  private Binding<SafeViewFlipper> superBinding;

  public ProfileContainer$$InjectAdapter() {
    // With a null provide key, this binding only injects members and never constructs a
    // ProfileContainer.
    super(null, "members/com.weldero.app.profile.view.ProfileContainer", false, ProfileContainer.class);
  }

  @Override
  public void attach(Linker linker) {
    mPresenter = (Binding<ProfileContainerPresenter>) linker.requestBinding("com.weldero.app.profile.presenter.ProfileContainerPresenter", ProfileContainer.class, getClass().getClassLoader());
    superBinding = (Binding<SafeViewFlipper>) linker.requestBinding("members/com.weldero.app.core.view.SafeViewFlipper", ProfileContainer.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPresenter);
    injectMembersBindings.add(superBinding);
  }

  @Override
  public void injectMembers(ProfileContainer object) {
    object.mPresenter = mPresenter.get();
    superBinding.injectMembers(object);
  }

}
