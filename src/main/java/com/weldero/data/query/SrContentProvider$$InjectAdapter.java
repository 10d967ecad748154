/*
 * Builds SrContentProvider instances and fills their mOpenHelper field. attach asks the linker for
 * the SQLiteOpenHelper binding, and getDependencies reports that binding as a member dependency.
 * get constructs a provider and then injects it, and injectMembers copies the helper from the
 * resolved binding into the field. attach must have run before get or injectMembers, since both
 * read mOpenHelper.
 */
package com.weldero.data.query;

import android.database.sqlite.SQLiteOpenHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.MembersInjector} implementation for {@link SrContentProvider}.
 */
public final class SrContentProvider$$InjectAdapter
    extends Binding<SrContentProvider> implements Provider<SrContentProvider>, MembersInjector<SrContentProvider> {
  private Binding<SQLiteOpenHelper> mOpenHelper;

  public SrContentProvider$$InjectAdapter() {
    super("com.weldero.data.query.SrContentProvider", "members/com.weldero.data.query.SrContentProvider",
        false, SrContentProvider.class);
  }

  @Override
  public void attach(Linker linker) {
    mOpenHelper = (Binding<SQLiteOpenHelper>) linker.requestBinding(
        "android.database.sqlite.SQLiteOpenHelper", SrContentProvider.class,
        getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mOpenHelper);
  }

  @Override
  public SrContentProvider get() {
    SrContentProvider result = new SrContentProvider();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SrContentProvider object) {
    // Writes straight into the field. This is why SrContentProvider declares mOpenHelper as
    // protected rather than private, so code in this package can reach it.
    object.mOpenHelper = mOpenHelper.get();
  }

}
