/*
 * Creates FriendsInCommonListPresenter instances for Dagger and fills their injected fields.
 * attach resolves the Context, SrUserManager and ViewPresenter members bindings, and it must come
 * before get and injectMembers, which read them. get passes the Context to the constructor and
 * then runs injectMembers. That assigns mUserManager before handing the object to the
 * ViewPresenter members binding for the superclass fields.
 */
package com.weldero.app.profile.presenter;

import android.content.Context;

import com.weldero.app.core.ViewPresenter;
import com.weldero.data.manager.SrUserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for
 * {@link FriendsInCommonListPresenter}.
 */
public final class FriendsInCommonListPresenter$$InjectAdapter extends Binding<FriendsInCommonListPresenter>
		implements Provider<FriendsInCommonListPresenter>, MembersInjector<FriendsInCommonListPresenter> {
	private Binding<SrUserManager> userManagerBinding;
	private Binding<Context> contextBinding;
	private Binding<ViewPresenter> supertypeBinding;

	public FriendsInCommonListPresenter$$InjectAdapter() {
		super("com.weldero.app.profile.presenter.FriendsInCommonListPresenter", "members/com.weldero.app.profile.presenter.FriendsInCommonListPresenter", false, FriendsInCommonListPresenter.class);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void attach(Linker linker) {
		contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", FriendsInCommonListPresenter.class, getClass().getClassLoader());
		userManagerBinding = (Binding<SrUserManager>) linker.requestBinding("com.weldero.data.manager.SrUserManager", FriendsInCommonListPresenter.class, getClass().getClassLoader());
		// The members/ key asks for field injection of ViewPresenter, not an instance of it, so
		// the superclass fields are filled on this same object.
		supertypeBinding = (Binding<ViewPresenter>) linker.requestBinding("members/com.weldero.app.core.ViewPresenter", FriendsInCommonListPresenter.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		getBindings.add(contextBinding);
		injectMembersBindings.add(userManagerBinding);
		injectMembersBindings.add(supertypeBinding);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public FriendsInCommonListPresenter get() {
		// The binding is not a singleton, and each call constructs a fresh presenter. Its fields
		// are set only after the constructor returns, so the constructor cannot use mUserManager.
		FriendsInCommonListPresenter result = new FriendsInCommonListPresenter(contextBinding.get());
		injectMembers(result);
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void injectMembers(FriendsInCommonListPresenter object) {
		object.mUserManager = userManagerBinding.get();
		supertypeBinding.injectMembers(object);
	}

}
