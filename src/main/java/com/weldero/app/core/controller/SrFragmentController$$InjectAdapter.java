/*
 * Fills the four dependency fields of SrFragmentController for Dagger. attach looks each binding
 * up by its type name, getDependencies reports all four as members-injection needs, and
 * injectMembers copies each binding's value into the matching field. attach has to run before
 * injectMembers, because the binding fields start out null.
 */
package com.weldero.app.core.controller;

import com.weldero.app.util.SrSession;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.manager.SrDataManager;
import com.weldero.data.manager.SrLoginManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} representation of field injections for
 * {@link SrFragmentController}.
 */
public final class SrFragmentController$$InjectAdapter extends Binding<SrFragmentController>
        implements MembersInjector<SrFragmentController> {
  private Binding<SrDataManager> dataManager;
  private Binding<SrLoginManager> loginManager;
  private Binding<DaoMaster> daoMaster;
  private Binding<SrSession> session;

  public SrFragmentController$$InjectAdapter() {
    // The provide key is null and only the members key is given, so this binding injects an
    // existing controller rather than creating one; false marks it as not a singleton.
    super(null, "members/com.weldero.app.core.controller.SrFragmentController", false, SrFragmentController.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    dataManager = (Binding<SrDataManager>) linker.requestBinding("com.weldero.data.manager.SrDataManager", SrFragmentController.class, getClass().getClassLoader());
    loginManager = (Binding<SrLoginManager>) linker.requestBinding("com.weldero.data.manager.SrLoginManager", SrFragmentController.class, getClass().getClassLoader());
    daoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", SrFragmentController.class, getClass().getClassLoader());
    session = (Binding<SrSession>) linker.requestBinding("com.weldero.app.util.SrSession", SrFragmentController.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(dataManager);
    injectMembersBindings.add(loginManager);
    injectMembersBindings.add(daoMaster);
    injectMembersBindings.add(session);
  }

  @Override
  public void injectMembers(SrFragmentController object) {
    // Each get() asks the binding for its value, and fields are assigned in the same order the
    // bindings were requested in attach.
    object.dataManager = dataManager.get();
    object.loginManager = loginManager.get();
    object.daoMaster = daoMaster.get();
    object.session = session.get();
  }

}
