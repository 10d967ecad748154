package com.weldero.app.user.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.data.manager.SrRequestManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A class used by Dagger to inject the fields of SendRequestController
 */
public final class SendRequestController$$InjectAdapter extends Binding<SendRequestController> implements MembersInjector<SendRequestController> {
    private Binding<SrRequestManager> mRequestManager;
    private Binding<SrFragmentController> supertype;

    public SendRequestController$$InjectAdapter() {
        // Members-only: there is no provide key, so Dagger never constructs this controller. It is
        // not a singleton.
        super( null, "members/com.weldero.app.user.controller.SendRequestController", false, SendRequestController.class );
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings( "unchecked" )
    public void attach( Linker linker) {
        mRequestManager = (Binding<SrRequestManager>) linker.requestBinding( "com.weldero.data.manager.SrRequestManager", SendRequestController.class, getClass().getClassLoader() );
        // The superclass is permitted to have no injections and is treated as a library binding.
        supertype = (Binding<SrFragmentController>) linker.requestBinding( "members/com.weldero.app.core.controller.SrFragmentController", SendRequestController.class, getClass().getClassLoader(), false, true );
    }

    /**
     * Used internally retrieve the transitive dependencies of eacr binding.
     */
    @Override
    public void getDependencies( Set<Binding<?>> getBindings,Set<Binding<?>> injectMembersBindings) {
        // Reported as members dependencies only.
        injectMembersBindings.add( mRequestManager );
        injectMembersBindings.add( supertype );
    }

    /**
     * Used internally to inject dependencies into members marked with @Inject.
     */
    @Override
    public void injectMembers( SendRequestController object) {
        object.mRequestManager = mRequestManager.get();
        // The superclass's fields are injected after mRequestManager.
        supertype.injectMembers( object );
    }

}
