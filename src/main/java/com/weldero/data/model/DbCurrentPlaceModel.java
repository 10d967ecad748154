package com.weldero.data.model;

import com.weldero.api.v1.model.SrPlace;
import com.weldero.data.dao.DbCurrentPlaceData;
import com.weldero.data.util.SrHash;

/**
 * This model class wraps the flat database model of a DbCurrentPlaceData
 * Each DbCurrentPlaceModel maps to a row in the DB
 * <p/>
 * Also provides static factory methods that encapsulate database access for
 * loading, creating, and persisting
 * <p/>
 * Additionally provides transformations from other DB models into this model
 * <p/>
 */
public class DbCurrentPlaceModel extends AbstractDbModel<DbCurrentPlaceData> {

	/**
	 * Hashed from the place type string alone, so there is one row per place type, and a new place
	 * of the same type replaces the old row.
	 */
	public static final Long calculateId(String placeType) {
		return SrHash.get().hash(placeType);
	}

	public static DbCurrentPlaceData build(SrPlace place, Long timestamp) {

		String placeId = place.getPlaceId();
		String imageUrl = place.getImageUrl();
		String addressString = place.getPlaceTypeString();
		String name = place.getName();

		Long checkinOn = place.getCheckinOn();
		Integer checkinTimespan = place.getCheckinTimespan();

		Long id = calculateId(addressString);

		// Unlike the other models, the state column is left null here.
		DbCurrentPlaceData entity = new DbCurrentPlaceData(id, null, timestamp,
				placeId, imageUrl, name, addressString,
				checkinOn, checkinTimespan);
		return entity;
	}

	// ********************
	// INSTANCE METHODS
	// ********************

	private DbCurrentPlaceModel(DbCurrentPlaceData entity) {
		super(entity);
	}

	@Override
	public void reset() {
	}

}
