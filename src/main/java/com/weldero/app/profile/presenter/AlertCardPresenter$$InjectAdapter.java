/*
 * Builds and injects AlertCardPresenter for Dagger. attach must run first: it asks the linker for
 * the Context, SrUserManager and ViewPresenter member bindings, which stay null until then. get
 * calls the constructor with the Context, then calls injectMembers. That sets mUserManager and
 * lets the ViewPresenter members binding fill the inherited fields.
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
 * {@link AlertCardPresenter}.
 */
public final class AlertCardPresenter$$InjectAdapter extends Binding<AlertCardPresenter>
		implements Provider<AlertCardPresenter>, MembersInjector<AlertCardPresenter> {
	private Binding<SrUserManager> userManagerBinding;
	private Binding<Context> contextBinding;
	private Binding<ViewPresenter> supertypeBinding;

	public AlertCardPresenter$$InjectAdapter() {
		// Registers both the provide key and the members/ key for AlertCardPresenter, with the
		// singleton flag false; get itself constructs a new presenter on every call.
		super("com.weldero.app.profile.presenter.AlertCardPresenter", "members/com.weldero.app.profile.presenter.AlertCardPresenter", false, AlertCardPresenter.class);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void attach(Linker linker) {
		contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", AlertCardPresenter.class, getClass().getClassLoader());
		userManagerBinding = (Binding<SrUserManager>) linker.requestBinding("com.weldero.data.manager.SrUserManager", AlertCardPresenter.class, getClass().getClassLoader());
		supertypeBinding = (Binding<ViewPresenter>) linker.requestBinding("members/com.weldero.app.core.ViewPresenter", AlertCardPresenter.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Context feeds the constructor, so it is reported as a get dependency; the manager and
		// supertype bindings are used only by injectMembers.
		getBindings.add(contextBinding);
		injectMembersBindings.add(userManagerBinding);
		injectMembersBindings.add(supertypeBinding);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public AlertCardPresenter get() {
		AlertCardPresenter result = new AlertCardPresenter(contextBinding.get());
		injectMembers(result);
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void injectMembers(AlertCardPresenter object) {
		object.mUserManager = userManagerBinding.get();
		supertypeBinding.injectMembers(object);
	}

}
