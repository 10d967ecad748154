package com.weldero.app.messages.view;

import com.weldero.app.core.SrListViewWrapper;
import com.weldero.app.messages.presenter.RequestsListPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<RequestsListView>} that injects the annotated fields
 * and the members of its supertype.
 */
public final class RequestsListView$$InjectAdapter extends Binding<RequestsListView> implements MembersInjector<RequestsListView> {
  private Binding<RequestsListPresenter> mPresenter;
  private Binding<SrListViewWrapper> supertype;

  public RequestsListView$$InjectAdapter() {
    // Members-only key with no provider key. Instances are never built here; only their fields are
    // injected.
    super(null, "members/com.weldero.app.messages.view.RequestsListView", false, RequestsListView.class);
  }

  /**
   * Links this binding to the bindings it depends on.
   * @param linker the mechanism to link bindings
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mPresenter = (Binding<RequestsListPresenter>) linker.requestBinding("com.weldero.app.messages.presenter.RequestsListPresenter", RequestsListView.class, getClass().getClassLoader());
    // Requested with the members prefix so that SrListViewWrapper's own injected fields are filled
    // in as well.
    supertype = (Binding<SrListViewWrapper>) linker.requestBinding("members/com.weldero.app.core.SrListViewWrapper", RequestsListView.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the bindings this binding depends on.
   * @param getBindings the set to collect dependencies.
   * @param injectMembersBindings the set to collect injectable members dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPresenter);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects the {@code @Inject} annotated fields in the given instance,
   * then the fields defined in the type's supertype.
   * @param object the instance to be injected.
   */
  @Override
  public void injectMembers(RequestsListView object) {
    // This class's field is set first, then the supertype's members.
    object.mPresenter = mPresenter.get();
    supertype.injectMembers(object);
  }

}
