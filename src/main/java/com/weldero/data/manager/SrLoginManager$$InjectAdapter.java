/*
 * Supplies SrLoginManager instances to the dependency-injection graph. attach asks the linker for
 * one binding per constructor argument. getDependencies reports those same seven bindings so the
 * graph can check and link them. get builds the manager from their current values. attach must run
 * before get, because the binding fields stay null until it does.
 */
package com.weldero.data.manager;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.weldero.api.AndroidMessageProcessor;
import com.weldero.app.util.SrSession;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.location.SrLocationManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SrLoginManager$$InjectAdapter extends Binding<SrLoginManager> implements Provider<SrLoginManager> {
  private Binding<Context> context;
  private Binding<AndroidMessageProcessor> messageProcessor;
  private Binding<DaoMaster> daoMaster;
  private Binding<Gson> gson;
  private Binding<SQLiteOpenHelper> dbHelper;
  private Binding<SrLocationManager> locationManager;
  private Binding<SrSession> session;

  public SrLoginManager$$InjectAdapter() {
    // The first key is used to provide instances and the second for members injection. true marks
    // the binding as singleton-scoped, so the graph keeps a single SrLoginManager.
    super("com.weldero.data.manager.SrLoginManager", "members/com.weldero.data.manager.SrLoginManager", true, SrLoginManager.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the fully qualified type name. SrLoginManager.class is passed as the requiring
    // type, and this class's loader is used to resolve the key.
    context = (Binding<Context>) linker.requestBinding("android.content.Context", SrLoginManager.class, getClass().getClassLoader());
    messageProcessor = (Binding<AndroidMessageProcessor>) linker.requestBinding("com.weldero.api.AndroidMessageProcessor", SrLoginManager.class, getClass().getClassLoader());
    daoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", SrLoginManager.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", SrLoginManager.class, getClass().getClassLoader());
    dbHelper = (Binding<SQLiteOpenHelper>) linker.requestBinding("android.database.sqlite.SQLiteOpenHelper", SrLoginManager.class, getClass().getClassLoader());
    locationManager = (Binding<SrLocationManager>) linker.requestBinding("com.weldero.data.location.SrLocationManager", SrLoginManager.class, getClass().getClassLoader());
    session = (Binding<SrSession>) linker.requestBinding("com.weldero.app.util.SrSession", SrLoginManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven bindings are listed as get-dependencies and none as members-injection, because
    // each one reaches SrLoginManager only through its constructor.
    getBindings.add(context);
    getBindings.add(messageProcessor);
    getBindings.add(daoMaster);
    getBindings.add(gson);
    getBindings.add(dbHelper);
    getBindings.add(locationManager);
    getBindings.add(session);
  }

  @Override
  public SrLoginManager get() {
    // Argument order must match the SrLoginManager constructor's parameter order exactly.
    SrLoginManager result = new SrLoginManager(context.get(), messageProcessor.get(), daoMaster.get(), gson.get(), dbHelper.get(), locationManager.get(), session.get());
    return result;
  }

}
