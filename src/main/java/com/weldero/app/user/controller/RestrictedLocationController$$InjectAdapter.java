package com.weldero.app.user.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.data.location.SrLocationManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A class used by Dagger to inject the fields of RestrictedLocationController
 */
public final class RestrictedLocationController$$InjectAdapter extends Binding<RestrictedLocationController> implements MembersInjector<RestrictedLocationController> {
    private Binding<SrLocationManager> mLocationManager;
    private Binding<SrFragmentController> supertype;

    public RestrictedLocationController$$InjectAdapter() {
        // The null provide key means members-only injection into an instance built elsewhere. It
        // is not a singleton.
        super( null, "members/com.weldero.app.user.controller.RestrictedLocationController", false, RestrictedLocationController.class );
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings( "unchecked" )
    public void attach( Linker linker) {
        mLocationManager = (Binding<SrLocationManager>) linker.requestBinding( "com.weldero.data.location.SrLocationManager", RestrictedLocationController.class, getClass().getClassLoader() );
        // The superclass may lack @Inject fields and is linked as a library binding.
        supertype = (Binding<SrFragmentController>) linker.requestBinding( "members/com.weldero.app.core.controller.SrFragmentController", RestrictedLocationController.class, getClass().getClassLoader(), false, true );
    }

    /**
     * Used internally retrieve the transitive dependencies of eacr binding.
     */
    @Override
    public void getDependencies( Set<Binding<?>> getBindings,Set<Binding<?>> injectMembersBindings) {
        // Both bindings are needed only for member injection, so getBindings stays empty.
        injectMembersBindings.add( mLocationManager );
        injectMembersBindings.add( supertype );
    }

    /**
     * Used internally to inject dependencies into members marked with @Inject.
     */
    @Override
    public void injectMembers( RestrictedLocationController object) {
        object.mLocationManager = mLocationManager.get();
        // The superclass's fields are injected after mLocationManager.
        supertype.injectMembers( object );
    }

}
