package com.weldero.app.user.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.data.manager.SrLoginManager;
import com.weldero.data.manager.SrRequestManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A class used by Dagger to inject the fields of RequestChatController
 */
public final class RequestChatController$$InjectAdapter extends Binding<RequestChatController> implements MembersInjector<RequestChatController> {
    private Binding<SrRequestManager> mRequestManager;
    private Binding<SrLoginManager> mLoginManager;
    private Binding<SrFragmentController> supertype;

    public RequestChatController$$InjectAdapter() {
        // There is no provide key, so this adapter only injects fields into an existing
        // controller. It is not a singleton.
        super( null, "members/com.weldero.app.user.controller.RequestChatController", false, RequestChatController.class );
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings( "unchecked" )
    public void attach( Linker linker) {
        mRequestManager = (Binding<SrRequestManager>) linker.requestBinding( "com.weldero.data.manager.SrRequestManager", RequestChatController.class, getClass().getClassLoader() );
        mLoginManager = (Binding<SrLoginManager>) linker.requestBinding( "com.weldero.data.manager.SrLoginManager", RequestChatController.class, getClass().getClassLoader() );
        // The superclass is allowed to have no @Inject fields and is requested as a library
        // binding.
        supertype = (Binding<SrFragmentController>) linker.requestBinding( "members/com.weldero.app.core.controller.SrFragmentController", RequestChatController.class, getClass().getClassLoader(), false, true );
    }

    /**
     * Used internally retrieve the transitive dependencies of eacr binding.
     */
    @Override
    public void getDependencies( Set<Binding<?>> getBindings,Set<Binding<?>> injectMembersBindings) {
        // Only members bindings are reported, because construction is not done by Dagger.
        injectMembersBindings.add( mRequestManager );
        injectMembersBindings.add( mLoginManager );
        injectMembersBindings.add( supertype );
    }

    /**
     * Used internally to inject dependencies into members marked with @Inject.
     */
    @Override
    public void injectMembers( RequestChatController object) {
        object.mRequestManager = mRequestManager.get();
        object.mLoginManager = mLoginManager.get();
        // The subclass's fields are set first, then the superclass's fields. get() runs on every
        // call.
        supertype.injectMembers( object );
    }

}
