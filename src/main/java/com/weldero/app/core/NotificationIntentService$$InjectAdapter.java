/*
 * Lets the dependency graph build and fill a NotificationIntentService. attach looks up the three
 * manager bindings by key, getDependencies reports them as members-injection dependencies, and
 * injectMembers copies each binding's value into the service's package-private fields. get
 * constructs a fresh service and injects it, so attach must have run first, or the binding fields
 * are still null.
 */
package com.weldero.app.core;

import com.weldero.data.dao.DaoMaster;
import com.weldero.data.manager.BroadcastManager;
import com.weldero.data.manager.SrRequestManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link com.weldero.app.core.NotificationIntentService NotificationIntentService}.
 *
 */
public final class NotificationIntentService$$InjectAdapter extends Binding<NotificationIntentService> implements Provider<NotificationIntentService>, MembersInjector<NotificationIntentService> {
  private Binding<SrRequestManager> mRequestManager;
  private Binding<BroadcastManager> mBroadcastManager;
  private Binding<DaoMaster> mDaoMaster;

  public NotificationIntentService$$InjectAdapter() {
    // The arguments are the provide key, the members key, false so that each get returns a new
    // instance, and the class that required the binding.
    super("com.weldero.app.core.NotificationIntentService", "members/com.weldero.app.core.NotificationIntentService", false, NotificationIntentService.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mRequestManager = (Binding<SrRequestManager>) linker.requestBinding("com.weldero.data.manager.SrRequestManager", NotificationIntentService.class, getClass().getClassLoader());
    mBroadcastManager = (Binding<BroadcastManager>) linker.requestBinding("com.weldero.data.manager.BroadcastManager", NotificationIntentService.class, getClass().getClassLoader());
    mDaoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", NotificationIntentService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mRequestManager);
    injectMembersBindings.add(mBroadcastManager);
    injectMembersBindings.add(mDaoMaster);
  }

  @Override
  public NotificationIntentService get() {
    NotificationIntentService result = new NotificationIntentService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NotificationIntentService object) {
    // Android creates the service itself, so the service's onCreate reaches this method through
    // the object graph's inject call, not through get.
    object.mRequestManager = mRequestManager.get();
    object.mBroadcastManager = mBroadcastManager.get();
    object.mDaoMaster = mDaoMaster.get();
  }

}
