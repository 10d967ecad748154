package com.weldero.app.user.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.data.manager.SrLoginManager;
import com.weldero.data.manager.SrUserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A class used by Dagger to inject the fields of PostCommentsController
 */
public final class PostCommentsController$$InjectAdapter extends Binding<PostCommentsController> implements MembersInjector<PostCommentsController> {
    private Binding<SrUserManager> mUserManager;
    private Binding<SrLoginManager> mLoginManager;
    private Binding<SrFragmentController> supertype;

    public PostCommentsController$$InjectAdapter() {
        // A null provide key with a "members/" key means this binding can only inject fields into
        // an existing instance. It never constructs one, and it is not a singleton.
        super( null, "members/com.weldero.app.user.controller.PostCommentsController", false, PostCommentsController.class );
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings( "unchecked" )
    public void attach( Linker linker) {
        mUserManager = (Binding<SrUserManager>) linker.requestBinding( "com.weldero.data.manager.SrUserManager", PostCommentsController.class, getClass().getClassLoader() );
        mLoginManager = (Binding<SrLoginManager>) linker.requestBinding( "com.weldero.data.manager.SrLoginManager", PostCommentsController.class, getClass().getClassLoader() );
        // false: the superclass may have no @Inject fields of its own. true: it is resolved as a
        // library binding.
        supertype = (Binding<SrFragmentController>) linker.requestBinding( "members/com.weldero.app.core.controller.SrFragmentController", PostCommentsController.class, getClass().getClassLoader(), false, true );
    }

    /**
     * Used internally retrieve the transitive dependencies of eacr binding.
     */
    @Override
    public void getDependencies( Set<Binding<?>> getBindings,Set<Binding<?>> injectMembersBindings) {
        // Everything goes into the members set and nothing into getBindings, because there is no
        // constructor injection.
        injectMembersBindings.add( mUserManager );
        injectMembersBindings.add( mLoginManager );
        injectMembersBindings.add( supertype );
    }

    /**
     * Used internally to inject dependencies into members marked with @Inject.
     */
    @Override
    public void injectMembers( PostCommentsController object) {
        object.mUserManager = mUserManager.get();
        object.mLoginManager = mLoginManager.get();
        // The superclass's fields are injected after this class's own fields. get() is called
        // again on every injection.
        supertype.injectMembers( object );
    }

}
