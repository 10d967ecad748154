/*
 * Injects RequestListController: attach resolves bindings for the request manager, the login
 * manager and the members of SrFragmentController. getDependencies reports all three, and
 * injectMembers sets the two manager fields and then lets the superclass binding fill the
 * inherited fields.
 */
package com.weldero.app.request.controller;

import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.data.manager.SrLoginManager;
import com.weldero.data.manager.SrRequestManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class RequestListController$$InjectAdapter extends Binding<RequestListController>
        implements MembersInjector<RequestListController> {
    private Binding<SrRequestManager> mRequestManager;
    private Binding<SrLoginManager> mLoginManager;
    /**
     * Members binding of the superclass, used only to inject fields declared there.
     */
    private Binding<SrFragmentController> supertype;

    public RequestListController$$InjectAdapter() {
        super(null, "members/com.weldero.app.request.controller.RequestListController", false, RequestListController.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        mRequestManager = (Binding<SrRequestManager>) linker.requestBinding("com.weldero.data.manager.SrRequestManager", RequestListController.class, getClass().getClassLoader());
        mLoginManager = (Binding<SrLoginManager>) linker.requestBinding("com.weldero.data.manager.SrLoginManager", RequestListController.class, getClass().getClassLoader());
        // Requested by its members key, unlike the two managers above, because the superclass's
        // fields are injected into this object rather than a new instance being provided.
        supertype = (Binding<SrFragmentController>) linker.requestBinding("members/com.weldero.app.core.controller.SrFragmentController", RequestListController.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mRequestManager);
        injectMembersBindings.add(mLoginManager);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(RequestListController object) {
        object.mRequestManager = mRequestManager.get();
        object.mLoginManager = mLoginManager.get();
        // Must follow attach, since every binding field is null until then.
        supertype.injectMembers(object);
    }
}
