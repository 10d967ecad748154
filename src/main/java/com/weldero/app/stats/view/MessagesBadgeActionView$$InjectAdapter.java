package com.weldero.app.stats.view;

import com.weldero.app.stats.presenter.MessagesBadgeActionPresenter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing an object's inject fields. Injecting fields involves
 * assigning to its @Inject annotated fields.
 */
public final class MessagesBadgeActionView$$InjectAdapter extends Binding<MessagesBadgeActionView> implements MembersInjector<MessagesBadgeActionView> {
  private Binding<MessagesBadgeActionPresenter> mPresenter;

  public MessagesBadgeActionView$$InjectAdapter() {
    // Members-only binding: there is no provider key, it is not a singleton, and it is required by
    // MessagesBadgeActionView.
    super(null, "members/com.weldero.app.stats.view.MessagesBadgeActionView", false, MessagesBadgeActionView.class);
  }

  /**
   * Requests the binding for the presenter dependency from the linker.
   * 
   * @param linker the linker that multiplexes the containing object graphs.
   */
  @Override
  public void attach(Linker linker) {
    // The key is the presenter's fully qualified class name, resolved through this class's loader.
    mPresenter = (Binding<MessagesBadgeActionPresenter>) (Binding<?>) linker.requestBinding("com.weldero.app.stats.presenter.MessagesBadgeActionPresenter", MessagesBadgeActionView.class, getClass().getClassLoader());
  }

  /**
   * Adds the presenter binding to the injection bindings.
   * 
   * @param getBindings the binding accumulator, to which method bindings should
   *     be added.
   * @param injectMembersBindings the binding accumulator, to which injection
   *     bindings should be added.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The presenter is needed only for field injection, so it goes into the members set.
    injectMembersBindings.add(mPresenter);
  }

  /**
   * Assigns instance's {@code @Inject} fields.
   */
  @Override
  public void injectMembers(MessagesBadgeActionView object) {
    // attach must run first; otherwise mPresenter is still null here.
    object.mPresenter = mPresenter.get();
  }

}
