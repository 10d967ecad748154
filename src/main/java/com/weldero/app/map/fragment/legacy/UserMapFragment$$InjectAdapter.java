package com.weldero.app.map.fragment.legacy;

import com.weldero.api.ApiUrlBuilder;
import com.weldero.data.dao.DaoMaster;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding of fields for {@code UserMapFragment}
 * members.  This binding will inject any annotated fields
 * when an instance is created, also requesting injection on
 * the supertype members.
 */
public final class UserMapFragment$$InjectAdapter extends Binding<UserMapFragment> implements Provider<UserMapFragment>, MembersInjector<UserMapFragment> {
  private Binding<DaoMaster> daoMaster;
  private Binding<ApiUrlBuilder> apiUrlBuilder;
  private Binding<SrMapFragmentLegacy> supertype;

  /** Creates a binding for the {@code UserMapFragment} members. */
  public UserMapFragment$$InjectAdapter() {
    // Registers both the provision key and the "members/" key. The false marks the binding as not
    // a singleton.
    super("com.weldero.app.map.fragment.legacy.UserMapFragment", "members/com.weldero.app.map.fragment.legacy.UserMapFragment", false, UserMapFragment.class);
  }

  /**
   * Store a reference to the bindings that correspond to each field.
   *
   * @param linker The linker to request bindings from.
   */
  @Override
  public void attach(Linker linker) {
    daoMaster = (Binding<DaoMaster>) linker.requestBinding("com.weldero.data.dao.DaoMaster", UserMapFragment.class, getClass().getClassLoader());
    apiUrlBuilder = (Binding<ApiUrlBuilder>) linker.requestBinding("com.weldero.api.ApiUrlBuilder", UserMapFragment.class, getClass().getClassLoader());
    // The supertype is requested only for members injection. The flags let it resolve even when
    // that class declares no injectable fields.
    supertype = (Binding<SrMapFragmentLegacy>) linker.requestBinding("members/com.weldero.app.map.fragment.legacy.SrMapFragmentLegacy", UserMapFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Collect the bindings this binding depends on.
   *
   * @param getBindings A set of bindings that every object graph containing
   *     this binding must also contain
   * @param injectMembersBindings A set of members injector bindings that every
   *     object graph containing this binding must also contain.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency is a members-injection dependency, because construction uses the no-arg
    // constructor.
    injectMembersBindings.add(daoMaster);
    injectMembersBindings.add(apiUrlBuilder);
    injectMembersBindings.add(supertype);
  }

  @Override
  public UserMapFragment get() {
    UserMapFragment result = new UserMapFragment();
    // Construction and field injection are separate steps, so an instance built elsewhere can be
    // filled through injectMembers alone.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UserMapFragment object) {
    object.daoMaster = daoMaster.get();
    object.apiUrlBuilder = apiUrlBuilder.get();
    // This class's fields are set first, then the supertype's injected fields.
    supertype.injectMembers(object);
  }

}
