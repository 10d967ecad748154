/*
 * Dagger member injector for MainCountListController that resolves the user manager and session
 * bindings through the linker, then sets them on a controller instance. attach must run first so
 * that getDependencies and injectMembers see non-null bindings; injectMembers fills this class's
 * two fields and then hands the same object to the superclass adapter.
 */
package com.weldero.app.stats.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.util.SrSession;
import com.weldero.data.manager.SrUserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<MainCountListController>} implementation which injects
 * the annotated fields and then delegates to the superclass binding.
 */
public final class MainCountListController$$InjectAdapter extends Binding<MainCountListController>
        implements MembersInjector<MainCountListController> {
  /**
   * Each field holds the binding for one injected field of the controller, filled in by attach.
   */
  private Binding<SrUserManager> mUserManager;
  private Binding<SrSession> mSession;
  /**
   * Binding for the superclass members, so fields injected into the base controller are also set.
   */
  private Binding<SrFragmentController> supertype;

  public MainCountListController$$InjectAdapter() {
    // The provide key is null, so this adapter only injects members and never constructs
    // controllers; the last argument records which class required the binding.
    super(null, "members/com.weldero.app.stats.controller.MainCountListController", false, MainCountListController.class);
  }

  @Override
  public void attach(Linker linker) {
    mUserManager = (Binding<SrUserManager>) linker.requestBinding("com.weldero.data.manager.SrUserManager", MainCountListController.class, getClass().getClassLoader());
    mSession = (Binding<SrSession>) linker.requestBinding("com.weldero.app.util.SrSession", MainCountListController.class, getClass().getClassLoader());
    // The two extra flags let the superclass binding resolve even if the base class declares no
    // injected fields of its own.
    supertype = (Binding<SrFragmentController>) linker.requestBinding("members/com.weldero.app.core.controller.SrFragmentController", MainCountListController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only member bindings are reported, because nothing is injected through a constructor.
    injectMembersBindings.add(mUserManager);
    injectMembersBindings.add(mSession);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(MainCountListController object) {
    object.mUserManager = mUserManager.get();
    object.mSession = mSession.get();
    // The superclass injection runs after the subclass fields are assigned.
    supertype.injectMembers(object);
  }

}
