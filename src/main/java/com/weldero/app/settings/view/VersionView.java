/*
 * Centres its text and fills it with a version string taken from the PackageManager entry of the
 * app's own package. All three constructors call init, so the view looks the same whether inflated
 * or built in code.
 */
package com.weldero.app.settings.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.weldero.app.util.AndroidLogger;

/**
 * Footer of the settings list (settings_view_version) showing the app's version, for example
 * "Version 2.1 (76)".
 */
public class VersionView extends TextView {

    private static final AndroidLogger Log = AndroidLogger.get(VersionView.class);

    public VersionView(Context context) {
        super(context);
        init();
    }

    public VersionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VersionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setText(createVersionText());
    }

    private String createVersionText() {
        try {
            PackageInfo info = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            // A missing or empty versionName drops the name and parentheses, giving for example
            // "Version 76".
            if (TextUtils.isEmpty(info.versionName)) {
                return String.format("Version %d", info.versionCode);
            }
            return String.format("Version %s (%d)", info.versionName, info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(e, "Failed to read the app version");
            // setText(null) leaves the TextView empty, so a lookup failure shows no version
            // instead of crashing.
            return null;
        }
    }
}
