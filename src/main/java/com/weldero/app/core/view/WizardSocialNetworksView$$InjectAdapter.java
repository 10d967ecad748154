package com.weldero.app.core.view;

import com.weldero.data.dao.DaoMaster;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<WizardSocialNetworksView>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Response to requests for bindings to the type {@code WizardSocialNetworksView}.
 * <li>Injection of statically-scoped dependencies to instances requested via
 * {@link dagger.ObjectGraph#get}.
 * <li>Injection of dynamically-scoped dependencies to instances requested via
 * {@link dagger.ObjectGraph#inject}.
 * </ul>
 */
public final class WizardSocialNetworksView$$InjectAdapter extends Binding<WizardSocialNetworksView> implements MembersInjector<WizardSocialNetworksView> {
  /**
   * Null until attach runs, so injectMembers must only be called after linking.
   */
  private Binding<DaoMaster> mDaoMaster;

  public WizardSocialNetworksView$$InjectAdapter() {
    // There is no provide key, only the members key. This binding injects fields into an existing
    // view and never constructs one. The false means it is not a singleton.
    super(null, "members/com.weldero.app.core.view.WizardSocialNetworksView", false, WizardSocialNetworksView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key string must match DaoMaster's fully qualified name, or linking cannot resolve it.
    mDaoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", WizardSocialNetworksView.class, getClass().getClassLoader());
  }

  /**
   * Used internally gather class dependencies for circularity checking.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listed as a member-injection dependency because it feeds a field, not a constructor.
    injectMembersBindings.add(mDaoMaster);
  }

  /**
   * Used internally to inject dependencies into members marked with
   * {@code @Inject}.
   */
  @Override
  public void injectMembers(WizardSocialNetworksView object) {
    // Replaces the field on every call.
    object.mDaoMaster = mDaoMaster.get();
  }
}
