/*
 * Builds the requests for the connections endpoints: listing, creating, reading, updating,
 * deleting and reordering connections, plus the alert and pin sub-resources of a single
 * connection. Each nested class fixes the HTTP verb, response type, resource id and an optional
 * Action in its constructor, and sets a body where the call sends one. The shared getRoute then
 * turns the resource id and Action into a path. Most subclasses that need an id call
 * requireResourceId right after construction.
 */
package com.weldero.api.v2.endpoint.connections;

import com.google.gson.annotations.SerializedName;
import com.weldero.api.v2.core.SrAuthConfig;
import com.weldero.api.v2.core.SrRequest;
import com.weldero.api.v2.core.impl.SrBaseRequest;
import com.weldero.api.v2.log.SrLogger;
import com.weldero.api.v2.log.SrLoggerFactory;
import com.weldero.api.v2.model.EmptyModel;
import com.weldero.api.v2.model.connection.Range;
import com.weldero.api.v2.model.connection.SrConnection;

import java.util.ArrayList;

/**
 * Wrapping request class for the connections related endpoints
 * @param <T> The type of response class expected for this request
 */
public class ConnectionsRequest<T>
    extends SrBaseRequest<T> {

    private static final SrLogger Log =
        SrLoggerFactory.get().buildLogger(ConnectionsRequest.class);

    /**
     * Selects the sub-resource appended after the id; null means the plain connection route.
     */
    private final Action action;

    public enum Action {
        ALERT,
        PIN
    }

    /**
     * Private, so instances are made only through the nested classes; access tokens are always
     * required.
     */
    private ConnectionsRequest(
        SrAuthConfig srConfig,
        SrRequest.Verb verb,
        Class<T> responseClazz,
        String connectionId,
        Action action
    ) {
        super(srConfig, verb, responseClazz, true, connectionId);
        this.action = action;
    }

    /**
     * Route examples: no action with a null or empty id gives v2/connections/; no action with id
     * 42 gives v2/connections/42/; ALERT with id 42 gives v2/connections/42/alert/; PIN with id 42
     * gives v2/connections/42/pin/.
     */
    @Override
    public String getRoute(String resourceId) {

        String route = null;

        if(action == null) {
            route = resourceId == null || resourceId.isEmpty() ?
                "v2/connections/" :
                String.format("v2/connections/%s/", resourceId);
        } else if(resourceId == null || resourceId.isEmpty()) {
            // An action without an id only logs here, so route stays null and null is returned,
            // because alert and pin paths have no form without an id.
            Log.wtf("Connection id required");
        } else {
            switch(action) {

                case ALERT:
                    route = String.format("v2/connections/%s/alert/", resourceId);
                    break;

                case PIN:
                    route = String.format("v2/connections/%s/pin/", resourceId);
                    break;

                // Both Action constants are handled above, so this branch is reached only if a
                // constant is added without a matching case.
                default:
                    Log.wtf("Unknown action: %s", action.toString());
                    break;
            }
        }

        return route;
    }


    /**
     * Extension class for fetching all of the existing connections.
     */
    public static class List
        extends ConnectionsRequest<ListResponse> {
        public List(SrAuthConfig srConfig) {
            super(srConfig, SrRequest.Verb.GET, ListResponse.class, null, null);
        }
    }

    /**
     * Wrapping class for the JSON list containing Connection
     * data
     */
    public static class ListResponse
        extends ArrayList<SrConnection> {
    }

    public static class Create
        extends ConnectionsRequest<SrConnection> {
        public Create(SrAuthConfig srConfig, SrConnection connection) {
            super(srConfig, SrRequest.Verb.POST, SrConnection.class, null, null);
            // Posts to v2/connections/ with the connection as the body and expects the created
            // SrConnection back.
            setBody(connection);
        }
    }

    public static class Read
        extends ConnectionsRequest<SrConnection> {
        public Read(SrAuthConfig srConfig, String connectionId) {
            super(srConfig, SrRequest.Verb.GET, SrConnection.class, connectionId, null);
            // Read, Update, Delete and the alert and pin requests call requireResourceId right
            // after super, because their routes include the id.
            requireResourceId();
        }
    }

    public static class Update
        extends ConnectionsRequest<SrConnection> {
        public Update(SrAuthConfig srConfig, SrConnection connection, String connectionId) {
            super(srConfig, SrRequest.Verb.PUT, SrConnection.class, connectionId, null);
            requireResourceId();
            setBody(connection);
        }
    }

    public static class Delete
        extends ConnectionsRequest<EmptyModel> {
        public Delete(SrAuthConfig srConfig, String connectionId) {
            super(srConfig, SrRequest.Verb.DELETE, EmptyModel.class, connectionId, null);
            requireResourceId();
        }
    }

    public static class CreateAlert
        extends ConnectionsRequest<EmptyModel> {
        public CreateAlert(SrAuthConfig srConfig, String connectionId, Range range) {
            super(srConfig, SrRequest.Verb.POST, EmptyModel.class, connectionId, Action.ALERT);
            requireResourceId();
            setBody(range);
        }
    }

    public static class UpdateAlert
        extends ConnectionsRequest<EmptyModel> {
        public UpdateAlert(SrAuthConfig srConfig, String connectionId, Range range) {
            super(srConfig, SrRequest.Verb.PUT, EmptyModel.class, connectionId, Action.ALERT);
            requireResourceId();
            setBody(range);
        }
    }

    public static class DeleteAlert
        extends ConnectionsRequest<EmptyModel> {
        public DeleteAlert(SrAuthConfig srConfig, String connectionId) {
            super(srConfig, SrRequest.Verb.DELETE, EmptyModel.class, connectionId, Action.ALERT);
            requireResourceId();
        }
    }

    public static class CreatePin
        extends ConnectionsRequest<EmptyModel> {
        public CreatePin(SrAuthConfig srConfig, String connectionId) {
            super(srConfig, SrRequest.Verb.POST, EmptyModel.class, connectionId, Action.PIN);
            requireResourceId();
        }
    }

    public static class DeletePin
        extends ConnectionsRequest<EmptyModel> {
        public DeletePin(SrAuthConfig srConfig, String connectionId) {
            super(srConfig, SrRequest.Verb.DELETE, EmptyModel.class, connectionId, Action.PIN);
            requireResourceId();
        }
    }

    public static class Reorder
        extends ConnectionsRequest<EmptyModel> {
        public Reorder(SrAuthConfig srConfig, java.util.List<String> connectionIds) {
            // Passes the literal id "reorder" with no action, so the route becomes
            // v2/connections/reorder/ and the body is the list of connection ids.
            super(srConfig, SrRequest.Verb.PUT, EmptyModel.class, "reorder", null);
            setBody(connectionIds);
        }
    }

    public static class UpdatePinAndAlert
        extends ConnectionsRequest<EmptyModel> {
        /**
         * Mind the argument order: pin comes before alert here, but the body constructor takes
         * alert first. So new UpdatePinAndAlert(cfg, "42", 1, 0) yields is_alert 0 and is_pinned
         * 1, sent to v2/connections/42/.
         */
        public UpdatePinAndAlert(SrAuthConfig srConfig, String connectionId, Integer pin, Integer alert) {
            // Unlike the other id-based requests this one does not call requireResourceId, so a
            // null id would route to v2/connections/.
            super(srConfig, SrRequest.Verb.PUT, EmptyModel.class, connectionId, null);
            UpdatePinAndAlertBody body =
                new UpdatePinAndAlertBody(alert, pin);
            setBody(body);
        }
    }

    public static class UpdatePinAndAlertBody {
        /**
         * Gson writes these fields under the snake_case keys; Integer rather than int lets either
         * field be null.
         */
        @SerializedName("is_alert")
        Integer isAlert;
        @SerializedName("is_pinned")
        Integer isPinned;

        public UpdatePinAndAlertBody(Integer isAlert, Integer isPinned) {
            this.isAlert = isAlert;
            this.isPinned = isPinned;
        }
    }
}
