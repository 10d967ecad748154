/*
 * Supplies SrQueryRequests instances to a Dagger object graph and fills their injected fields.
 * attach looks up the request-manager binding and the SrQuery members binding by key,
 * getDependencies reports both as member-injection dependencies, and get builds an instance and
 * then runs injectMembers. attach has to run before get or injectMembers, because both read the
 * bindings it stores.
 */
package com.weldero.data.query;

import com.weldero.data.manager.SrRequestManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding of the members of {@link SrQueryRequests} that are annotated
 * with {@code @Inject}.
 */
public final class SrQueryRequests$$InjectAdapter
    extends Binding<SrQueryRequests> implements Provider<SrQueryRequests>, MembersInjector<SrQueryRequests> {
  private Binding<SrRequestManager> mRequestManager;
  private Binding<SrQuery> supertype;

  public SrQueryRequests$$InjectAdapter() {
    // The provide key is the plain class name and the members key carries the members/ prefix. The
    // false marks this binding as not a singleton, so each get returns a new object.
    super("com.weldero.data.query.SrQueryRequests", "members/com.weldero.data.query.SrQueryRequests", false, SrQueryRequests.class);
  }

  @Override
  public void attach(Linker linker) {
    mRequestManager = (Binding<SrRequestManager>) linker.requestBinding("com.weldero.data.manager.SrRequestManager", SrQueryRequests.class, getClass().getClassLoader());
    // The members/ key asks only for SrQuery's field injection, not for an instance of it, so the
    // superclass's own injected fields are also filled.
    supertype = (Binding<SrQuery>) linker.requestBinding("members/com.weldero.data.query.SrQuery", SrQueryRequests.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mRequestManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SrQueryRequests get() {
    SrQueryRequests result = new SrQueryRequests();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SrQueryRequests object) {
    object.mRequestManager = mRequestManager.get();
    // Fields declared on SrQuery are filled by its members binding after this class's own field
    // has been set.
    supertype.injectMembers(object);
  }

}
