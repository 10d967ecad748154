/*
 * Dagger binding that builds ThingsInCommonCardPresenter and fills its injected fields. The linker
 * calls attach first to resolve the three bindings it needs, and getDependencies reports them for
 * graph checks. get then constructs the presenter with a Context and runs injectMembers.
 * injectMembers sets mUserManager and then lets the ViewPresenter members binding inject the
 * superclass fields. attach must run before get or injectMembers, or the binding fields are still
 * null.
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

public final class ThingsInCommonCardPresenter$$InjectAdapter extends Binding<ThingsInCommonCardPresenter> implements Provider<ThingsInCommonCardPresenter>, MembersInjector<ThingsInCommonCardPresenter> {
  private Binding<Context> contextBinding;
  private Binding<SrUserManager> mUserManagerBinding;
  private Binding<ViewPresenter> supertype;

  public ThingsInCommonCardPresenter$$InjectAdapter() {
    // Registers under both a provide key and a members key, not as a singleton, so each get call
    // makes a new presenter.
    super("com.weldero.app.profile.presenter.ThingsInCommonCardPresenter", "members/com.weldero.app.profile.presenter.ThingsInCommonCardPresenter", false, ThingsInCommonCardPresenter.class);
  }

  @Override public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", ThingsInCommonCardPresenter.class, getClass().getClassLoader());
    mUserManagerBinding = (Binding<SrUserManager>) linker.requestBinding("com.weldero.data.manager.SrUserManager", ThingsInCommonCardPresenter.class, getClass().getClassLoader());
    supertype = (Binding<ViewPresenter>) linker.requestBinding("members/com.weldero.app.core.ViewPresenter", ThingsInCommonCardPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(contextBinding);
    injectMembersBindings.add(mUserManagerBinding);
    injectMembersBindings.add(supertype);
  }

  @Override public ThingsInCommonCardPresenter get() {
    ThingsInCommonCardPresenter result = new ThingsInCommonCardPresenter(contextBinding.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ThingsInCommonCardPresenter object) {
    object.mUserManager = mUserManagerBinding.get();
    supertype.injectMembers(object);
  }
}
