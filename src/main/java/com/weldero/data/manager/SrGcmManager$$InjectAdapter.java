/*
 * Builds SrGcmManager objects for Dagger's runtime object graph. attach resolves five constructor
 * bindings, four field bindings and the AbstractSrManager members binding. get constructs the
 * manager from the constructor bindings, then injectMembers assigns the four fields before
 * delegating to the supertype. The binding fields are null until attach runs, so get and
 * injectMembers rely on linking having happened first.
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
 * A {@link Binding} to inject the members of SrGcmManager.
 */
public final class SrGcmManager$$InjectAdapter extends Binding<SrGcmManager> implements Provider<SrGcmManager>, MembersInjector<SrGcmManager>
{

	/**
	 * These field bindings fill SrGcmManager's four injected fields after construction, so none of
	 * those managers is available inside its constructor.
	 */
	private Binding<SrPlacesManager> field_mPlacesManager;
	private Binding<DeprChatManager> field_mChatManager;
	private Binding<SrRequestManager> field_mRequestManager;
	private Binding<SrAlertManager> field_mAlertManager;
	/**
	 * Constructor-argument bindings. Their use in get follows SrGcmManager's own parameter order,
	 * which puts gson before messageProcessor.
	 */
	private Binding<Context> parameter_context;
	private Binding<DaoMaster> parameter_daoMaster;
	private Binding<Gson> parameter_gson;
	private Binding<SrMessageProcessor> parameter_messageProcessor;
	private Binding<SrLoginManager> parameter_loginManager;
	private Binding<AbstractSrManager> supertype;

	public SrGcmManager$$InjectAdapter()
	{
		// The false flag makes this a non-singleton binding, so each get call builds a new
		// SrGcmManager with freshly injected fields.
		super("com.weldero.data.manager.SrGcmManager", "members/com.weldero.data.manager.SrGcmManager", false, SrGcmManager.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependencies.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void attach(Linker linker)
	{
		parameter_context = (Binding<Context>) linker.requestBinding("android.content.Context", SrGcmManager.class, getClass().getClassLoader());
		parameter_daoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", SrGcmManager.class, getClass().getClassLoader());
		parameter_gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", SrGcmManager.class, getClass().getClassLoader());
		parameter_messageProcessor = (Binding<SrMessageProcessor>) linker.requestBinding("com.weldero.api.v1.config.SrMessageProcessor", SrGcmManager.class, getClass().getClassLoader());
		parameter_loginManager = (Binding<SrLoginManager>) linker.requestBinding("com.weldero.data.manager.SrLoginManager", SrGcmManager.class, getClass().getClassLoader());
		field_mPlacesManager = (Binding<SrPlacesManager>) linker.requestBinding("com.weldero.data.manager.SrPlacesManager", SrGcmManager.class, getClass().getClassLoader());
		field_mChatManager = (Binding<DeprChatManager>) linker.requestBinding("com.weldero.data.manager.DeprChatManager", SrGcmManager.class, getClass().getClassLoader());
		field_mRequestManager = (Binding<SrRequestManager>) linker.requestBinding("com.weldero.data.manager.SrRequestManager", SrGcmManager.class, getClass().getClassLoader());
		field_mAlertManager = (Binding<SrAlertManager>) linker.requestBinding("com.weldero.data.manager.SrAlertManager", SrGcmManager.class, getClass().getClassLoader());
		// Requested by the members key, so only the base class's injectable members are linked,
		// not a way to construct it.
		supertype = (Binding<AbstractSrManager>) linker.requestBinding("members/com.weldero.data.manager.AbstractSrManager", SrGcmManager.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * Used internally retrieve the list of dependencies for the
	 * injected class.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
	{
		getBindings.add(parameter_context);
		getBindings.add(parameter_daoMaster);
		getBindings.add(parameter_gson);
		getBindings.add(parameter_messageProcessor);
		getBindings.add(parameter_loginManager);
		// The fields and the supertype are member dependencies, needed only once an instance
		// exists. The five constructor arguments are needed to create it.
		injectMembersBindings.add(field_mPlacesManager);
		injectMembersBindings.add(field_mChatManager);
		injectMembersBindings.add(field_mRequestManager);
		injectMembersBindings.add(field_mAlertManager);
		injectMembersBindings.add(supertype);
	}

	/**
	 * Injects the given instance.
	 */
	@Override
	public void injectMembers(SrGcmManager injectedInstance)
	{
		// This class's own four fields are assigned before the supertype's members are injected.
		injectedInstance.mPlacesManager = field_mPlacesManager.get();
		injectedInstance.mChatManager = field_mChatManager.get();
		injectedInstance.mRequestManager = field_mRequestManager.get();
		injectedInstance.mAlertManager = field_mAlertManager.get();
		supertype.injectMembers(injectedInstance);
	}

	/**
	 * Creates a new instance and injects its members.
	 */
	@Override
	public SrGcmManager get()
	{
		// Construction runs before injectMembers, so the injected managers are assigned only after
		// the constructor has finished.
		SrGcmManager result = new SrGcmManager(parameter_context.get(), parameter_daoMaster.get(), parameter_gson.get(), parameter_messageProcessor.get(), parameter_loginManager.get());
		injectMembers(result);
		return result;
	}

}
