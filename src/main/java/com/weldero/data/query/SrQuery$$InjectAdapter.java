/*
 * Dagger binding that builds SrQuery instances and fills their injected context and daoMaster
 * fields. attach resolves the two dependency bindings by key, and getDependencies reports them as
 * members-injection dependencies. get creates an instance with the no-arg constructor and then
 * runs injectMembers on it. attach must run before get or injectMembers, because both read
 * bindings that are null until then.
 */
package com.weldero.data.query;

import android.content.Context;

import com.weldero.data.dao.DaoMaster;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<SrQuery>} implementation which satisfies JIT injections of SrQuery. It can perform injection of annotated constructors, fields and methods as well as simply instantiating classes using their no-arg constructor.
 */
public final class SrQuery$$InjectAdapter extends Binding<SrQuery> implements Provider<SrQuery>, MembersInjector<SrQuery> {

    private Binding<Context> context;
    private Binding<DaoMaster> daoMaster;

    public SrQuery$$InjectAdapter() {
        // Keys for provision and for members injection; false marks the binding as not a
        // singleton, so each get returns a new SrQuery.
        super("com.weldero.data.query.SrQuery", "members/com.weldero.data.query.SrQuery", false, SrQuery.class);
    }

    @Override
    public void attach(Linker linker) {
        context = (Binding<Context>) linker.requestBinding("android.content.Context", SrQuery.class, getClass().getClassLoader());
        daoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", SrQuery.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(context);
        injectMembersBindings.add(daoMaster);
    }

    @Override
    public SrQuery get() {
        SrQuery result = new SrQuery();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(SrQuery object) {
        object.context = context.get();
        object.daoMaster = daoMaster.get();
    }

}
