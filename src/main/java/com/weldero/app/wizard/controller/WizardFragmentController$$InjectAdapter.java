/*
 * A Dagger members-injection binding for WizardFragmentController that fills its eight @Inject
 * fields and then its superclass's injected members. The Linker first calls attach, which resolves
 * one binding per field by fully qualified type key, plus a members binding for
 * SrFragmentController. getDependencies then reports all of them so the graph can check and link
 * them. injectMembers assigns each field from its binding's get() and delegates last to the
 * superclass binding. attach must run before injectMembers, since the binding fields stay null
 * until then.
 */
package com.weldero.app.wizard.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.util.SrSession;
import com.weldero.data.manager.CategoryManager;
import com.weldero.data.manager.CountsElementManager;
import com.weldero.data.manager.SrConnectionManager;
import com.weldero.data.manager.SrGroupsManager;
import com.weldero.data.manager.SrPlacesManager;
import com.weldero.data.manager.SrSocialNetworkManager;
import com.weldero.data.manager.SrUserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class WizardFragmentController$$InjectAdapter extends Binding<WizardFragmentController> implements MembersInjector<WizardFragmentController> {
  private Binding<SrSession> mSession;
  private Binding<CategoryManager> mCategoryManager;
  private Binding<SrConnectionManager> mConnectionManager;
  private Binding<CountsElementManager> mCountsManager;
  private Binding<SrSocialNetworkManager> mSocialNetworkManager;
  private Binding<SrUserManager> mUserManager;
  private Binding<SrPlacesManager> mPlacesManager;
  private Binding<SrGroupsManager> mGroupsManager;
  private Binding<SrFragmentController> supertype;

  public WizardFragmentController$$InjectAdapter() {
    // The provide key is null, so this binding only injects members and does not construct the
    // controller. The members key names the class, and false marks it as not a singleton.
    super(null, "members/com.weldero.app.wizard.controller.WizardFragmentController", false, WizardFragmentController.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the plain class name of the field's type. A missing binding for any of these
    // types is reported by the Linker against WizardFragmentController.
    mSession = (Binding<SrSession>) linker.requestBinding("com.weldero.app.util.SrSession", WizardFragmentController.class, getClass().getClassLoader());
    mUserManager = (Binding<SrUserManager>) linker.requestBinding("com.weldero.data.manager.SrUserManager", WizardFragmentController.class, getClass().getClassLoader());
    mPlacesManager = (Binding<SrPlacesManager>) linker.requestBinding("com.weldero.data.manager.SrPlacesManager", WizardFragmentController.class, getClass().getClassLoader());
    mCategoryManager = (Binding<CategoryManager>) linker.requestBinding("com.weldero.data.manager.CategoryManager", WizardFragmentController.class, getClass().getClassLoader());
    mConnectionManager = (Binding<SrConnectionManager>) linker.requestBinding("com.weldero.data.manager.SrConnectionManager", WizardFragmentController.class, getClass().getClassLoader());
    mCountsManager = (Binding<CountsElementManager>) linker.requestBinding("com.weldero.data.manager.CountsElementManager", WizardFragmentController.class, getClass().getClassLoader());
    mSocialNetworkManager = (Binding<SrSocialNetworkManager>) linker.requestBinding("com.weldero.data.manager.SrSocialNetworkManager", WizardFragmentController.class, getClass().getClassLoader());
    mGroupsManager = (Binding<SrGroupsManager>) linker.requestBinding("com.weldero.data.manager.SrGroupsManager", WizardFragmentController.class, getClass().getClassLoader());
    // The members key covers SrFragmentController's own @Inject fields. With mustHaveInjections
    // set to false, a superclass that has none is still accepted.
    supertype = (Binding<SrFragmentController>) linker.requestBinding("members/com.weldero.app.core.controller.SrFragmentController", WizardFragmentController.class, getClass().getClassLoader(), /* mustHaveInjections */ false, /* library */ true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All nine are injectMembers dependencies and none are getBindings, because the controller is
    // built by its own constructor rather than by this binding.
    injectMembersBindings.add(mSession);
    injectMembersBindings.add(mUserManager);
    injectMembersBindings.add(mPlacesManager);
    injectMembersBindings.add(mCategoryManager);
    injectMembersBindings.add(mConnectionManager);
    injectMembersBindings.add(mCountsManager);
    injectMembersBindings.add(mSocialNetworkManager);
    injectMembersBindings.add(mGroupsManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(WizardFragmentController object) {
    // Each get() returns the instance the graph resolved for that type; whether it is shared or
    // new depends on how that binding is scoped.
    object.mSession = mSession.get();
    object.mUserManager = mUserManager.get();
    object.mPlacesManager = mPlacesManager.get();
    object.mCategoryManager = mCategoryManager.get();
    object.mConnectionManager = mConnectionManager.get();
    object.mCountsManager = mCountsManager.get();
    object.mSocialNetworkManager = mSocialNetworkManager.get();
    object.mGroupsManager = mGroupsManager.get();
    // The superclass members are injected after this class's fields, so both levels are filled
    // before the object is used.
    supertype.injectMembers(object);
  }

}
