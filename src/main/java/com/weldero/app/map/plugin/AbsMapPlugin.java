/*
 * Base for map plugins. It holds the MapPluginFragment between onAttach and onDetach and gives
 * subclasses the map, a context and a readiness check. It also keeps listeners that notifyChange
 * calls in order. By default a plugin asks for no include points and no world bounds.
 */
package com.weldero.app.map.plugin;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.weldero.app.map.fragment.MapPluginFragment;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.StaticInjections;

import java.util.ArrayList;
import java.util.List;

public class AbsMapPlugin {
    List<Listener> listeners;
    private MapPluginFragment frag;

    public AbsMapPlugin() {
        this.listeners = new ArrayList<>();
    }

    public void onAttach(MapPluginFragment frag) {
        this.frag = frag;
    }

    public void onMapReady() {
    }

    public void onDetach(MapPluginFragment frag) {
        // Only a detach from the fragment currently held clears it, so a late detach from an
        // earlier fragment keeps a newer one attached.
        if (this.frag == frag) {
            this.frag = null;
        }
    }

    public List<LatLng> getIncludePoints() {
        log().w("not including any points");
        // Returns null rather than an empty list.
        return null;
    }

    protected MapPluginFragment getFragment() {
        return frag;
    }

    protected boolean checkFrag() {
        // Before touching the map, subclasses check that a fragment is held, added to its
        // activity, and has its map ready.
        return frag != null && frag.isAdded() && frag.isMapReady();
    }

    protected AndroidLogger log() {
        return AndroidLogger.get(this);
    }

    public boolean isAttached() {
        return frag != null;
    }

    protected GoogleMap getMap() {
        return frag == null ? null : frag.getMap();
    }

    protected Context getContext() {
        // Falls back to the statically injected application context while detached.
        return frag == null ? StaticInjections.context : frag.getActivity();
    }

    public void addListener(Listener listener) {
        // Null listeners are skipped, so notifyChange never calls through a null.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void notifyChange() {
        // Listeners must not add or remove listeners inside onDataChanged: the for-each over the
        // ArrayList would throw ConcurrentModificationException.
        for (Listener listener : listeners) {
            listener.onDataChanged();
        }
    }

    public boolean wantsWorldBounds() {
        return false;
    }

    public interface Listener {
        void onDataChanged();
    }
}
