package com.weldero.app.privacy.view;

import com.weldero.data.manager.SrUserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing dependencies of a {@link MembersInjector}
 * for members declared in {@code PrivacyStatusView}.
 */
public final class PrivacyStatusView$$InjectAdapter extends Binding<PrivacyStatusView> implements MembersInjector<PrivacyStatusView> {

  /**
   * Filled by attach; injectMembers depends on it.
   */
  private Binding<SrUserManager> mUserManager;

  public PrivacyStatusView$$InjectAdapter() {
    // No provide key and not a singleton: this binding only injects members into
    // PrivacyStatusView.
    super(null, "members/com.weldero.app.privacy.view.PrivacyStatusView", false, PrivacyStatusView.class);
  }

  /**
   * Get the injectable dependencies for this binding.
   *
   * @param linker the linker that provides dependency bindings.
   */
  @Override public void attach(Linker linker) {
    // The key is the fully qualified type name of the injected field. It must match that type for
    // the linker to resolve it.
    mUserManager = (Binding<SrUserManager>)linker.requestBinding("com.weldero.data.manager.SrUserManager", PrivacyStatusView.class, getClass().getClassLoader());
  }

  /**
   * Append the bindings for all members of this object to the given
   * set to describe the object dependency graph. This is used for
   * calculating a complete set of transitive dependencies.
   *
   * @param getBindings set of dependencies filled with this object's
   *        provided dependencies (output)
   * @param injectMembersBindings set of dependencies filled with
   *        this object's members dependencies (output)
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The manager is needed only as a field, so it goes in the members set and nothing is added to
    // getBindings.
    injectMembersBindings.add(mUserManager);
  }

  /**
   * Inject dependencies into the given object using field and/or
   * method injection.
   *
   * @param object an object in whose members to inject dependencies.
   */
  @Override public void injectMembers(PrivacyStatusView object) {
    // Valid only after attach has linked mUserManager.
    object.mUserManager = mUserManager.get();
  }

}
