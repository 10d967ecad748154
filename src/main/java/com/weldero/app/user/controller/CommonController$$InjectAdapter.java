package com.weldero.app.user.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.data.manager.SrUserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding} for field injection into {@link CommonController}.
 */
public final class CommonController$$InjectAdapter extends Binding<CommonController>
        implements MembersInjector<CommonController> {

    /**
     * Resolved by key in attach and read on every injection.
     */
    private Binding<SrUserManager> mUserManager;
    private Binding<SrFragmentController> supertype;

    /**
     * Constructs a new {@link dagger.internal.Binding}.
     */
    public CommonController$$InjectAdapter() {
        // The key prefix "members/" marks a members-only binding. The null key means no instance
        // is provided. false means not a singleton.
        super(null, "members/com.weldero.app.user.controller.CommonController", false,
                CommonController.class);
    }

    /**
     * Attaches to the {@link Linker} and retrieves {@link Binding}s
     * that {@link CommonController} depends on.
     */
    @Override
    public void attach(Linker linker) {
        // Binding keys are fully qualified class names, so renaming or moving SrUserManager breaks
        // this lookup.
        mUserManager =
                (Binding<SrUserManager>)
                        linker.requestBinding("com.weldero.data.manager.SrUserManager",
                                CommonController.class, getClass().getClassLoader());
        // false allows the supertype to have no injected fields. true marks it as a library
        // binding.
        supertype =
                (Binding<SrFragmentController>)
                        linker.requestBinding("members/com.weldero.app.core.controller.SrFragmentController",
                                CommonController.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Adds the {@link Binding Bindings}
     * that {@link CommonController} depends on to included {@link java.util.Set}.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All dependencies are member injections, because the controller is built by hand and not
        // by constructor injection.
        injectMembersBindings.add(mUserManager);
        injectMembersBindings.add(supertype);
    }

    /**
     * Injects {@link Binding}s to an instance of {@link CommonController}.
     */
    @Override
    public void injectMembers(CommonController object) {
        // Assigns the field directly, so mUserManager must stay non-private in the same package.
        // The supertype's fields are injected after this class's own fields.
        object.mUserManager = mUserManager.get();
        supertype.injectMembers(object);
    }
}
