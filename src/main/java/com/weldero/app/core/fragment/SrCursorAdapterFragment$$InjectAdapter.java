/*
 * Performs Dagger member injection for SrCursorAdapterFragment. attach asks the linker for the
 * DaoMaster binding and for the members binding of SrFragment, and getDependencies reports both so
 * the graph can check them. injectMembers fills this class's own field, then hands the object to
 * the SrFragment binding for the inherited fields. attach must run before injectMembers, because
 * both binding fields stay null until then.
 */
package com.weldero.app.core.fragment;

import com.weldero.data.dao.DaoMaster;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class SrCursorAdapterFragment$$InjectAdapter extends Binding<SrCursorAdapterFragment> implements MembersInjector<SrCursorAdapterFragment> {
  private Binding<DaoMaster> daoMaster;
  private Binding<SrFragment> supertype;

  public SrCursorAdapterFragment$$InjectAdapter() {
    // The provider key is null and only a members/ key is given, so this binding can inject an
    // existing instance but never construct one. The third argument, false, marks it as not a
    // singleton.
    super(null, "members/com.weldero.app.core.fragment.SrCursorAdapterFragment", false, SrCursorAdapterFragment.class);
  }

  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    daoMaster = (Binding<DaoMaster>)linker.requestBinding("com.weldero.data.dao.DaoMaster", SrCursorAdapterFragment.class, getClass().getClassLoader());
    supertype = (Binding<SrFragment>)linker.requestBinding("members/com.weldero.app.core.fragment.SrFragment", SrCursorAdapterFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(daoMaster);
    injectMembersBindings.add(supertype);
  }

  @Override 
  public void injectMembers(SrCursorAdapterFragment object) {
    object.daoMaster = daoMaster.get();
    // SrCursorAdapterFragment declares its own daoMaster, which hides SrFragment's field of the
    // same name. Both fields are filled: the line above sets the subclass field, and the supertype
    // binding sets the inherited one.
    supertype.injectMembers(object);
  }

}
