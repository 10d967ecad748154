/*
 * Injects the user manager and connection manager into a UserListController, then passes the same
 * object to the SrFragmentController members binding. attach resolves the three bindings from the
 * linker by key. getDependencies reports all three as members-injection dependencies so the graph
 * can check them. injectMembers copies each binding's value into the controller's fields. attach
 * must run before getDependencies or injectMembers, because the binding fields stay null until
 * then.
 */
package com.weldero.app.user.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.data.manager.SrConnectionManager;
import com.weldero.data.manager.SrUserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger binding that injects the members of {@link UserListController}.
 */
public final class UserListController$$InjectAdapter extends Binding<UserListController>
        implements MembersInjector<UserListController> {

    /** The {@link SrUserManager} to be injected. */
    private Binding<SrUserManager> mUserManager;
    /** The {@link SrConnectionManager} to be injected. */
    private Binding<SrConnectionManager> mConnectionManager;
    /** The supertype {@link SrFragmentController} to be injected. */
    private Binding<SrFragmentController> supertype;

    /** Create a new {@link UserListController$$InjectAdapter}. */
    public UserListController$$InjectAdapter() {
        // A null provide key with a members/ key makes this binding fill fields only; it never
        // constructs the controller, and false marks it as not singleton.
        super(null, "members/com.weldero.app.user.controller.UserListController", false, UserListController.class);
    }

    @Override
    public void attach(Linker linker) {
        mUserManager = (Binding<SrUserManager>) linker.requestBinding(
                "com.weldero.data.manager.SrUserManager", UserListController.class, getClass().getClassLoader());
        mConnectionManager = (Binding<SrConnectionManager>) linker.requestBinding(
                "com.weldero.data.manager.SrConnectionManager", UserListController.class, getClass().getClassLoader());
        // The supertype is requested by its members/ key, so the superclass's own injected fields
        // are filled by its own binding.
        supertype = (Binding<SrFragmentController>) linker.requestBinding(
                "members/com.weldero.app.core.controller.SrFragmentController", UserListController.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mUserManager);
        injectMembersBindings.add(mConnectionManager);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(UserListController object) {
        object.mUserManager = mUserManager.get();
        object.mConnectionManager = mConnectionManager.get();
        // This class's fields are set first, then the superclass's fields are filled on the same
        // object.
        supertype.injectMembers(object);
    }
}
