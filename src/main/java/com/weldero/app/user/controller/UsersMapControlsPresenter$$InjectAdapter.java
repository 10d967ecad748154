/*
 * Dagger 1 members-injection binding that fills the injected fields of UsersMapControlsPresenter.
 * The constructor registers it under a "members/" key only, so it can inject an existing instance
 * but cannot create one. attach asks the Linker for the five field bindings and for
 * ViewPresenter's members binding; getDependencies reports them; injectMembers reads them. attach
 * therefore has to run before the other two, or the binding fields are still null and injection
 * fails with a NullPointerException.
 */
package com.weldero.app.user.controller;

import com.weldero.app.core.ViewPresenter;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.location.SrLocationManager;
import com.weldero.data.manager.SrDataManager;
import com.weldero.data.manager.SrPlacesManager;
import com.weldero.data.manager.SrUserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class UsersMapControlsPresenter$$InjectAdapter extends Binding<UsersMapControlsPresenter>
        implements MembersInjector<UsersMapControlsPresenter> {
    private Binding<SrLocationManager> mLocationManager;
    private Binding<SrPlacesManager> mPlacesManager;
    private Binding<SrDataManager> mDataManager;
    private Binding<SrUserManager> mUserManager;
    private Binding<DaoMaster> daoMaster;
    private Binding<ViewPresenter> supertype;

    public UsersMapControlsPresenter$$InjectAdapter() {
        // The null first argument is the provide key, which leaves this binding without one, so it
        // cannot supply new instances. false marks it as not a singleton, and the class is
        // recorded as the type that requires it.
        super(null, "members/com.weldero.app.user.controller.UsersMapControlsPresenter", false, UsersMapControlsPresenter.class);
    }

    @Override
    public void attach(Linker linker) {
        mLocationManager = (Binding<SrLocationManager>) linker.requestBinding(
                "com.weldero.data.location.SrLocationManager", UsersMapControlsPresenter.class, getClass().getClassLoader());
        mPlacesManager = (Binding<SrPlacesManager>) linker.requestBinding(
                "com.weldero.data.manager.SrPlacesManager", UsersMapControlsPresenter.class, getClass().getClassLoader());
        mDataManager = (Binding<SrDataManager>) linker.requestBinding(
                "com.weldero.data.manager.SrDataManager", UsersMapControlsPresenter.class, getClass().getClassLoader());
        mUserManager = (Binding<SrUserManager>) linker.requestBinding(
                "com.weldero.data.manager.SrUserManager", UsersMapControlsPresenter.class, getClass().getClassLoader());
        daoMaster = (Binding<DaoMaster>) linker.requestBinding(
                "com.weldero.data.dao.DaoMaster", UsersMapControlsPresenter.class, getClass().getClassLoader());
        // The two extra flags are mustHaveInjections false and library true, so linking succeeds
        // even when ViewPresenter declares no injectable members of its own.
        supertype = (Binding<ViewPresenter>) linker.requestBinding(
                "members/com.weldero.app.core.ViewPresenter", UsersMapControlsPresenter.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Each dependency goes into the members set because all of them are field injections; none
        // is needed to construct the presenter.
        injectMembersBindings.add(mLocationManager);
        injectMembersBindings.add(mPlacesManager);
        injectMembersBindings.add(mDataManager);
        injectMembersBindings.add(mUserManager);
        injectMembersBindings.add(daoMaster);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(UsersMapControlsPresenter object) {
        object.mLocationManager = mLocationManager.get();
        object.mPlacesManager = mPlacesManager.get();
        object.mDataManager = mDataManager.get();
        object.mUserManager = mUserManager.get();
        object.daoMaster = daoMaster.get();
        // The subclass's own fields are assigned first, and the superclass's injectable members
        // are filled last.
        supertype.injectMembers(object);
    }
}
