package com.weldero.app.user.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.data.manager.SrUserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding} for field injection into {@link ContactListController}.
 */
public final class ContactListController$$InjectAdapter extends Binding<ContactListController>
        implements MembersInjector<ContactListController> {

    /**
     * Resolved by key in attach and assigned on every injection.
     */
    private Binding<SrUserManager> mUserManager;
    private Binding<SrFragmentController> supertype;

    /**
     * Constructs a new {@link dagger.internal.Binding}.
     */
    public ContactListController$$InjectAdapter() {
        // A members-only binding: the null key means no instance is provided, and false means not
        // a singleton.
        super(null, "members/com.weldero.app.user.controller.ContactListController", false,
                ContactListController.class);
    }

    /**
     * Attaches to the {@link Linker} and retrieves {@link Binding}s
     * that {@link ContactListController} depends on.
     */
    @Override
    public void attach(Linker linker) {
        // Binding keys are fully qualified class names, so renaming or moving SrUserManager breaks
        // this lookup.
        mUserManager =
                (Binding<SrUserManager>)
                        linker.requestBinding("com.weldero.data.manager.SrUserManager",
                                ContactListController.class, getClass().getClassLoader());
        // false allows the supertype to have no injected fields. true marks it as a library
        // binding.
        supertype =
                (Binding<SrFragmentController>)
                        linker.requestBinding("members/com.weldero.app.core.controller.SrFragmentController",
                                ContactListController.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Adds the {@link Binding Bindings}
     * that {@link ContactListController} depends on to included {@link java.util.Set}.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Only member injections are listed, because the controller is constructed by hand.
        injectMembersBindings.add(mUserManager);
        injectMembersBindings.add(supertype);
    }

    /**
     * Injects {@link Binding}s to an instance of {@link ContactListController}.
     */
    @Override
    public void injectMembers(ContactListController object) {
        // Assigns the field directly, so mUserManager must stay non-private. The supertype's
        // fields are filled after this.
        object.mUserManager = mUserManager.get();
        supertype.injectMembers(object);
    }
}
