/*
 * Lets Dagger create and inject PrivacyCardPresenter. get builds it with the bound Context through
 * its @Inject constructor, then injectMembers sets the user manager and runs the ViewPresenter
 * superclass injection. attach must run first, since it fills the three bindings both methods use.
 */
package com.weldero.app.privacy.presenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PrivacyCardPresenter$$InjectAdapter extends Binding<PrivacyCardPresenter> implements Provider<PrivacyCardPresenter>, MembersInjector<PrivacyCardPresenter> {
  private Binding<com.weldero.data.manager.SrUserManager> userManagerBinding;
  private Binding<android.content.Context> contextBinding;
  private Binding<com.weldero.app.core.ViewPresenter> superBinding;

  public PrivacyCardPresenter$$InjectAdapter() {
    // Both provide and members keys are set, so the class can be obtained directly as well as
    // injected. The false flag marks it as not a singleton, so each get builds a new instance.
    super("com.weldero.app.privacy.presenter.PrivacyCardPresenter", "members/com.weldero.app.privacy.presenter.PrivacyCardPresenter", false, com.weldero.app.privacy.presenter.PrivacyCardPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    contextBinding = (Binding<android.content.Context>) linker.requestBinding("android.content.Context", com.weldero.app.privacy.presenter.PrivacyCardPresenter.class, getClass().getClassLoader());
    userManagerBinding = (Binding<com.weldero.data.manager.SrUserManager>) linker.requestBinding("com.weldero.data.manager.SrUserManager", com.weldero.app.privacy.presenter.PrivacyCardPresenter.class, getClass().getClassLoader());
    superBinding = (Binding<com.weldero.app.core.ViewPresenter>) linker.requestBinding("members/com.weldero.app.core.ViewPresenter", com.weldero.app.privacy.presenter.PrivacyCardPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Context goes under getBindings because construction needs it; the other two serve only
    // member injection.
    getBindings.add(contextBinding);
    injectMembersBindings.add(userManagerBinding);
    injectMembersBindings.add(superBinding);
  }

  @Override
  public PrivacyCardPresenter get() {
    PrivacyCardPresenter result = new PrivacyCardPresenter(contextBinding.get());
    // Fields are injected after the constructor, so the constructor cannot use mUserManager.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PrivacyCardPresenter object) {
    object.mUserManager = userManagerBinding.get();
    superBinding.injectMembers(object);
  }

}
