package com.weldero.app.user.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.data.manager.SrLoginManager;
import com.weldero.data.manager.SrRequestManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding} for field injection into {@link OtherUserSettingsController}.
 */
public final class OtherUserSettingsController$$InjectAdapter extends Binding<OtherUserSettingsController>
        implements MembersInjector<OtherUserSettingsController> {

    /**
     * One binding per injected field. All are resolved by key in attach.
     */
    private Binding<SrRequestManager> mRequestManager;
    private Binding<SrLoginManager> mLoginManager;
    private Binding<SrFragmentController> supertype;

    /**
     * Constructs a new {@link dagger.internal.Binding}.
     */
    public OtherUserSettingsController$$InjectAdapter() {
        // A members-only binding: the null key means no instance is provided, and false means not
        // a singleton.
        super(null, "members/com.weldero.app.user.controller.OtherUserSettingsController", false,
                OtherUserSettingsController.class);
    }

    /**
     * Attaches to the {@link Linker} and retrieves {@link Binding}s
     * that {@link OtherUserSettingsController} depends on.
     */
    @Override
    public void attach(Linker linker) {
        // Binding keys are fully qualified class names, so moving or renaming either manager
        // breaks these lookups.
        mRequestManager =
                (Binding<SrRequestManager>)
                        linker.requestBinding("com.weldero.data.manager.SrRequestManager",
                                OtherUserSettingsController.class, getClass().getClassLoader());
        mLoginManager =
                (Binding<SrLoginManager>)
                        linker.requestBinding("com.weldero.data.manager.SrLoginManager",
                                OtherUserSettingsController.class, getClass().getClassLoader());
        // false allows SrFragmentController to have no injected fields. true marks it as a library
        // binding.
        supertype =
                (Binding<SrFragmentController>)
                        linker.requestBinding("members/com.weldero.app.core.controller.SrFragmentController",
                                OtherUserSettingsController.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Adds the {@link Binding Bindings}
     * that {@link OtherUserSettingsController} depends on to included {@link java.util.Set}.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every injected field and the supertype must appear here, so the graph check covers all
        // of them.
        injectMembersBindings.add(mRequestManager);
        injectMembersBindings.add(mLoginManager);
        injectMembersBindings.add(supertype);
    }

    /**
     * Injects {@link Binding}s to an instance of {@link OtherUserSettingsController}.
     */
    @Override
    public void injectMembers(OtherUserSettingsController object) {
        // Assigns the protected fields directly, so they must stay visible in this package. The
        // supertype's fields are filled after this class's own.
        object.mRequestManager = mRequestManager.get();
        object.mLoginManager = mLoginManager.get();
        supertype.injectMembers(object);
    }
}
