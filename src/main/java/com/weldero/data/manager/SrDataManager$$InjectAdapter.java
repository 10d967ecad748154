/*
 * Builds SrDataManager objects for Dagger's runtime object graph. The linker first calls attach,
 * which resolves one binding per constructor argument, one for the injected mChatManager field and
 * one for the members of AbstractSrManager. getDependencies then reports these bindings in two
 * sets: those needed to construct the object and those needed to inject its members. get
 * constructs the manager from the fourteen constructor bindings and then runs injectMembers, which
 * assigns the field and delegates to the supertype binding. Every binding field stays null until
 * attach has run, so get and injectMembers only work after linking.
 */
package com.weldero.data.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.app.analytics.ForegroundTracker;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.location.SrLocationManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} to inject the members of SrDataManager.
 */
public final class SrDataManager$$InjectAdapter extends Binding<SrDataManager> implements Provider<SrDataManager>, MembersInjector<SrDataManager>
{

	/**
	 * Supplies SrDataManager's field-injected ChatManager. It is assigned only after the
	 * constructor returns, so the constructor cannot use it.
	 */
	private Binding<ChatManager> field_mChatManager;
	/**
	 * Each parameter_ binding maps to one SrDataManager constructor argument, and the declaration
	 * order here matches the argument order used in get.
	 */
	private Binding<Context> parameter_context;
	private Binding<DaoMaster> parameter_daoMaster;
	private Binding<SrMessageProcessor> parameter_messageProcessor;
	private Binding<Gson> parameter_gson;
	private Binding<SrLoginManager> parameter_loginManager;
	private Binding<SrUserManager> parameter_userManager;
	private Binding<SrLocationManager> parameter_locationManager;
	private Binding<SrPlacesManager> parameter_placesManager;
	private Binding<SrBatteryManager> parameter_batteryManager;
	private Binding<CountsElementManager> parameter_countsManager;
	private Binding<CategoryManager> parameter_categoryManager;
	private Binding<SrInviteMessagesManager> parameter_inviteMessagesManager;
	private Binding<ForegroundTracker> parameter_foregroundTracker;
	private Binding<SrConfigurationManager> parameter_configurationManager;
	/**
	 * Injects the members declared by AbstractSrManager, so the base-class fields are filled as
	 * part of the same injection pass.
	 */
	private Binding<AbstractSrManager> supertype;

