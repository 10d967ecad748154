/*
 * Wires MyAboutCardPresenter into Dagger. attach looks up the Context, ProfileManager and
 * ViewPresenter members bindings. get constructs the presenter with the Context and then calls
 * injectMembers, which sets mProfileManager and fills the inherited ViewPresenter fields. Every
 * binding field is null until attach runs, so calling get or injectMembers before attach would
 * fail.
 */
package com.weldero.app.profile.presenter;

import android.content.Context;

import com.weldero.app.core.ViewPresenter;
import com.weldero.data.manager.ProfileManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for
 * {@link MyAboutCardPresenter}.
 */
public final class MyAboutCardPresenter$$InjectAdapter extends Binding<MyAboutCardPresenter>
		implements Provider<MyAboutCardPresenter>, MembersInjector<MyAboutCardPresenter> {
	private Binding<ProfileManager> profileManagerBinding;
	private Binding<Context> contextBinding;
	private Binding<ViewPresenter> supertypeBinding;

	public MyAboutCardPresenter$$InjectAdapter() {
		// The provide key and the members/ key both name MyAboutCardPresenter. With the singleton
		// flag false, get builds a new presenter on every call.
		super("com.weldero.app.profile.presenter.MyAboutCardPresenter", "members/com.weldero.app.profile.presenter.MyAboutCardPresenter", false, MyAboutCardPresenter.class);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void attach(Linker linker) {
		contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", MyAboutCardPresenter.class, getClass().getClassLoader());
		profileManagerBinding = (Binding<ProfileManager>) linker.requestBinding("com.weldero.data.manager.ProfileManager", MyAboutCardPresenter.class, getClass().getClassLoader());
		supertypeBinding = (Binding<ViewPresenter>) linker.requestBinding("members/com.weldero.app.core.ViewPresenter", MyAboutCardPresenter.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Only Context goes into the get set, because only the constructor needs it;
		// ProfileManager and the supertype members go into the injection set.
		getBindings.add(contextBinding);
		injectMembersBindings.add(profileManagerBinding);
		injectMembersBindings.add(supertypeBinding);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public MyAboutCardPresenter get() {
		MyAboutCardPresenter result = new MyAboutCardPresenter(contextBinding.get());
		injectMembers(result);
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void injectMembers(MyAboutCardPresenter object) {
		object.mProfileManager = profileManagerBinding.get();
		supertypeBinding.injectMembers(object);
	}

}
