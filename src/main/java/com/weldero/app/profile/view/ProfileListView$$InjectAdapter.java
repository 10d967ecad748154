/*
 * Supplies Dagger with the members injection for ProfileListView. When linked, it looks up the
 * ProfileListPresenter binding, and later it assigns that binding's value to the view's presenter
 * field. attach must run before injectMembers, because injectMembers reads the binding that attach
 * stores.
 */
package com.weldero.app.profile.view;

import com.weldero.app.profile.presenter.ProfileListPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding} used to inject members into {@link ProfileListView}.
 */
public final class ProfileListView$$InjectAdapter extends Binding<ProfileListView> implements MembersInjector<ProfileListView> {
    private Binding<ProfileListPresenter> mPresenter;

    public ProfileListView$$InjectAdapter() {
        // The null provide key and the members/ prefix make this binding inject fields only, so it
        // never constructs the view. The false marks it as not a singleton.
        super(null, "members/com.weldero.app.profile.view.ProfileListView", false,
                ProfileListView.class);
    }

    @Override
    public void attach(Linker linker) {
        mPresenter = (Binding<ProfileListPresenter>) linker.requestBinding(
                "com.weldero.app.profile.presenter.ProfileListPresenter", ProfileListView.class,
                getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mPresenter);
    }

    @Override
    public void injectMembers(ProfileListView object) {
        object.mPresenter = mPresenter.get();
    }
}