	public SrDataManager$$InjectAdapter()
	{
		// The provide key is the class name, and the members key is that name prefixed with
		// "members/". The true flag marks the binding as a singleton, matching the @Singleton
		// annotation on SrDataManager, so the graph reuses the first instance that get builds.
		super("com.weldero.data.manager.SrDataManager", "members/com.weldero.data.manager.SrDataManager", true, SrDataManager.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependencies.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void attach(Linker linker)
	{
		// Keys are fully qualified class names. Each lookup names SrDataManager as the requester,
		// so an unresolvable dependency is reported against this class.
		parameter_context = (Binding<Context>) linker.requestBinding("android.content.Context", SrDataManager.class, getClass().getClassLoader());
		parameter_daoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", SrDataManager.class, getClass().getClassLoader());
		parameter_messageProcessor = (Binding<SrMessageProcessor>) linker.requestBinding("com.weldero.api.v1.config.SrMessageProcessor", SrDataManager.class, getClass().getClassLoader());
		parameter_gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", SrDataManager.class, getClass().getClassLoader());
		parameter_loginManager = (Binding<SrLoginManager>) linker.requestBinding("com.weldero.data.manager.SrLoginManager", SrDataManager.class, getClass().getClassLoader());
		parameter_userManager = (Binding<SrUserManager>) linker.requestBinding("com.weldero.data.manager.SrUserManager", SrDataManager.class, getClass().getClassLoader());
		parameter_locationManager = (Binding<SrLocationManager>) linker.requestBinding("com.weldero.data.location.SrLocationManager", SrDataManager.class, getClass().getClassLoader());
		parameter_placesManager = (Binding<SrPlacesManager>) linker.requestBinding("com.weldero.data.manager.SrPlacesManager", SrDataManager.class, getClass().getClassLoader());
		parameter_batteryManager = (Binding<SrBatteryManager>) linker.requestBinding("com.weldero.data.manager.SrBatteryManager", SrDataManager.class, getClass().getClassLoader());
		parameter_countsManager = (Binding<CountsElementManager>) linker.requestBinding("com.weldero.data.manager.CountsElementManager", SrDataManager.class, getClass().getClassLoader());
		parameter_categoryManager = (Binding<CategoryManager>) linker.requestBinding("com.weldero.data.manager.CategoryManager", SrDataManager.class, getClass().getClassLoader());
		parameter_inviteMessagesManager = (Binding<SrInviteMessagesManager>) linker.requestBinding("com.weldero.data.manager.SrInviteMessagesManager", SrDataManager.class, getClass().getClassLoader());
		parameter_foregroundTracker = (Binding<ForegroundTracker>) linker.requestBinding("com.weldero.app.analytics.ForegroundTracker", SrDataManager.class, getClass().getClassLoader());
		parameter_configurationManager = (Binding<SrConfigurationManager>) linker.requestBinding("com.weldero.data.manager.SrConfigurationManager", SrDataManager.class, getClass().getClassLoader());
		field_mChatManager = (Binding<ChatManager>) linker.requestBinding("com.weldero.data.manager.ChatManager", SrDataManager.class, getClass().getClassLoader());
		// The supertype is requested by its members key rather than its provide key, so only
		// AbstractSrManager's injectable members are linked, not a way to construct it. The extra
		// false and true flags relax what the linker demands of that base class.
		supertype = (Binding<AbstractSrManager>) linker.requestBinding("members/com.weldero.data.manager.AbstractSrManager", SrDataManager.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * Used internally retrieve the list of dependencies for the
	 * injected class.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
	{
		// Constructor arguments go into getBindings because they are needed before an instance
		// exists. The field and supertype go into injectMembersBindings because they are used only
		// once an instance is available.
		getBindings.add(parameter_context);
		getBindings.add(parameter_daoMaster);
		getBindings.add(parameter_messageProcessor);
		getBindings.add(parameter_gson);
		getBindings.add(parameter_loginManager);
		getBindings.add(parameter_userManager);
		getBindings.add(parameter_locationManager);
		getBindings.add(parameter_placesManager);
		getBindings.add(parameter_batteryManager);
		getBindings.add(parameter_countsManager);
		getBindings.add(parameter_categoryManager);
		getBindings.add(parameter_inviteMessagesManager);
		getBindings.add(parameter_foregroundTracker);
		getBindings.add(parameter_configurationManager);
		injectMembersBindings.add(field_mChatManager);
		injectMembersBindings.add(supertype);
	}

	/**
	 * Injects the given instance.
	 */
	@Override
	public void injectMembers(SrDataManager injectedInstance)
	{
		// This class's own field is assigned first, and the base-class members are injected after
		// it.
		injectedInstance.mChatManager = field_mChatManager.get();
		supertype.injectMembers(injectedInstance);
	}

	/**
	 * Creates a new instance and injects its members.
	 */
	@Override
	public SrDataManager get()
	{
		// Arguments are fetched in the constructor's parameter order. Construction happens before
		// member injection, so mChatManager is still null while the SrDataManager constructor
		// runs.
		SrDataManager result = new SrDataManager(parameter_context.get(), parameter_daoMaster.get(), parameter_messageProcessor.get(), parameter_gson.get(), parameter_loginManager.get(), parameter_userManager.get(), parameter_locationManager.get(), parameter_placesManager.get(), parameter_batteryManager.get(), parameter_countsManager.get(), parameter_categoryManager.get(), parameter_inviteMessagesManager.get(), parameter_foregroundTracker.get(), parameter_configurationManager.get());
		injectMembers(result);
		return result;
	}

}
