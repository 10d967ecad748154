/*
 * Dagger adapter that fills the injected fields of an already-built SocialNetworksController.
 * attach() looks up a binding for each dependency through the Linker, getDependencies() reports
 * them so the graph can link and check them, and injectMembers() copies each binding's value into
 * the matching field. After that it hands the object to the SrActivityController members binding
 * so the superclass fields are filled too. attach() has to run before injectMembers(), because
 * until then every binding field is null.
 */
package com.weldero.app.socialnetworks.controller;

import com.weldero.app.core.controller.SrActivityController;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.manager.SrLoginManager;
import com.weldero.data.manager.SrSocialNetworkManager;
import com.weldero.data.manager.SrUserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<SocialNetworksController>} implementation which uses Dagger 
 * to inject instances of the {@code SocialNetworksController} type.
 */
public final class SocialNetworksController$$InjectAdapter extends Binding<SocialNetworksController> implements MembersInjector<SocialNetworksController> {
  /**
   * One binding per injected field, keyed by the field's type name. They stay null until attach()
   * runs.
   */
  private Binding<SrUserManager> mUserManager;
  private Binding<SrLoginManager> loginManager;
  private Binding<DaoMaster> daoMaster;
  private Binding<SrSocialNetworkManager> socialNetworkManager;
  /**
   * This is the same key as socialNetworkManager, so both fields resolve through the
   * SrSocialNetworkManager binding, each requested on its own.
   */
  private Binding<SrSocialNetworkManager> mNetworkManager;
  /**
   * The members binding for the superclass. It injects the fields that SrActivityController
   * declares itself.
   */
  private Binding<SrActivityController> supertype;

  public SocialNetworksController$$InjectAdapter() {
    // A null provide key and a "members/" key mean this binding only injects fields into existing
    // objects and never constructs one. NOT_SINGLETON keeps no shared instance.
    super(null, "members/com.weldero.app.socialnetworks.controller.SocialNetworksController", NOT_SINGLETON, SocialNetworksController.class);
  }

  @Override
  public void attach(Linker linker) {
    mUserManager = (Binding<SrUserManager>) linker.requestBinding("com.weldero.data.manager.SrUserManager", SocialNetworksController.class, getClass().getClassLoader());
    loginManager = (Binding<SrLoginManager>) linker.requestBinding("com.weldero.data.manager.SrLoginManager", SocialNetworksController.class, getClass().getClassLoader());
    daoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", SocialNetworksController.class, getClass().getClassLoader());
    socialNetworkManager = (Binding<SrSocialNetworkManager>) linker.requestBinding("com.weldero.data.manager.SrSocialNetworkManager", SocialNetworksController.class, getClass().getClassLoader());
    mNetworkManager = (Binding<SrSocialNetworkManager>) linker.requestBinding("com.weldero.data.manager.SrSocialNetworkManager", SocialNetworksController.class, getClass().getClassLoader());
    // This request uses the "members/" key form, so it links to the superclass's field injector
    // rather than to a provider of SrActivityController.
    supertype = (Binding<SrActivityController>) linker.requestBinding("members/com.weldero.app.core.controller.SrActivityController", SocialNetworksController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into the members-injection set and none into the get set, which
    // matches the null provide key passed to the constructor.
    injectMembersBindings.add(mUserManager);
    injectMembersBindings.add(loginManager);
    injectMembersBindings.add(daoMaster);
    injectMembersBindings.add(socialNetworkManager);
    injectMembersBindings.add(mNetworkManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(SocialNetworksController object) {
    // The fields are set directly, which needs them to be visible from this package;
    // SocialNetworksController declares them package-private or protected.
    object.mUserManager = mUserManager.get();
    object.loginManager = loginManager.get();
    object.daoMaster = daoMaster.get();
    object.socialNetworkManager = socialNetworkManager.get();
    object.mNetworkManager = mNetworkManager.get();
    // The superclass fields are injected last, after this class's own fields.
    supertype.injectMembers(object);
  }

}
