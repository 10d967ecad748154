/*
 * Dagger binding for UserListActivity. attach asks the linker for the DbLocationModel binding and
 * the members binding of SrFragmentActivity. injectMembers sets mLocationModel and then injects
 * the supertype's members. get constructs an activity and injects it. Both bindings are null until
 * attach runs, so attach must come before get or injectMembers.
 */
package com.weldero.app.user.activity;

import com.weldero.app.core.SrFragmentActivity;
import com.weldero.data.model.DbLocationModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UserListActivity$$InjectAdapter extends Binding<UserListActivity> implements Provider<UserListActivity>, MembersInjector<UserListActivity> {
  private Binding<DbLocationModel> mLocationModel;
  private Binding<SrFragmentActivity> supertype;

  public UserListActivity$$InjectAdapter() {
    super("com.weldero.app.user.activity.UserListActivity", "members/com.weldero.app.user.activity.UserListActivity", false, UserListActivity.class);
  }
  @Override
  public void attach(Linker linker) {
    mLocationModel = (Binding<DbLocationModel>)linker.requestBinding("com.weldero.data.model.DbLocationModel", UserListActivity.class, getClass().getClassLoader());
    supertype = (Binding<SrFragmentActivity>)linker.requestBinding("members/com.weldero.app.core.SrFragmentActivity", UserListActivity.class, getClass().getClassLoader(), false, true);
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are member-injection dependencies only. Construction needs nothing, so getBindings
    // stays untouched.
    injectMembersBindings.add(mLocationModel);
    injectMembersBindings.add(supertype);
  }
  @Override
  public UserListActivity get() {
    UserListActivity result = new UserListActivity();
    injectMembers(result);
    return result;
  }
  @Override
  public void injectMembers(UserListActivity object) {
    // The activity's own field is set first, then the fields declared on SrFragmentActivity.
    object.mLocationModel = mLocationModel.get();
    supertype.injectMembers(object);
  }
}
