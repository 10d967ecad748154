/*
 * Dagger 1 binding that builds PhotoManager and fills in its members. attach() must run first: it
 * looks up a binding for each of the six constructor arguments plus a members-only binding for the
 * AbstractSrManager superclass. getDependencies() reports those bindings to the graph, and get()
 * or injectMembers() then use them to produce or complete an instance.
 */
package com.weldero.data.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.data.dao.DaoMaster;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Serves both as the Provider used to construct PhotoManager and as the MembersInjector for one
 * that already exists.
 */
public final class PhotoManager$$InjectAdapter extends Binding<PhotoManager> implements Provider<PhotoManager>, MembersInjector<PhotoManager> {
	private Binding<Context> context;
	private Binding<DaoMaster> daoMaster;
	private Binding<Gson> gson;
	private Binding<SrMessageProcessor> messageProcessor;
	private Binding<SrLoginManager> loginManager;
	private Binding<SrUserManager> srUserManager;
	/**
	 * Only injects the superclass's fields; PhotoManager has no injectable fields of its own.
	 */
	private Binding<AbstractSrManager> supertype;

	public PhotoManager$$InjectAdapter() {
		// Passes the provide key, the members key, a singleton flag of true matching @Singleton,
		// and the class that requires the bindings.
		super("com.weldero.data.manager.PhotoManager", "members/com.weldero.data.manager.PhotoManager", true, PhotoManager.class);
	}

	@Override
	public void attach(Linker linker) {
		context = (Binding<Context>) linker.requestBinding("android.content.Context", PhotoManager.class, getClass().getClassLoader());
		daoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", PhotoManager.class, getClass().getClassLoader());
		gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", PhotoManager.class, getClass().getClassLoader());
		messageProcessor = (Binding<SrMessageProcessor>) linker.requestBinding("com.weldero.api.v1.config.SrMessageProcessor", PhotoManager.class, getClass().getClassLoader());
		loginManager = (Binding<SrLoginManager>) linker.requestBinding("com.weldero.data.manager.SrLoginManager", PhotoManager.class, getClass().getClassLoader());
		srUserManager = (Binding<SrUserManager>) linker.requestBinding("com.weldero.data.manager.SrUserManager", PhotoManager.class, getClass().getClassLoader());
		// The "members/" key asks for field injection of the superclass, not for a way to
		// construct it.
		supertype = (Binding<AbstractSrManager>) linker.requestBinding("members/com.weldero.data.manager.AbstractSrManager", PhotoManager.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Constructor arguments go in the get set; the superclass field binding goes in the
		// members set, which controls how the graph resolves each.
		getBindings.add(context);
		getBindings.add(daoMaster);
		getBindings.add(gson);
		getBindings.add(messageProcessor);
		getBindings.add(loginManager);
		getBindings.add(srUserManager);
		injectMembersBindings.add(supertype);
	}

	@Override
	public PhotoManager get() {
		// Arguments are resolved in the constructor's parameter order, and fields are injected
		// only after construction finishes.
		PhotoManager result = new PhotoManager(context.get(), daoMaster.get(), gson.get(), messageProcessor.get(), loginManager.get(), srUserManager.get());
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(PhotoManager object) {
		supertype.injectMembers(object);
	}
}
