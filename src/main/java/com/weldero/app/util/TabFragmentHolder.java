package com.weldero.app.util;

import android.content.Context;
import android.os.Bundle;

/**
 * One tab of an SrTabFragment: its title, the fragment class it shows and that fragment's
 * arguments.
 */
public class TabFragmentHolder {

    private final int titleRes;
    private final Class<?> fragmentClazz;
    private final Bundle bundle;

    public TabFragmentHolder(int titleRes, Class<?> fragmentClazz, Bundle bundle) {
        this.titleRes = titleRes;
        this.fragmentClazz = fragmentClazz;
        this.bundle = bundle;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public CharSequence getTitle(Context context) {
        return context.getText(titleRes);
    }

    public Class<?> getFragmentClazz() {
        return fragmentClazz;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
