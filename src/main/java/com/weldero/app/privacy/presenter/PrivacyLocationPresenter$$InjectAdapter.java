/*
 * Lets Dagger create and inject PrivacyLocationPresenter. get calls its protected @Inject
 * constructor, which is reachable from this same package, with the bound Context; injectMembers
 * then sets the user manager and runs the ViewPresenter superclass injection.
 */
package com.weldero.app.privacy.presenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PrivacyLocationPresenter$$InjectAdapter extends Binding<PrivacyLocationPresenter> implements Provider<PrivacyLocationPresenter>, MembersInjector<PrivacyLocationPresenter> {
  private Binding<com.weldero.data.manager.SrUserManager> userManagerBinding;
  private Binding<android.content.Context> contextBinding;
  private Binding<com.weldero.app.core.ViewPresenter> superBinding;

  public PrivacyLocationPresenter$$InjectAdapter() {
    // The false flag means no singleton, so each get returns a new presenter.
    super("com.weldero.app.privacy.presenter.PrivacyLocationPresenter", "members/com.weldero.app.privacy.presenter.PrivacyLocationPresenter", false, com.weldero.app.privacy.presenter.PrivacyLocationPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    // attach must run before get, which reads contextBinding, and before injectMembers, which
    // reads the other two bindings.
    contextBinding = (Binding<android.content.Context>) linker.requestBinding("android.content.Context", com.weldero.app.privacy.presenter.PrivacyLocationPresenter.class, getClass().getClassLoader());
    userManagerBinding = (Binding<com.weldero.data.manager.SrUserManager>) linker.requestBinding("com.weldero.data.manager.SrUserManager", com.weldero.app.privacy.presenter.PrivacyLocationPresenter.class, getClass().getClassLoader());
    superBinding = (Binding<com.weldero.app.core.ViewPresenter>) linker.requestBinding("members/com.weldero.app.core.ViewPresenter", com.weldero.app.privacy.presenter.PrivacyLocationPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only Context is needed to construct; the user manager and superclass bindings serve member
    // injection.
    getBindings.add(contextBinding);
    injectMembersBindings.add(userManagerBinding);
    injectMembersBindings.add(superBinding);
  }

  @Override
  public PrivacyLocationPresenter get() {
    PrivacyLocationPresenter result = new PrivacyLocationPresenter(contextBinding.get());
    injectMembers(result);
    // The constructor runs before any field is injected, so mUserManager is still null inside it.
    return result;
  }

  @Override
  public void injectMembers(PrivacyLocationPresenter object) {
    // Own field first, then inherited ViewPresenter members.
    object.mUserManager = userManagerBinding.get();
    superBinding.injectMembers(object);
  }

}
