package com.weldero.app.search.view;

import com.weldero.app.search.presenter.CategoryListPresenter;
import com.weldero.data.dao.DaoMaster;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/** Members injector for CategoryListView. */
public final class CategoryListView$$InjectAdapter extends Binding<CategoryListView> implements MembersInjector<CategoryListView> {

    private Binding<CategoryListPresenter> mPresenter;
    private Binding<DaoMaster> mDaoMaster;

    public CategoryListView$$InjectAdapter() {
        // The "members/" key marks a members-only binding with no provider key and no singleton
        // scope.
        super(null, "members/com.weldero.app.search.view.CategoryListView", NOT_SINGLETON, CategoryListView.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        // Dependencies are looked up by their fully qualified type name, resolved with this
        // adapter's class loader.
        mPresenter = (Binding<CategoryListPresenter>) linker.requestBinding("com.weldero.app.search.presenter.CategoryListPresenter", CategoryListView.class, getClass().getClassLoader());
        mDaoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", CategoryListView.class, getClass().getClassLoader());
    }

    /**
     * Registers the member bindings this injector depends on.
     *
     * @param injectMembersBindings A modifiable collection to populate with the requested
     * bindings on members injectors.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings are listed as members-injection dependencies, so the linker resolves them
        // before injectMembers runs.
        injectMembersBindings.add(mPresenter);

        injectMembersBindings.add(mDaoMaster);
    }

    /**
     * Injects the member fields of the given object.
     *
     * @param object The object to inject.
     */
    @Override
    public void injectMembers(CategoryListView object) {
        object.mPresenter = mPresenter.get();

        object.mDaoMaster = mDaoMaster.get();
    }

}
