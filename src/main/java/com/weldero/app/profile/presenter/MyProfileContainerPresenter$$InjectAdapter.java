package com.weldero.app.profile.presenter;

import android.content.Context;

import com.weldero.app.core.ViewPresenter;
import com.weldero.data.manager.ProfileManager;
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
public final class MyProfileContainerPresenter$$InjectAdapter extends Binding<MyProfileContainerPresenter>
implements Provider<MyProfileContainerPresenter>, MembersInjector<MyProfileContainerPresenter> {
  private Binding<ProfileManager> profileManagerBinding;
  private Binding<SrUserManager> userManagerBinding;
  private Binding<Context> contextBinding;
  private Binding<ViewPresenter> supertype;

  public MyProfileContainerPresenter$$InjectAdapter() {
       super("com.weldero.app.profile.presenter.MyProfileContainerPresenter",
       "members/com.weldero.app.profile.presenter.MyProfileContainerPresenter",
       false,
       MyProfileContainerPresenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>)
            linker.requestBinding(
            "android.content.Context",
            MyProfileContainerPresenter.class,
            getClass().getClassLoader());

    profileManagerBinding = (Binding<ProfileManager>)
            linker.requestBinding(
            "com.weldero.data.manager.ProfileManager",
            MyProfileContainerPresenter.class,
            getClass().getClassLoader());

    userManagerBinding = (Binding<SrUserManager>)
            linker.requestBinding(
            "com.weldero.data.manager.SrUserManager",
            MyProfileContainerPresenter.class,
            getClass().getClassLoader());

    supertype = (Binding<ViewPresenter>)
            linker.requestBinding(
            "members/com.weldero.app.core.ViewPresenter",
            MyProfileContainerPresenter.class,
            getClass().getClassLoader(),
            false,
            true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {

    getBindings.add(contextBinding);

    injectMembersBindings.add(profileManagerBinding);
    injectMembersBindings.add(userManagerBinding);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MyProfileContainerPresenter get() {

    MyProfileContainerPresenter result =
            new MyProfileContainerPresenter(contextBinding.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MyProfileContainerPresenter object) {

    object.mProfileManager = profileManagerBinding.get();
    object.mUserManager = userManagerBinding.get();
    supertype.injectMembers(object);
  }

}
