/*
 * Dagger binding that builds RequestsListPresenter and fills its injected fields. The Linker first
 * calls attach to resolve the three dependency bindings, and getDependencies then reports them for
 * graph checks. get and injectMembers may run only after attach, since they dereference the
 * bindings it stores. get constructs the presenter with a Context and hands it to injectMembers,
 * which sets mRequestManager and lets the ViewPresenter members binding inject the superclass
 * fields.
 */
package com.weldero.app.messages.presenter;

import android.content.Context;

import com.weldero.app.core.ViewPresenter;
import com.weldero.data.manager.SrRequestManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RequestsListPresenter$$InjectAdapter extends Binding<RequestsListPresenter>
        implements Provider<RequestsListPresenter>, MembersInjector<RequestsListPresenter> {
  private Binding<Context> contextBinding;
  private Binding<SrRequestManager> mRequestManagerBinding;
  private Binding<ViewPresenter> supertypeBinding;

  public RequestsListPresenter$$InjectAdapter() {
    // The provide key lets this binding construct presenters and the members key lets it inject
    // existing ones; false marks it as not a singleton, so each get() builds a new presenter.
    super("com.weldero.app.messages.presenter.RequestsListPresenter", "members/com.weldero.app.messages.presenter.RequestsListPresenter", false, RequestsListPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", RequestsListPresenter.class, getClass().getClassLoader());
    mRequestManagerBinding = (Binding<SrRequestManager>) linker.requestBinding("com.weldero.data.manager.SrRequestManager", RequestsListPresenter.class, getClass().getClassLoader());
    // The members/ key requests only field injection for the ViewPresenter superclass, not
    // construction of one.
    supertypeBinding = (Binding<ViewPresenter>) linker.requestBinding("members/com.weldero.app.core.ViewPresenter", RequestsListPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependencies for this binding.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Context feeds the constructor, so it is a get dependency; the other two are needed only when
    // injecting members.
    getBindings.add(contextBinding);
    injectMembersBindings.add(mRequestManagerBinding);
    injectMembersBindings.add(supertypeBinding);
  }

  /**
   * Used internally obtain instances for this binding.
   */
  @Override
  public RequestsListPresenter get() {
    RequestsListPresenter result = new RequestsListPresenter(contextBinding.get());
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject instances for this binding.
   */
  @Override
  public void injectMembers(RequestsListPresenter object) {
    object.mRequestManager = mRequestManagerBinding.get();
    // Superclass fields are injected after the presenter's own field, through the ViewPresenter
    // members binding.
    supertypeBinding.injectMembers(object);
  }

}
