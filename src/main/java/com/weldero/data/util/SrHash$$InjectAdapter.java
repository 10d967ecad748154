/*
 * Dagger binding that registers SrHash under its key strings and supplies a new SrHash from its
 * no-argument constructor on each get().
 */
package com.weldero.data.util;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class SrHash$$InjectAdapter extends Binding<SrHash> implements Provider<SrHash> {
  public SrHash$$InjectAdapter() {
    super("com.weldero.data.util.SrHash", "members/com.weldero.data.util.SrHash", false, SrHash.class);
  }

  @Override
  public SrHash get() {
    SrHash result = new SrHash();
    return result;
  }
}
