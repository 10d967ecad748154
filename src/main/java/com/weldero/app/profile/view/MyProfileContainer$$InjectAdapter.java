/*
 * Dagger members injector for MyProfileContainer. It sets the container's mPresenter, then hands
 * the same object to the SafeViewFlipper members binding so superclass fields are injected too.
 * The linker calls attach first to resolve both bindings, and getDependencies lists both as field
 * dependencies.
 */
package com.weldero.app.profile.view;

import com.weldero.app.core.view.SafeViewFlipper;
import com.weldero.app.profile.presenter.MyProfileContainerPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class MyProfileContainer$$InjectAdapter extends Binding<MyProfileContainer> implements MembersInjector<MyProfileContainer> {
  private Binding<MyProfileContainerPresenter> mPresenter;
  private Binding<SafeViewFlipper> supertype;

  public MyProfileContainer$$InjectAdapter() {
    // No provide key, so this binding injects a container that inflation created but never creates
    // one itself.
    super(null, "members/com.weldero.app.profile.view.MyProfileContainer", false, MyProfileContainer.class);
  }

  @Override public void attach(Linker linker) {
    mPresenter = (Binding<MyProfileContainerPresenter>) linker.requestBinding("com.weldero.app.profile.presenter.MyProfileContainerPresenter", MyProfileContainer.class, getClass().getClassLoader());
    supertype = (Binding<SafeViewFlipper>) linker.requestBinding("members/com.weldero.app.core.view.SafeViewFlipper", MyProfileContainer.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPresenter);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(MyProfileContainer object) {
    object.mPresenter = mPresenter.get();
    supertype.injectMembers(object);
  }
}
