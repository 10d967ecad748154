/*
 * Keeps a user's id, location, name and picture url in a Bundle, so a spec can be handed on as a
 * Parcelable and rebuilt from one. Getters read the bundle keys, and name falls back to
 * "Anonymous". The numeric pk is derived from the uid on first request and cached.
 */
package com.weldero.app.map.model;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.weldero.api.v2.model.map.MapUser;
import com.weldero.app.user.adapter.UserViewModel;
import com.weldero.data.model.DbUserDetailModel;

import org.jetbrains.annotations.Nullable;

public class UserSpec {
    private long pk;
    private final Bundle mBundle;

    public UserSpec(MapUser mapUser) {
        // MapUser supplies no location, so getLatLng returns null until setLatLng is called.
        this(mapUser.getUid(), null, mapUser.getName(), mapUser.getPhoto());
    }

    public UserSpec(UserViewModel userModel) {
        this(userModel.getUserId(), userModel.getLatLng(), userModel.getName(), userModel.getImage());
    }

    public UserSpec(String id, LatLng loc, @Nullable String name, @Nullable String url) {
        mBundle = new Bundle();
        mBundle.putString("uid", id);
        mBundle.putParcelable("latLng", loc);
        // A null name leaves the key unset, so getName falls back to "Anonymous".
        if (name != null) {
            mBundle.putString("name", name);
        }
        if (url != null) {
            mBundle.putString("url", url);
        }
        pk = -1;
    }

    public UserSpec(Bundle bundle) {
        // The given bundle is kept as is, so setLatLng writes into the caller's bundle.
        mBundle = bundle;
        pk = -1;
    }

    public Parcelable toParcelable() {
        // Returns the backing bundle itself, so later setLatLng calls show through it.
        return mBundle;
    }

    public String getUid() {
        return mBundle.getString("uid", null);
    }

    public LatLng getLatLng() {
        return mBundle.getParcelable("latLng");
    }

    public void setLatLng(LatLng latLng) {
        mBundle.putParcelable("latLng", latLng);
    }

    public String getName() {
        return mBundle.getString("name", "Anonymous");
    }

    public String getImage() {
        return mBundle.getString("url");
    }

    public long getPk() {
        // Computed lazily from the uid; -1 until known
        if (pk == -1) {
            String uid = getUid();
            // A null uid keeps pk at -1, so the check runs again on the next call.
            if (null == uid) {
                pk = -1;
            } else {
                pk = DbUserDetailModel.calculateId(getUid());
            }
        }

        return pk;
    }
}
