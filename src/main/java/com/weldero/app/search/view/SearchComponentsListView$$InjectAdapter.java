package com.weldero.app.search.view;

import com.weldero.app.search.presenter.SearchComponentsListPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/** Members injector for SearchComponentsListView. */
public final class SearchComponentsListView$$InjectAdapter extends Binding<SearchComponentsListView> implements MembersInjector<SearchComponentsListView> {

    private Binding<SearchComponentsListPresenter> mPresenter;
    /**
     * Binding for CategoryListView's members, so the inherited fields are injected as well.
     */
    private Binding<CategoryListView> supertype;

    public SearchComponentsListView$$InjectAdapter() {
        super(null, "members/com.weldero.app.search.view.SearchComponentsListView", NOT_SINGLETON, SearchComponentsListView.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        mPresenter = (Binding<SearchComponentsListPresenter>) linker.requestBinding("com.weldero.app.search.presenter.SearchComponentsListPresenter", SearchComponentsListView.class, getClass().getClassLoader());
        // The supertype is requested by its members key. In Dagger 1, false means it need not have
        // injectable members, and true marks it as a library binding.
        supertype = (Binding<CategoryListView>) linker.requestBinding("members/com.weldero.app.search.view.CategoryListView", SearchComponentsListView.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Registers the member bindings this injector depends on.
     *
     * @param injectMembersBindings A modifiable collection to populate with the requested
     * bindings on members injectors.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mPresenter);
        injectMembersBindings.add(supertype);
    }

    /**
     * Injects the member fields of the given object.
     *
     * @param object The object to inject.
     */
    @Override
    public void injectMembers(SearchComponentsListView object) {
        // This class's mPresenter is set first. The supertype binding then sets CategoryListView's
        // own mPresenter and mDaoMaster, which are separate fields.
        object.mPresenter = mPresenter.get();
        supertype.injectMembers(object);
    }

}
