package com.weldero.app;

import com.weldero.app.core.SrFragmentActivity;
import com.weldero.data.manager.SrDataManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link com.weldero.app.MainActivity} objects.
 *
 */
public final class MainActivity$$InjectAdapter extends Binding<MainActivity> implements Provider<MainActivity>,
    MembersInjector<MainActivity> {
  private Binding<SrDataManager> mDataManager;

  private Binding<SrFragmentActivity> supertype;

  /**
   * Creates a binding for {@link com.weldero.app.MainActivity} objects.
   */
  public MainActivity$$InjectAdapter() {
    // The first key provides instances and the second injects members. NOT_SINGLETON means every
    // get() builds a new MainActivity.
    super("com.weldero.app.MainActivity", "members/com.weldero.app.MainActivity",
        NOT_SINGLETON, MainActivity.class);
  }

  /**
   * Links the binding with other bindings that will be used to
   * {@link #get instantiate} and {@link #injectMembers inject} it.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mDataManager = (Binding<SrDataManager>) linker.requestBinding("com.weldero.data.manager.SrDataManager", MainActivity.class, getClass().getClassLoader());
    // SrFragmentActivity's members are injected through its own members binding.
    supertype = (Binding<SrFragmentActivity>) linker.requestBinding(
        "members/com.weldero.app.core.SrFragmentActivity", MainActivity.class,
        getClass().getClassLoader(), false, true);
  }

  /**
   * Add the bindings that this binding depends on.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mDataManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MainActivity get() {
    MainActivity result = new MainActivity();
    // Constructs with the no-arg constructor, then fills the injected fields.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MainActivity object) {
    // This class's own field is set first, then the supertype's fields.
    object.mDataManager = mDataManager.get();
    supertype.injectMembers(object);
  }

}
