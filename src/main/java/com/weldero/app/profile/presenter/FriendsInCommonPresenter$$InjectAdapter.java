/*
 * Supplies FriendsInCommonPresenter objects to Dagger and injects existing ones. attach gets three
 * bindings from the linker: Context for the constructor, SrUserManager for the mUserManager field,
 * and the ViewPresenter members binding for inherited fields. get and injectMembers use those
 * bindings, so attach has to come first. get builds the presenter from the Context and then
 * injects its fields.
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
 * {@link FriendsInCommonPresenter}.
 */
public final class FriendsInCommonPresenter$$InjectAdapter extends Binding<FriendsInCommonPresenter>
		implements Provider<FriendsInCommonPresenter>, MembersInjector<FriendsInCommonPresenter> {
	private Binding<SrUserManager> userManagerBinding;
	private Binding<Context> contextBinding;
	private Binding<ViewPresenter> supertypeBinding;

	public FriendsInCommonPresenter$$InjectAdapter() {
		super("com.weldero.app.profile.presenter.FriendsInCommonPresenter", "members/com.weldero.app.profile.presenter.FriendsInCommonPresenter", false, FriendsInCommonPresenter.class);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void attach(Linker linker) {
		contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", FriendsInCommonPresenter.class, getClass().getClassLoader());
		userManagerBinding = (Binding<SrUserManager>) linker.requestBinding("com.weldero.data.manager.SrUserManager", FriendsInCommonPresenter.class, getClass().getClassLoader());
		// The members/ key resolves to field injection for ViewPresenter; this adapter only calls
		// injectMembers on it, never get.
		supertypeBinding = (Binding<ViewPresenter>) linker.requestBinding("members/com.weldero.app.core.ViewPresenter", FriendsInCommonPresenter.class, getClass().getClassLoader(), false, true);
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
	public FriendsInCommonPresenter get() {
		FriendsInCommonPresenter result = new FriendsInCommonPresenter(contextBinding.get());
		injectMembers(result);
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void injectMembers(FriendsInCommonPresenter object) {
		// mUserManager is set before the superclass fields. injectMembers constructs nothing, so
		// it can also fill an instance that was created elsewhere.
		object.mUserManager = userManagerBinding.get();
		supertypeBinding.injectMembers(object);
	}

}
