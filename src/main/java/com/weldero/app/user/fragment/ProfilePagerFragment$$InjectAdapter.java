package com.weldero.app.user.fragment;

import com.weldero.app.core.fragment.SrTabbedFragment;
import com.weldero.data.manager.SrUserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link ProfilePagerFragment}'s members.
 * <p/>
 * Note that this type also implements {@link dagger.MembersInjector} which will
 * inject the annotated fields in the {@literal @Inject} constructor.
 */
public final class ProfilePagerFragment$$InjectAdapter extends Binding<ProfilePagerFragment> implements Provider<ProfilePagerFragment>, MembersInjector<ProfilePagerFragment> {
  private Binding<SrUserManager> mUserManager;
  private Binding<SrTabbedFragment> supertype;

  public ProfilePagerFragment$$InjectAdapter() {
    // The provide key and the members key, not a singleton, and required by ProfilePagerFragment.
    super("com.weldero.app.user.fragment.ProfilePagerFragment", "members/com.weldero.app.user.fragment.ProfilePagerFragment", false, ProfilePagerFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // These keys must match the fully qualified class names. Moving or renaming SrUserManager or
    // SrTabbedFragment means changing these strings.
    mUserManager = (Binding<SrUserManager>) linker.requestBinding("com.weldero.data.manager.SrUserManager", ProfilePagerFragment.class, getClass().getClassLoader());
    // The members/ prefix asks only for the superclass field injection. The two flags mean it
    // needs no injections of its own and it is a library binding.
    supertype = (Binding<SrTabbedFragment>) linker.requestBinding("members/com.weldero.app.core.fragment.SrTabbedFragment", ProfilePagerFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependencies for field and method injection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are needed only for member injection; the constructor takes no arguments.
    injectMembersBindings.add(mUserManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of {@code ProfilePagerFragment}.
   */
  @Override public ProfilePagerFragment get() {
    ProfilePagerFragment result = new ProfilePagerFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@literal @Inject} annotated fields in the given instance,
   * as well as any inherited {@literal @Inject} annotated fields.
   */
  @Override public void injectMembers(ProfilePagerFragment object) {
    // This class's own field is set first, then the superclass members.
    object.mUserManager = mUserManager.get();
    supertype.injectMembers(object);
  }
}
