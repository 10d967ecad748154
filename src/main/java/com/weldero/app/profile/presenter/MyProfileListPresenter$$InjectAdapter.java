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
public final class MyProfileListPresenter$$InjectAdapter extends Binding<MyProfileListPresenter>
implements Provider<MyProfileListPresenter>, MembersInjector<MyProfileListPresenter> {
  private Binding<ProfileManager> profileManagerBinding;
  private Binding<SrUserManager> userManagerBinding;
  private Binding<Context> contextBinding;
  private Binding<ViewPresenter> supertype;

  public MyProfileListPresenter$$InjectAdapter() {
       super("com.weldero.app.profile.presenter.MyProfileListPresenter",
       "members/com.weldero.app.profile.presenter.MyProfileListPresenter",
       false,
       MyProfileListPresenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>)
            linker.requestBinding(
            "android.content.Context",
            MyProfileListPresenter.class,
            getClass().getClassLoader());

    userManagerBinding = (Binding<SrUserManager>)
            linker.requestBinding(
            "com.weldero.data.manager.SrUserManager",
            MyProfileListPresenter.class,
            getClass().getClassLoader());

    profileManagerBinding = (Binding<ProfileManager>)
            linker.requestBinding(
            "com.weldero.data.manager.ProfileManager",
            MyProfileListPresenter.class,
            getClass().getClassLoader());

    supertype = (Binding<ViewPresenter>)
            linker.requestBinding(
            "members/com.weldero.app.core.ViewPresenter",
            MyProfileListPresenter.class,
            getClass().getClassLoader(),
            false,
            true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {

    getBindings.add(contextBinding);

    injectMembersBindings.add(userManagerBinding);
    injectMembersBindings.add(profileManagerBinding);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MyProfileListPresenter get() {

    MyProfileListPresenter result =
            new MyProfileListPresenter(contextBinding.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MyProfileListPresenter object) {

    object.mUserManager = userManagerBinding.get();
    object.mProfileManager = profileManagerBinding.get();
    supertype.injectMembers(object);
  }

}
