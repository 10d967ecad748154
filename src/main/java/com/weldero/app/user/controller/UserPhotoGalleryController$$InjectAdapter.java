/*
 * Fills the user manager field of a UserPhotoGalleryController, then passes the object to the
 * SrFragmentController members binding. attach looks up both bindings by key, getDependencies
 * lists them as members-injection dependencies, and injectMembers copies the user manager value
 * and then lets the superclass binding fill its own fields. attach has to run first, because both
 * binding fields are null before it.
 */
package com.weldero.app.user.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.data.manager.SrUserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger binding that injects the members of {@link UserPhotoGalleryController}.
 */
public final class UserPhotoGalleryController$$InjectAdapter extends Binding<UserPhotoGalleryController>
        implements MembersInjector<UserPhotoGalleryController> {

    /** The {@link SrUserManager} to be injected. */
    private Binding<SrUserManager> mUserManager;
    /** The Supertype {@link SrFragmentController} to be injected. */
    private Binding<SrFragmentController> supertype;

    /** Create a new {@link UserPhotoGalleryController$$InjectAdapter}. */
    public UserPhotoGalleryController$$InjectAdapter() {
        // The null provide key means this binding injects fields on an existing controller and
        // never constructs one; false marks it as not singleton.
        super(null, "members/com.weldero.app.user.controller.UserPhotoGalleryController", false,
                UserPhotoGalleryController.class);
    }

    @Override
    public void attach(Linker linker) {
        mUserManager = (Binding<SrUserManager>) linker.requestBinding("com.weldero.data.manager.SrUserManager",
                UserPhotoGalleryController.class, getClass().getClassLoader());
        // Requested by the members/ key so that injection of the superclass's fields is delegated.
        supertype = (Binding<SrFragmentController>) linker.requestBinding(
                "members/com.weldero.app.core.controller.SrFragmentController", UserPhotoGalleryController.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mUserManager);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(UserPhotoGalleryController object) {
        object.mUserManager = mUserManager.get();
        // Runs after this class's own field is set, on the same object.
        supertype.injectMembers(object);
    }
}
