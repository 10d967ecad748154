package com.weldero.app.user.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.data.manager.SrLoginManager;
import com.weldero.data.manager.SrRequestManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding} for field injection into {@link InviteChatController}.
 */
public final class InviteChatController$$InjectAdapter extends Binding<InviteChatController>
        implements MembersInjector<InviteChatController> {

    /**
     * One binding per injected field. All are resolved by key in attach.
     */
    private Binding<SrRequestManager> mRequestManager;
    private Binding<SrLoginManager> mLoginManager;
    private Binding<SrFragmentController> supertype;

    /**
     * Constructs a new {@link dagger.internal.Binding}.
     */
    public InviteChatController$$InjectAdapter() {
        // A members-only binding: the null key means no instance is provided, and false means not
        // a singleton.
        super(null, "members/com.weldero.app.user.controller.InviteChatController", false,
                InviteChatController.class);
    }

    /**
     * Attaches to the {@link Linker} and retrieves {@link Binding}s
     * that {@link InviteChatController} depends on.
     */
    @Override
    public void attach(Linker linker) {
        // Binding keys are fully qualified class names, so moving or renaming SrRequestManager or
        // SrLoginManager breaks these lookups.
        mRequestManager =
                (Binding<SrRequestManager>)
                        linker.requestBinding("com.weldero.data.manager.SrRequestManager",
                                InviteChatController.class, getClass().getClassLoader());
        mLoginManager =
                (Binding<SrLoginManager>)
                        linker.requestBinding("com.weldero.data.manager.SrLoginManager",
                                InviteChatController.class, getClass().getClassLoader());
        // false allows the supertype to have no injected fields. true marks it as a library
        // binding.
        supertype =
                (Binding<SrFragmentController>)
                        linker.requestBinding("members/com.weldero.app.core.controller.SrFragmentController",
                                InviteChatController.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Adds the {@link Binding Bindings}
     * that {@link InviteChatController} depends on to included {@link java.util.Set}.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every injected field and the supertype must be listed here, or the graph check will not
        // see the dependency.
        injectMembersBindings.add(mRequestManager);
        injectMembersBindings.add(mLoginManager);
        injectMembersBindings.add(supertype);
    }

    /**
     * Injects {@link Binding}s to an instance of {@link InviteChatController}.
     */
    @Override
    public void injectMembers(InviteChatController object) {
        // Assigns package-private fields directly, so they must stay visible within this package.
        // The supertype is injected last, after this class's fields.
        object.mRequestManager = mRequestManager.get();
        object.mLoginManager = mLoginManager.get();
        supertype.injectMembers(object);
    }
}
