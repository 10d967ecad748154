package com.weldero.app.stats.fragment;

import com.weldero.app.core.fragment.SrFragment;
import com.weldero.data.manager.SrUserManager;
import com.weldero.data.model.DbLocationModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<MainStatsFragment>} implementation which injects the
 * dependencies of MainStatsFragment and provides instances of it.
 */
public final class MainStatsFragment$$InjectAdapter
        extends Binding<MainStatsFragment> implements Provider<MainStatsFragment>, MembersInjector<MainStatsFragment> {
    private Binding<DbLocationModel> mLocationModel;
    private Binding<SrUserManager> mUserManager;
    private Binding<SrFragment> superBinding;

    public MainStatsFragment$$InjectAdapter() {
        // The provide key and members key are both built from the class name. false marks the
        // binding as not a singleton, so each get() builds a new fragment.
        super("com.weldero.app.stats.fragment.MainStatsFragment", "members/com.weldero.app.stats.fragment.MainStatsFragment", false, MainStatsFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        mLocationModel = (Binding<DbLocationModel>) linker.requestBinding("com.weldero.data.model.DbLocationModel", MainStatsFragment.class, getClass().getClassLoader());
        mUserManager = (Binding<SrUserManager>) linker.requestBinding("com.weldero.data.manager.SrUserManager", MainStatsFragment.class, getClass().getClassLoader());
        // Requests SrFragment through its members key, so only its field injection is linked, not
        // a way to construct it.
        superBinding = (Binding<SrFragment>) linker.requestBinding("members/com.weldero.app.core.fragment.SrFragment", MainStatsFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally retrieve the full set of direct/transitive
     * dependencies for this binding.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every binding goes to injectMembersBindings and none to getBindings, because the
        // fragment is built with its no-argument constructor.
        injectMembersBindings.add(mLocationModel);
        injectMembersBindings.add(mUserManager);
        injectMembersBindings.add(superBinding);
    }

    /**
     * Returns a fully injected instance of MainStatsFragment.
     */
    @Override
    public MainStatsFragment get() {
        MainStatsFragment result = new MainStatsFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance,
     * then the members of the supertype.
     */
    @Override
    public void injectMembers(MainStatsFragment object) {
        // This class's fields are set before the supertype's members are injected.
        object.mLocationModel = mLocationModel.get();
        object.mUserManager = mUserManager.get();
        superBinding.injectMembers(object);
    }

}
