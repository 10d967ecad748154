package com.weldero.app.stats.mediator;

import android.os.Parcelable;

import com.weldero.api.v2.endpoint.map.BaseMapRequest;

/**
 * Parcelable strategy for the pins map: which screen's selected range bounds the pins, which
 * screen the pins belong to, and what the map request adds for that screen.
 */
public interface PinsMapMediator extends Parcelable {

    /**
     * Screen whose selected range (RangesScreenModel) the pin request uses.
     */
    String getRangeScreenId();

    /**
     * Screen the pins are shown for; null for the plain stats map. A change forces a pin reload.
     */
    String getScreenId();

    /**
     * Last step of building the map request params: adds this screen's own filter, if any.
     */
    void decorateMapParams(BaseMapRequest.BaseMapParams params);
}
