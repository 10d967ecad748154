/*
 * Dagger binding that creates ThingsInCommonListPresenter and injects its fields. The linker first
 * calls attach, which resolves the Context, SrUserManager and ViewPresenter members bindings.
 * getDependencies then reports the Context as a constructor dependency and the other two as field
 * dependencies. get builds the presenter from the Context and calls injectMembers. injectMembers
 * assigns mUserManager before handing the object to the superclass binding. Calling get before
 * attach would fail, since the bindings are still unset.
 */
package com.weldero.app.profile.presenter;

import android.content.Context;

import com.weldero.app.core.ViewPresenter;
import com.weldero.data.manager.SrUserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ThingsInCommonListPresenter$$InjectAdapter extends Binding<ThingsInCommonListPresenter> implements Provider<ThingsInCommonListPresenter>, MembersInjector<ThingsInCommonListPresenter> {
  private Binding<Context> contextBinding;
  private Binding<SrUserManager> mUserManagerBinding;
  private Binding<ViewPresenter> supertype;

  public ThingsInCommonListPresenter$$InjectAdapter() {
    // Both provide and members keys are registered and the singleton flag is false, so every get
    // call returns a fresh presenter.
    super("com.weldero.app.profile.presenter.ThingsInCommonListPresenter", "members/com.weldero.app.profile.presenter.ThingsInCommonListPresenter", false, ThingsInCommonListPresenter.class);
  }

  @Override public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", ThingsInCommonListPresenter.class, getClass().getClassLoader());
    mUserManagerBinding = (Binding<SrUserManager>) linker.requestBinding("com.weldero.data.manager.SrUserManager", ThingsInCommonListPresenter.class, getClass().getClassLoader());
    supertype = (Binding<ViewPresenter>) linker.requestBinding("members/com.weldero.app.core.ViewPresenter", ThingsInCommonListPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(contextBinding);
    injectMembersBindings.add(mUserManagerBinding);
    injectMembersBindings.add(supertype);
  }

  @Override public ThingsInCommonListPresenter get() {
    ThingsInCommonListPresenter result = new ThingsInCommonListPresenter(contextBinding.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ThingsInCommonListPresenter object) {
    object.mUserManager = mUserManagerBinding.get();
    supertype.injectMembers(object);
  }
}
