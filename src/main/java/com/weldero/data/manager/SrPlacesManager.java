/*
 * Syncs the device location, place search results, check-ins and check-outs between the local
 * database and the server. Requests are built with the login manager's config and sent through the
 * message processor, which may throw SrMessageProcessingException; local writes come only after
 * the request returns. Place searches replace the rows behind SrResource.PLACES and notify
 * watchers of that resource. Check-in and check-out end in updateLocalCheckedInPlace, which
 * resyncs connection counts and refreshes the current user's stored values.
 */
package com.weldero.data.manager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.api.v1.exceptions.SrMessageProcessingException;
import com.weldero.api.v1.model.SrCheckin;
import com.weldero.api.v1.model.SrPlace;
import com.weldero.api.v1.request.checkin.AddCheckinRequest;
import com.weldero.api.v1.request.checkin.RemoveCheckinRequest;
import com.weldero.api.v1.request.place.SearchPlacesRequest;
import com.weldero.api.v1.request.user.ManualLocationCancel;
import com.weldero.api.v1.request.user.ManualLocationRequest;
import com.weldero.api.v1.response.place.SearchPlacesResponse;
import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.api.v2.endpoint.location.LocationRequest;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.ImageEncoderUtil;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbPlaceData;
import com.weldero.data.location.LocationNotAvailableException;
import com.weldero.data.location.SrLocationManager;
import com.weldero.data.model.DbLocationModel;
import com.weldero.data.model.DbPlaceModel;
import com.weldero.data.model.DbUserDetailModel;
import com.weldero.data.query.SrResource;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SrPlacesManager extends AbstractSrManager {

    private static final AndroidLogger Log = AndroidLogger.get(SrPlacesManager.class);
    private static final Integer RADIUS_DEFAULT = 5000;
    private static final Integer LIMIT_DEFAULT = 50;
    private static final String QUERY_DEFAULT = "";
    /**
     * Passed as the check-in timespan in postCheckin.
     */
    private static final long WHENEVER_TIMESPAN = -1;
    private final SrLocationManager locationManager;
    private final CountsElementManager countManager;
    private final SrUserManager userManager;

    @Inject
    public SrPlacesManager(final Context context,
                           final DaoMaster daoMaster,
                           final Gson gson,
                           final SrMessageProcessor messageProcessor,
                           final SrLoginManager loginManager,
                           final SrLocationManager locationManager,
                           final CountsElementManager countManager,
                           final SrUserManager userManager) {
        super(context, daoMaster, gson, messageProcessor, loginManager);
        this.locationManager = locationManager;
        this.countManager = countManager;
        this.userManager = userManager;
    }

    /**
     * Sends the best known location to the server, then marks it synced with updateTimestamp and
     * copies it into the local user's details. A failed request throws before markSynced, so the
     * location stays unsynced for the next call. A manual location is sent only while it is not
     * yet SYNCED. Otherwise a pending manual-location cancel is sent first, and the regular
     * location is always sent.
     */
    public void putMostRecentLocation(final DaoSession daoSession, final Long updateTimestamp) throws SrMessageProcessingException, LocationNotAvailableException {
        final DbLocationModel locationModel = locationManager.tryGetBestLocation();
        final Double latitude = locationModel.getData().getLatitude();
        final Double longitude = locationModel.getData().getLongitude();

        if (locationManager.isManualLocation()) {
            if (!locationModel.getState().equals(DbLocationModel.State.SYNCED)) {
                Log.v("Syncing Manual Location");
                putManualLocationRequest(latitude, longitude);
            } else {
                Log.v("No need to log manual location");
            }
        } else {
            if(locationManager.isCancelManualLocation()){
                putCancelManualLocationRequest();
            }
            Log.v("Regular Location");
            putLocationRequest(latitude, longitude);
        }

        locationModel.markSynced(context, daoSession, updateTimestamp);

        // Update the local user's location
        final boolean updateLocal = DbUserDetailModel.updateLocalMyLocation(context, daoSession, latitude, longitude, locationModel.getTime(), 3);
        if (updateLocal) {
            // Coordinates are logged truncated to whole degrees, so 52.52 and 13.40 appear as 52
            // and 13.
            Log.d("Location updated %d %d %s", latitude.intValue(), longitude.intValue(), locationModel.getTimeString());
        }
    }

    private void putCancelManualLocationRequest()
        throws SrMessageProcessingException{
        final ManualLocationCancel request = new ManualLocationCancel(loginManager.getConfig());
        getMessageProcessor().processMessage(request);
        // The pending cancel is cleared only after the server call returns, so a failed call
        // leaves it set and it is sent again with the next location update.
        locationManager.finishCancelManualLocation();
        Log.v("Manual Location request canceled");
    }

    private void putManualLocationRequest(final Double latitude, final Double longitude) throws SrMessageProcessingException {
        final ManualLocationRequest request = new ManualLocationRequest(loginManager.getConfig(), latitude, longitude, -1);
        getMessageProcessor().processMessage(request);
    }

    private void putLocationRequest(final Double latitude, final Double longitude) throws SrMessageProcessingException {
        final LocationRequest.Put putLocation = new LocationRequest.Put(loginManager.getConfig(), latitude, longitude);
        getMessageProcessor().processMessage(putLocation);
    }

    /**
     * A null coordinate is logged and deletes all stored places without notifying. An empty result
     * keeps the old places but still notifies. Otherwise the old rows are deleted, the new ones
     * inserted and watchers notified. radius is only stored with each row and is not sent in the
     * search.
     */
    public void processSearchPlaces(final Double latitude, final Double longitude, final Integer radius, final String query) throws SrMessageProcessingException {
        if (latitude == null || longitude == null) {
            Log.wtf("Cannot query for null lat/lng");
            deleteAllPlaces();
        } else {
            final List<SrPlace> results = performSearchPlacesRequest(latitude, longitude, query);
            if (results.isEmpty()) {
                Log.w("No Place search results returned");
                notifyResourceUpdated(SrResource.PLACES);
            } else {
                deleteAllPlaces();
                insertNewPlaces(results, latitude, longitude, radius, query);
                notifyResourceUpdated(SrResource.PLACES);
                Log.v("Updated place list");
            }
        }
    }

    public List<SrPlace> performSearchPlacesRequest(final Double latitude, final Double longitude, final String query) throws SrMessageProcessingException {
        final SearchPlacesRequest request = new SearchPlacesRequest(loginManager.getConfig(), latitude, longitude, query);
        final SearchPlacesResponse response = messageProcessor.processMessage(request);
        // The raw List cast turns the response's results into List<SrPlace> without checking the
        // elements.
        return (List) response.getResults();
    }

    private void deleteAllPlaces() {
        // Null selection arguments delete every row under the places URI.
        context.getContentResolver().delete(SrResource.PLACES.getUri(), null, null);
    }

    /**
     * Every row gets the same updateTimestamp and the search's coordinates, radius and query. All
     * rows are written in one transaction, replacing rows with matching keys.
     */
    public void insertNewPlaces(final List<SrPlace> results, final Double latitude, final Double longitude, final Integer radius, final String query) {
        final List<DbPlaceData> dbPlaces = new ArrayList<>(results.size());
        final Long updateTimestamp = System.currentTimeMillis();
        for (final SrPlace result : results) {
            final DbPlaceData dbPlace = DbPlaceModel.from(latitude, longitude, radius, query, result, updateTimestamp);
            dbPlaces.add(dbPlace);
        }
        daoMaster.newSession().getDbPlaceDao().insertOrReplaceInTx(dbPlaces);
    }

    /**
     * Loads the place by placeFk, builds an SrCheckin and sends it, then refreshes local counts
     * and user data. A missing place is logged and nothing is sent. selectedNetworks must not be
     * null, since the for-each loop dereferences it.
     */
    public void postCheckin(Long placeFk, Double lat, Double lon, String noteText, List<SocialNetworkType> selectedNetworks, Uri photoUri) throws SrMessageProcessingException {
        Log.d("Processing check in with note: %s, image: %s", noteText, photoUri);

        DaoSession session = daoMaster.newSession();
        DbPlaceModel placeModel = DbPlaceModel.from(session.getDbPlaceDao().load(placeFk));
        SrPlace place = placeModel.getSrPlace();
        if (place == null) {
            Log.wtf("Null Place when checking in.");
        } else {
            // Create Checkin
            final SrCheckin checkin = new SrCheckin();
            checkin.setPlace(place);
            checkin.setLatitude(lat);
            checkin.setLongitude(lon);
            checkin.setTimespan(WHENEVER_TIMESPAN);

            // Check for a photo
            if (photoUri != null) {
                checkin.setImage(ImageEncoderUtil.encodeUriToByteArray(context, photoUri));
            }
            // Check for a note
            if (!TextUtils.isEmpty(noteText)) {
                checkin.setNote(noteText);
            }

            // If either coordinate is null, both are replaced by the place's; for example, lat
            // 40.1 with lon null sends the place's latitude and longitude.
            if (lat == null || lon == null) {
                checkin.setLatitude(place.getLatitude());
                checkin.setLongitude(place.getLongitude());
            }

            place.getLatitude();
            place.getLongitude();

            // Add selected networks to checkin
            for (SocialNetworkType networkType : selectedNetworks) {
                // Each selected network sets its own flag. A duplicate sets the flag again, and
                // other network types are ignored.
                switch (networkType) {
                    case FACEBOOK:
                        checkin.setCheckinOnFacebook(true);
                        break;
                    case TWITTER:
                        checkin.setCheckinOnTwitter(true);
                        break;
                    case FOURSQUARE:
                        checkin.setCheckinOnFoursquare(true);
                        break;
                    case GOOGLE:
                        checkin.setCheckinOnGooglePlus(true);
                        break;
                    case LINKEDIN:
                        checkin.setCheckinOnLinkedIn(true);
                        break;
                    default:
                        break;
                }
            }

            // Submit the request.
            final AddCheckinRequest request = new AddCheckinRequest(loginManager.getConfig(), checkin);
            messageProcessor.processMessage(request);

            // Runs only after the request returned without throwing, so a failed check-in leaves
            // local data unchanged.
            updateLocalCheckedInPlace(place);
        }
    }

    /**
     * The server request goes first; if it throws, the current user keeps its check-in place
     * locally. On success the place is cleared and saved at once. The slower count and user
     * refresh then runs on a background thread, where RunnableCatcher logs any failure.
     */
    public void processCheckout() throws SrMessageProcessingException {
        final RemoveCheckinRequest request = new RemoveCheckinRequest(loginManager.getConfig());
        messageProcessor.processMessage(request);

        userManager.getCurrentUser().getSrUser().setCheckinPlace(null);
        userManager.getCurrentUser().save(getDaoMaster().newSession());
        
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override
            protected void runAndThrow() throws Exception {
                updateLocalCheckedInPlace(null);
            }
        });
    }

    /**
     * Syncs all connection counts first, then refreshes the current user and category values in a
     * new session stamped with the current time.
     */
    public void updateLocalCheckedInPlace(final SrPlace place) throws SrMessageProcessingException {
        final DaoSession session = daoMaster.newSession();
        final long updateTimestamp = System.currentTimeMillis();
        countManager.syncAllConnections();
        userManager.updateCurrentUserAndCategoryValues(session, updateTimestamp);
    }

    @Override
    protected AndroidLogger log() {
        return Log;
    }
}
