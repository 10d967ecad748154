/*
 * Dagger member injector for SocialFeedsListView. attach asks the Linker for the presenter binding
 * and for SrListViewWrapper's members binding. injectMembers then sets mPresenter and lets the
 * superclass binding fill inherited fields. attach must run before injectMembers, since both
 * bindings are null until then.
 */
package com.weldero.app.profile.view;

import com.weldero.app.core.SrListViewWrapper;
import com.weldero.app.profile.presenter.SocialFeedsListPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class SocialFeedsListView$$InjectAdapter extends Binding<SocialFeedsListView> implements MembersInjector<SocialFeedsListView> {
  private Binding<SocialFeedsListPresenter> mPresenter;
  private Binding<SrListViewWrapper> supertype;

  public SocialFeedsListView$$InjectAdapter() {
    // The binding has only a members key, no provide key, and is not a singleton, so it injects
    // existing instances rather than creating them.
    super(null, "members/com.weldero.app.profile.view.SocialFeedsListView", false, SocialFeedsListView.class);
  }

  @Override
  public void attach(Linker linker) {
    mPresenter = (Binding<SocialFeedsListPresenter>) linker.requestBinding("com.weldero.app.profile.presenter.SocialFeedsListPresenter", SocialFeedsListView.class, getClass().getClassLoader());
    supertype = (Binding<SrListViewWrapper>) linker.requestBinding("members/com.weldero.app.core.SrListViewWrapper", SocialFeedsListView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are reported as members-injection dependencies, so the graph links them before
    // injectMembers runs.
    injectMembersBindings.add(mPresenter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(SocialFeedsListView object) {
    object.mPresenter = mPresenter.get();
    // The superclass fields are injected after mPresenter, on the same object.
    supertype.injectMembers(object);
  }

}
