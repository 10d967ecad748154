/*
 * Converts between SrPlace API results and cached place rows, keying each row by the query that
 * found it as well as by the place. The from overload that takes a result builds a row from it
 * plus its query, to rebuilds an SrPlace from a row, and an instance wraps a loaded row with no
 * cached state.
 */
package com.weldero.data.model;

import com.google.android.gms.maps.model.LatLng;
import com.weldero.api.v1.model.SrPlace;
import com.weldero.data.dao.DbPlaceData;
import com.weldero.data.util.SrHash;

public class DbPlaceModel extends AbstractDbModel<DbPlaceData> {

    /**
     * Because the query parameters are part of the hash, the same place returned by two different
     * searches gets two rows. String.valueOf turns a null argument into the text "null", so null
     * query values still hash the same way each time.
     */
    public static Long calculateId(Double queryLat, Double queryLng, Integer queryRad, String queryString, String placeId) {
        // hash(placeId, String(queryLat), String(queryLng), String(queryRad), String(queryString))
        return SrHash.get().hash(placeId, String.valueOf(queryLat), String.valueOf(queryLng), String.valueOf(queryRad), String.valueOf(queryString));
    }

    public static DbPlaceModel from(DbPlaceData data) {
        return data == null ? null : new DbPlaceModel(data);
    }

    public static DbPlaceData from(Double queryLat, Double queryLng, Integer queryRad, String queryString, SrPlace result, Long timestamp) {
        String placeId = result.getPlaceId();
        String name = result.getName();
        String address = result.getAddress();
        String phone = result.getPhone();
        String placeType = result.getPlaceTypeString();
        String externalVenueId  = result.getExternalVenueId();
        Integer externalCheckinCount = result.getExternalCheckinCount();
        Double resultLat = result.getLatitude();
        Double resultLng = result.getLongitude();
        Integer resultRad = result.getRadius();
        Long id = calculateId(queryLat, queryLng, queryRad, queryString, placeId);
        // The second column is left null, and the timestamp comes from the caller.
        return new DbPlaceData(id, null, timestamp, queryLat, queryLng, queryRad, queryString,
                placeId, name, address, phone, placeType, externalVenueId, externalCheckinCount,
                resultLat, resultLng, resultRad
        );
    }

    /**
     * Copies only the result columns; the query latitude, longitude, radius and string stay in the
     * row.
     */
    public static SrPlace to(DbPlaceData placeData) {
        SrPlace srPlace;
        if(placeData == null) {
            srPlace = null;
        } else {
            srPlace = new SrPlace();
            srPlace.setPlaceId(placeData.getPlaceId());
            srPlace.setName(placeData.getName());
            srPlace.setAddress(placeData.getAddress());
            srPlace.setPhone(placeData.getPhone());
            srPlace.setPlaceTypeString(placeData.getPlaceType());
            srPlace.setExternalVenueId(placeData.getExternalVenueId());
            srPlace.setExternalCheckinCount(placeData.getExternalCheckinCount());
            srPlace.setLatitude(placeData.getResultLatitude());
            srPlace.setLongitude(placeData.getResultLongitude());
            srPlace.setRadius(placeData.getResultRadius());
        }
        return srPlace;
    }
    private DbPlaceModel(DbPlaceData data) {
        super(data);
    }

    @Override
    public void reset() {
    }

    /**
     * Builds a new SrPlace on each call.
     */
    public SrPlace getSrPlace() {
        return to(data);
    }

    /**
     * Uses the result coordinates, not the query coordinates, and builds a new LatLng on each
     * call.
     */
    public LatLng getLatLng() {
        return new LatLng(data.getResultLatitude(), data.getResultLongitude());
    }
}
