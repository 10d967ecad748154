/*
 * Dagger binding that supplies a ForegroundTracker by calling its no-argument constructor.
 */
package com.weldero.app.analytics;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A binding representing a method to construct an instance.
 */
public final class ForegroundTracker$$InjectAdapter
        extends Binding<ForegroundTracker>
        implements Provider<ForegroundTracker> {

    public ForegroundTracker$$InjectAdapter() {
        // Registers the provider and members keys for ForegroundTracker; the true flag marks the
        // binding as a singleton.
        super("com.weldero.app.analytics.ForegroundTracker", "members/com.weldero.app.analytics.ForegroundTracker", true, ForegroundTracker.class);
    }

    @Override
    public ForegroundTracker get() {
        ForegroundTracker result = new ForegroundTracker();
        return result;
    }

}
