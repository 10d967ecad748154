package com.weldero.app.search.view;

import com.weldero.data.dao.DaoMaster;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/** Members injector for SearchBoxesLayout. */
public final class SearchBoxesLayout$$InjectAdapter extends Binding<SearchBoxesLayout> implements MembersInjector<SearchBoxesLayout> {

    private Binding<DaoMaster> mDaoMaster;

    public SearchBoxesLayout$$InjectAdapter() {
        // The "members/" key marks a members-only binding with no provider key and no singleton
        // scope.
        super(null, "members/com.weldero.app.search.view.SearchBoxesLayout", NOT_SINGLETON, SearchBoxesLayout.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        // DaoMaster is requested by its type name, with SearchBoxesLayout as the requester.
        mDaoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", SearchBoxesLayout.class, getClass().getClassLoader());
    }

    /**
     * Registers the member bindings this injector depends on.
     *
     * @param injectMembersBindings A modifiable collection to populate with the requested
     * bindings on members injectors.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Registered as a members-injection dependency so it is linked before injectMembers runs.
        injectMembersBindings.add(mDaoMaster);
    }

    /**
     * Injects the member fields of the given object.
     *
     * @param object The object to inject.
     */
    @Override
    public void injectMembers(SearchBoxesLayout object) {
        object.mDaoMaster = mDaoMaster.get();
    }

}
