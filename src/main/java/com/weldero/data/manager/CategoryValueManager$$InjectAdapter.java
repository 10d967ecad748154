package com.weldero.data.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.weldero.api.AndroidMessageProcessor;
import com.weldero.data.dao.DaoMaster;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<CategoryValueManager>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Creating CategoryValueManager instances through its injectable constructor.</li>
 * <li>Injecting the members of CategoryValueManager and its supertype.</li>
 * </ul>
 */
public final class CategoryValueManager$$InjectAdapter extends Binding<CategoryValueManager> implements Provider<CategoryValueManager>, MembersInjector<CategoryValueManager> {
    private Binding<Context> context;
    private Binding<DaoMaster> daoMaster;
    private Binding<Gson> gson;
    private Binding<AndroidMessageProcessor> messageProcessor;
    private Binding<SrLoginManager> loginManager;
    private Binding<AbstractSrManager> supertype;

    public CategoryValueManager$$InjectAdapter() {
        // The first two strings are the provide and members keys and must match the class name.
        // true marks the binding as a singleton, matching @Singleton.
        super("com.weldero.data.manager.CategoryValueManager", "members/com.weldero.data.manager.CategoryValueManager", true, CategoryValueManager.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // Each key is the fully qualified name of a constructor parameter type.
        context = (Binding<Context>) linker.requestBinding("android.content.Context", CategoryValueManager.class, getClass().getClassLoader());
        daoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", CategoryValueManager.class, getClass().getClassLoader());
        gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", CategoryValueManager.class, getClass().getClassLoader());
        messageProcessor = (Binding<AndroidMessageProcessor>) linker.requestBinding("com.weldero.api.AndroidMessageProcessor", CategoryValueManager.class, getClass().getClassLoader());
        loginManager = (Binding<SrLoginManager>) linker.requestBinding("com.weldero.data.manager.SrLoginManager", CategoryValueManager.class, getClass().getClassLoader());
        // Requests the members binding of AbstractSrManager so the base class's injected fields
        // get filled.
        supertype = (Binding<AbstractSrManager>) linker.requestBinding("members/com.weldero.data.manager.AbstractSrManager", CategoryValueManager.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Collect the dependencies of this binding.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(context);
        getBindings.add(daoMaster);
        getBindings.add(gson);
        getBindings.add(messageProcessor);
        getBindings.add(loginManager);

        // The supertype is a members-injection dependency, not a constructor one.
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns the fully injected implementation.
     */
    @Override
    public CategoryValueManager get() {
        // Argument order must match the constructor: context, daoMaster, gson, messageProcessor,
        // loginManager.
        final CategoryValueManager result = new CategoryValueManager(context.get(), daoMaster.get(), gson.get(), messageProcessor.get(), loginManager.get());
        // Members are injected after construction, so injected fields are not yet set inside the
        // constructor.
        injectMembers(result);
        return result;
    }

    /**
     * Stuffs all injectable fields of the given instance with values
     * obtained from their respective bindings. This is also used to
     * inject any super type's fields.
     */
    @Override
    public void injectMembers(CategoryValueManager object) {
        supertype.injectMembers(object);
    }
}
