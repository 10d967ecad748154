/*
 * Builds and injects CountsElementManager for the dagger object graph. attach asks the Linker for
 * a binding per dependency key, getDependencies reports seven of them as constructor inputs and
 * two as member inputs, and get constructs the manager from the constructor bindings and then runs
 * injectMembers. attach must run before get or injectMembers, because until then every binding
 * field is null.
 */
package com.weldero.data.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.data.dao.DaoMaster;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code com.weldero.data.manager.CountsElementManager}'s constructor and members.
 */
public final class CountsElementManager$$InjectAdapter extends Binding<CountsElementManager> implements Provider<CountsElementManager>, MembersInjector<CountsElementManager> {
    /**
     * Each field holds the binding resolved in attach for one dependency; they stay null until the
     * Linker calls attach.
     */
    private Binding<Context> contextBinding;
    private Binding<DaoMaster> daoMasterBinding;
    private Binding<Gson> gsonBinding;
    private Binding<SrMessageProcessor> messageProcessorBinding;
    private Binding<SrLoginManager> loginManagerBinding;
    private Binding<RangeManager> rangeManagerBinding;
    private Binding<CategoryManager> categoryManagerBinding;
    private Binding<SrUserManager> userManagerBinding;
    private Binding<AbstractSrManager> supertypeBinding;

    public CountsElementManager$$InjectAdapter() {
        // The arguments are the provide key, the members key, the singleton flag set to true, and
        // the class that requires the binding. With the flag set, the graph keeps one
        // CountsElementManager.
        super("com.weldero.data.manager.CountsElementManager", "members/com.weldero.data.manager.CountsElementManager", true, CountsElementManager.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", CountsElementManager.class, getClass().getClassLoader());
        daoMasterBinding = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", CountsElementManager.class, getClass().getClassLoader());
        gsonBinding = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", CountsElementManager.class, getClass().getClassLoader());
        messageProcessorBinding = (Binding<SrMessageProcessor>) linker.requestBinding("com.weldero.api.v1.config.SrMessageProcessor", CountsElementManager.class, getClass().getClassLoader());
        loginManagerBinding = (Binding<SrLoginManager>) linker.requestBinding("com.weldero.data.manager.SrLoginManager", CountsElementManager.class, getClass().getClassLoader());
        rangeManagerBinding = (Binding<RangeManager>) linker.requestBinding("com.weldero.data.manager.RangeManager", CountsElementManager.class, getClass().getClassLoader());
        categoryManagerBinding = (Binding<CategoryManager>) linker.requestBinding("com.weldero.data.manager.CategoryManager", CountsElementManager.class, getClass().getClassLoader());
        userManagerBinding = (Binding<SrUserManager>) linker.requestBinding("com.weldero.data.manager.SrUserManager", CountsElementManager.class, getClass().getClassLoader());
        // This binding is requested by the "members/" key of the superclass. It is only used to
        // inject AbstractSrManager's fields into an existing object, not to construct one.
        supertypeBinding = (Binding<AbstractSrManager>) linker.requestBinding("members/com.weldero.data.manager.AbstractSrManager", CountsElementManager.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to get dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Keys added to getBindings are needed to construct the object; they follow the
        // constructor's parameter order used in get.
        getBindings.add(contextBinding);
        getBindings.add(daoMasterBinding);
        getBindings.add(gsonBinding);
        getBindings.add(messageProcessorBinding);
        getBindings.add(loginManagerBinding);
        getBindings.add(rangeManagerBinding);
        getBindings.add(categoryManagerBinding);
        // These two are used only by injectMembers, after construction.
        injectMembersBindings.add(userManagerBinding);
        injectMembersBindings.add(supertypeBinding);
    }

    /**
     * Returns the fully provisioned instance.
     * Injectable constructor and fields fully provisioned.
     */
    @Override
    public CountsElementManager get() {
        // The argument order must match the CountsElementManager constructor exactly: context, DAO
        // master, Gson, message processor, login manager, range manager, category manager.
        CountsElementManager result = new CountsElementManager(contextBinding.get(), daoMasterBinding.get(), gsonBinding.get(), messageProcessorBinding.get(), loginManagerBinding.get(), rangeManagerBinding.get(), categoryManagerBinding.get());
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance.
     */
    @Override
    public void injectMembers(CountsElementManager object) {
        // The subclass field is set first, then the superclass's injected fields are filled
        // through its members binding.
        object.mUserManager = userManagerBinding.get();
        supertypeBinding.injectMembers(object);
    }
}
