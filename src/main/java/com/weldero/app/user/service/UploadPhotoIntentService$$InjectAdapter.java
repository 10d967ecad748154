/*
 * Dagger 1 binding that creates UploadPhotoIntentService instances and fills their PhotoManager
 * field. attach must run first: it asks the linker for the PhotoManager binding. get then
 * constructs the service and passes it to injectMembers, which copies the resolved PhotoManager
 * into the field.
 */
package com.weldero.app.user.service;

import com.weldero.data.manager.PhotoManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UploadPhotoIntentService$$InjectAdapter extends Binding<UploadPhotoIntentService> implements Provider<UploadPhotoIntentService>, MembersInjector<UploadPhotoIntentService> {
  private Binding<PhotoManager> mPhotoManager;

  public UploadPhotoIntentService$$InjectAdapter() {
    // The arguments are the provide key, the members-injection key, a false singleton flag, and
    // the class that requires this binding.
    super("com.weldero.app.user.service.UploadPhotoIntentService", "members/com.weldero.app.user.service.UploadPhotoIntentService", false, UploadPhotoIntentService.class);
  }

  @Override
  public void attach(Linker linker) {
    // Resolves the binding by its fully qualified key; until this runs, mPhotoManager is null and
    // injectMembers cannot work.
    mPhotoManager = (Binding<PhotoManager>) linker.requestBinding("com.weldero.data.manager.PhotoManager", UploadPhotoIntentService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // PhotoManager is a field dependency, so it is added only to the members set; the constructor
    // set stays empty because the constructor takes no arguments.
    injectMembersBindings.add(mPhotoManager);
  }

  @Override
  public UploadPhotoIntentService get() {
    UploadPhotoIntentService result = new UploadPhotoIntentService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UploadPhotoIntentService object) {
    // Asks the binding for a PhotoManager on each call and assigns it to the service's protected
    // field.
    object.mPhotoManager = mPhotoManager.get();
  }

}
