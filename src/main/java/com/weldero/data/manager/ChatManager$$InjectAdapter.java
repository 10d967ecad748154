package com.weldero.data.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.pubnub.api.Pubnub;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.data.dao.DaoMaster;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ChatManager>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Creating ChatManager instances through its injectable constructor.</li>
 * <li>Injecting the ChatManager instance fields and those of its supertype.</li>
 * </ul>
 */
public final class ChatManager$$InjectAdapter extends Binding<ChatManager> implements Provider<ChatManager>, MembersInjector<ChatManager> {
    /**
     * parameter_ bindings feed the constructor; field_mPubnub feeds field injection.
     */
    private Binding<Context> parameter_context;
    private Binding<DaoMaster> parameter_daoMaster;
    private Binding<Gson> parameter_gson;
    private Binding<SrMessageProcessor> parameter_messageProcessor;
    private Binding<SrLoginManager> parameter_loginManager;
    private Binding<Pubnub> field_mPubnub;
    private Binding<AbstractSrManager> supertype;

    public ChatManager$$InjectAdapter() {
        // The first two strings are the provide and members keys, which must match the class name.
        // true marks the binding as a singleton, matching @Singleton.
        super("com.weldero.data.manager.ChatManager", "members/com.weldero.data.manager.ChatManager", true, ChatManager.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        parameter_context = (Binding<Context>) linker.requestBinding("android.content.Context", ChatManager.class, getClass().getClassLoader());
        parameter_daoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", ChatManager.class, getClass().getClassLoader());
        parameter_gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", ChatManager.class, getClass().getClassLoader());
        parameter_messageProcessor = (Binding<SrMessageProcessor>) linker.requestBinding("com.weldero.api.v1.config.SrMessageProcessor", ChatManager.class, getClass().getClassLoader());
        parameter_loginManager = (Binding<SrLoginManager>) linker.requestBinding("com.weldero.data.manager.SrLoginManager", ChatManager.class, getClass().getClassLoader());
        // Requested for the injected field, not for the constructor.
        field_mPubnub = (Binding<Pubnub>) linker.requestBinding("com.pubnub.api.Pubnub", ChatManager.class, getClass().getClassLoader());
        // Requests the members binding of AbstractSrManager so the base class's injected fields
        // are filled too.
        supertype = (Binding<AbstractSrManager>) linker.requestBinding("members/com.weldero.data.manager.AbstractSrManager", ChatManager.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Collect the dependencies of this binding.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(parameter_context);
        getBindings.add(parameter_daoMaster);
        getBindings.add(parameter_gson);
        getBindings.add(parameter_messageProcessor);
        getBindings.add(parameter_loginManager);

        // mPubnub is set on a field rather than passed to the constructor, so it belongs with
        // members-injection dependencies.
        injectMembersBindings.add(field_mPubnub);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns the fully injected implementation.
     */
    @Override
    public ChatManager get() {
        // Argument order must match the constructor signature exactly.
        final ChatManager result = new ChatManager(parameter_context.get(), parameter_daoMaster.get(), parameter_gson.get(), parameter_messageProcessor.get(), parameter_loginManager.get());
        injectMembers(result);
        return result;
    }

    /**
     * Stuffs all injectable fields of the given instance with values
     * obtained from their respective bindings. This is also used to
     * inject any super type's fields.
     */
    @Override
    public void injectMembers(ChatManager object) {
        // Pubnub is assigned before the supertype's fields, and both happen only after
        // construction.
        object.mPubnub = field_mPubnub.get();
        supertype.injectMembers(object);
    }
}
