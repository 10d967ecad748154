/*
 * Dagger binding that builds SrQueryCategoryValues instances, injecting their categoryValueManager
 * field and then the fields inherited from SrQuery. attach requests the manager binding and a
 * members-only binding for SrQuery. injectMembers sets the manager first, then hands the same
 * object to that supertype binding, which sets context and daoMaster. get creates a fresh instance
 * with the no-arg constructor and injects it, so attach has to have run first.
 */
package com.weldero.data.query;

import com.weldero.data.manager.CategoryValueManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<SrQueryCategoryValues>} implementation which satisfies JIT injections of SrQueryCategoryValues. It can perform injection of annotated constructors, fields and methods as well as simply instantiating classes using their no-arg constructor.
 */
public final class SrQueryCategoryValues$$InjectAdapter extends Binding<SrQueryCategoryValues> implements Provider<SrQueryCategoryValues>, MembersInjector<SrQueryCategoryValues> {

    private Binding<CategoryValueManager> categoryValueManager;
    private Binding<SrQuery> supertype;

    public SrQueryCategoryValues$$InjectAdapter() {
        super("com.weldero.data.query.SrQueryCategoryValues", "members/com.weldero.data.query.SrQueryCategoryValues", false, SrQueryCategoryValues.class);
    }

    @Override
    public void attach(Linker linker) {
        categoryValueManager = (Binding<CategoryValueManager>) linker.requestBinding("com.weldero.data.manager.CategoryValueManager", SrQueryCategoryValues.class, getClass().getClassLoader());
        // The members/ key asks only for field injection of the SrQuery part, not for a way to
        // construct an SrQuery.
        supertype = (Binding<SrQuery>) linker.requestBinding("members/com.weldero.data.query.SrQuery", SrQueryCategoryValues.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(categoryValueManager);
        injectMembersBindings.add(supertype);
    }

    @Override
    public SrQueryCategoryValues get() {
        SrQueryCategoryValues result = new SrQueryCategoryValues();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(SrQueryCategoryValues object) {
        object.categoryValueManager = categoryValueManager.get();
        supertype.injectMembers(object);
    }

}
