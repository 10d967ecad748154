/*
 * Dagger binding that fills the context and daoMaster fields of a SimpleObjectAdapter. attach
 * looks up both bindings by type key from the linker, and getDependencies declares them as
 * member-injection dependencies. injectMembers copies the bound values into the object's fields,
 * so attach has to run before it.
 */
package com.weldero.app.core.adapter;

import android.content.Context;

import com.weldero.data.dao.DaoMaster;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class SimpleObjectAdapter$$InjectAdapter extends Binding<SimpleObjectAdapter> implements MembersInjector<SimpleObjectAdapter> {
  private Binding<Context> context;
  private Binding<DaoMaster> daoMaster;

  public SimpleObjectAdapter$$InjectAdapter() {
    // Keyed as a members-only binding, so it injects fields and never constructs the adapter.
    super(null, "members/com.weldero.app.core.adapter.SimpleObjectAdapter", false, com.weldero.app.core.adapter.SimpleObjectAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>)linker.requestBinding("android.content.Context", com.weldero.app.core.adapter.SimpleObjectAdapter.class, getClass().getClassLoader());
    daoMaster = (Binding<DaoMaster>)linker.requestBinding("com.weldero.data.dao.DaoMaster", com.weldero.app.core.adapter.SimpleObjectAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(context);
    injectMembersBindings.add(daoMaster);
  }

  @Override
  public void injectMembers(SimpleObjectAdapter object) {
    object.context = context.get();
    object.daoMaster = daoMaster.get();
  }
}
