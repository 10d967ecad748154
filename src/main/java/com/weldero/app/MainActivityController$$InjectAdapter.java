/*
 * Injects the seven manager and session fields of MainActivityController, then the members of its
 * SrActivityController superclass. The constructor passes no provide key and the class implements
 * only MembersInjector, so controllers are made with new and only receive their fields through
 * injectMembers. attach must run before injectMembers, because it resolves each field's binding
 * through the linker. getDependencies reports those same bindings so the object graph can link
 * them.
 */
package com.weldero.app;

import com.weldero.app.core.controller.SrActivityController;
import com.weldero.app.util.SrSession;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.location.SrLocationManager;
import com.weldero.data.manager.SrConfigurationManager;
import com.weldero.data.manager.SrDataManager;
import com.weldero.data.manager.SrLoginManager;
import com.weldero.data.manager.SrPlacesManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@link MainActivityController} objects.
 *
 */
public final class MainActivityController$$InjectAdapter extends Binding<MainActivityController>
				implements MembersInjector<MainActivityController> {
	/**
	 * Each field holds the resolved binding for the controller field of the same name; all stay
	 * null until attach runs.
	 */
	private Binding<SrDataManager>				dataManager;
	private Binding<SrLoginManager>				loginManager;
	private Binding<SrLocationManager>			locationManager;
	private Binding<DaoMaster>					daoMaster;
	private Binding<SrPlacesManager>			placesManager;
	private Binding<SrSession>					session;
	private Binding<SrConfigurationManager>		configManager;

	/**
	 * Binding for the superclass's members only, requested by its members/ key, so it injects
	 * fields and constructs nothing.
	 */
	private Binding<SrActivityController>		supertype;

	/**
	 * Creates a binding for {@link MainActivityController} objects.
	 */
	public MainActivityController$$InjectAdapter() {
		// The null provide key means this binding can inject members of an existing controller but
		// cannot supply new ones.
		super(null, "members/com.weldero.app.MainActivityController", 
									NOT_SINGLETON, MainActivityController.class);
	}

	/**
	 * Links the binding with other bindings that will be used to
	 * {@link #get instantiate} and {@link #injectMembers inject} it.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		// Each binding is requested by the fully qualified name of the injected type, with
		// MainActivityController as the requester and this class's loader for lookup.
		dataManager = (Binding<SrDataManager>) 
        			linker.requestBinding("com.weldero.data.manager.SrDataManager", 
        							MainActivityController.class, getClass().getClassLoader());
		loginManager = (Binding<SrLoginManager>) 
						linker.requestBinding("com.weldero.data.manager.SrLoginManager", 
              	      				  MainActivityController.class, getClass().getClassLoader());
		locationManager = (Binding<SrLocationManager>) 
        			linker.requestBinding("com.weldero.data.location.SrLocationManager", 
        					MainActivityController.class, getClass().getClassLoader());
		daoMaster = (Binding<DaoMaster>) 
						linker.requestBinding("com.weldero.data.dao.DaoMaster",
      	    				MainActivityController.class, getClass().getClassLoader());
 
        placesManager = (Binding<SrPlacesManager>) 
        				linker.requestBinding("com.weldero.data.manager.SrPlacesManager", 
        						MainActivityController.class, getClass().getClassLoader());
        
        session = (Binding<SrSession>) 
        			linker.requestBinding("com.weldero.app.util.SrSession", 
        					MainActivityController.class, getClass().getClassLoader());
       configManager = (Binding<SrConfigurationManager>) linker.requestBinding("com.weldero.data.manager.SrConfigurationManager", MainActivityController.class, getClass().getClassLoader());

		// Requested with the members/ prefix, so only the superclass's field injection is linked
		// here.
		supertype = (Binding<SrActivityController>) 
						linker.requestBinding("members/com.weldero.app.core.controller.SrActivityController", 
                            	MainActivityController.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * Add the bindings that this binding depends on.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// All eight bindings go into the members-injection set and none into the get set, because
		// this binding never constructs the object.
		injectMembersBindings.add(dataManager);
		injectMembersBindings.add(loginManager);
        injectMembersBindings.add(locationManager);
        injectMembersBindings.add(daoMaster);
        injectMembersBindings.add(placesManager);
        injectMembersBindings.add(session);
        injectMembersBindings.add(configManager);
        injectMembersBindings.add(supertype);
	}

	@Override
	public void injectMembers(MainActivityController object) {
		// Each get() depends on attach having run first; a binding left unresolved would fail
		// here.
		object.dataManager = dataManager.get();
		object.loginManager = loginManager.get();
		object.locationManager = locationManager.get();
        object.daoMaster = daoMaster.get();
        object.placesManager = placesManager.get();
        object.session = session.get();
        object.configManager=configManager.get();
        // The superclass's members are injected after this class's own seven fields.
        supertype.injectMembers(object);
	}

}
