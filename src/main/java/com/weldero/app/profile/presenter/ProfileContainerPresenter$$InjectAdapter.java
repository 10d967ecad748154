package com.weldero.app.profile.presenter;

import android.content.Context;

import com.weldero.app.core.ViewPresenter;
import com.weldero.data.manager.SrUserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing a collaboration between an @Inject-annotated constructor
 * and the members it injects.
 *
 * GENERATED CODE, DO NOT EDIT!
 *
 */
public final class ProfileContainerPresenter$$InjectAdapter extends Binding<ProfileContainerPresenter>
implements Provider<ProfileContainerPresenter>, MembersInjector<ProfileContainerPresenter> {
  private Binding<SrUserManager> userManagerBinding;
  private Binding<Context> contextBinding;
  private Binding<ViewPresenter> supertype;

  public ProfileContainerPresenter$$InjectAdapter() {
       super("com.weldero.app.profile.presenter.ProfileContainerPresenter",
       "members/com.weldero.app.profile.presenter.ProfileContainerPresenter",
       false,
       ProfileContainerPresenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>)
            linker.requestBinding(
            "android.content.Context",
            ProfileContainerPresenter.class,
            getClass().getClassLoader());

    userManagerBinding = (Binding<SrUserManager>)
            linker.requestBinding(
            "com.weldero.data.manager.SrUserManager",
            ProfileContainerPresenter.class,
            getClass().getClassLoader());

    supertype = (Binding<ViewPresenter>)
            linker.requestBinding(
            "members/com.weldero.app.core.ViewPresenter",
            ProfileContainerPresenter.class,
            getClass().getClassLoader(),
            false,
            true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {

    getBindings.add(contextBinding);

    injectMembersBindings.add(userManagerBinding);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ProfileContainerPresenter get() {

    ProfileContainerPresenter result =
            new ProfileContainerPresenter(contextBinding.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ProfileContainerPresenter object) {

    object.mUserManager = userManagerBinding.get();
    supertype.injectMembers(object);
  }

}
