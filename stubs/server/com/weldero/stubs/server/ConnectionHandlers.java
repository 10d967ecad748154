// Stand-in for the app's backend API, which can't be had here: the user's connections (read,
// create, update, delete, alert and pin), kept in the state's connections.
package com.weldero.stubs.server;

import com.weldero.api.v2.model.EmptyModel;
import com.weldero.api.v2.model.category.SrCategoryValue;
import com.weldero.api.v2.model.connection.Range;
import com.weldero.api.v2.model.connection.SrConnection;

/** The handlers of v2/connections. */
final class ConnectionHandlers {

    private ConnectionHandlers() {
    }

    static SrConnection find(BackendState state, String id) {
        for (SrConnection connection : state.connections) {
            if (connection.getId().equals(id)) {
                return connection;
            }
        }
        return null;
    }

    /**
     * Gives the criteria that have no id (values the user typed) an id, and keeps them with the
     * state's values, so they can be found from now on.
     */
    private static void storeNewValues(BackendState state, SrConnection connection) {
        if (connection.getCategoryValues() == null) {
            return;
        }
        for (SrCategoryValue value : connection.getCategoryValues()) {
            if (value.getId() == null) {
                value.setId("new-" + (state.categoryValues.size() + 1));
                state.categoryValues.add(SrCategoryValue.build(value.getId(), value.getLabel(), value.getCategoryId(), null, null));
            }
        }
    }

    /** GET v2/connections/{id}/: the connection (SrConnection); 404 if the user has none by that id. */
    static final class Read implements Handler {
        @Override
        public Reply handle(Call call) {
            SrConnection connection = find(call.state, call.param("id"));
            return connection == null ? Reply.status(404) : Reply.v2(connection);
        }
    }

    /**
     * POST v2/connections/, body SrConnection with category values or a query (a saved search,
     * labelled with its query when it has no label): stores it under a new id, last in order;
     * answers it.
     */
    static final class Create implements Handler {
        @Override
        public Reply handle(Call call) {
            SrConnection connection = call.body(SrConnection.class);
            boolean hasValues = connection != null && connection.getCategoryValues() != null && !connection.getCategoryValues().isEmpty();
            if (connection == null || !hasValues && connection.getQuery() == null) {
                return Reply.status(400);
            }
            if (connection.getLabel() == null) {
                connection.setLabel(connection.getQuery());
            }
            int id = 0;
            int order = 0;
            for (SrConnection other : call.state.connections) {
                id = Math.max(id, Integer.parseInt(other.getId()));
                order = Math.max(order, other.getOrder() == null ? 0 : other.getOrder());
            }
            connection.setId(String.valueOf(id + 1));
            connection.setOrder(order + 1);
            storeNewValues(call.state, connection);
            call.state.connections.add(connection);
            return Reply.v2(connection);
        }
    }

    /** PUT v2/connections/{id}/, body SrConnection: replaces the connection's label, criteria, pin and alert. */
    static final class Update implements Handler {
        @Override
        public Reply handle(Call call) {
            SrConnection connection = find(call.state, call.param("id"));
            SrConnection update = call.body(SrConnection.class);
            if (connection == null) {
                return Reply.status(404);
            }
            if (update == null) {
                return Reply.status(400);
            }
            storeNewValues(call.state, update);
            connection.setLabel(update.getLabel());
            connection.setCategoryValues(update.getCategoryValues());
            connection.setIsPinned(update.getIsPinned());
            connection.setIsAlert(update.getIsAlert());
            connection.setAlertRange(update.getAlertRange());
            return Reply.v2(connection);
        }
    }

    /** DELETE v2/connections/{id}/: removes the connection. */
    static final class Delete implements Handler {
        @Override
        public Reply handle(Call call) {
            SrConnection connection = find(call.state, call.param("id"));
            if (connection == null) {
                return Reply.status(404);
            }
            call.state.connections.remove(connection);
            return Reply.v2(new EmptyModel());
        }
    }

    /** POST (body Range: meters) and DELETE v2/connections/{id}/alert/: turns its alert on or off. */
    static final class Alert implements Handler {
        @Override
        public Reply handle(Call call) {
            SrConnection connection = find(call.state, call.param("id"));
            if (connection == null) {
                return Reply.status(404);
            }
            boolean on = "POST".equals(call.method);
            connection.setIsAlert(on);
            if (on) {
                Range range = call.body(Range.class);
                connection.setAlertRange(range == null ? null : range.getMeters());
            }
            return Reply.v2(new EmptyModel());
        }
    }

    /** POST and DELETE v2/connections/{id}/pin/: pins it to the main screen or unpins it. */
    static final class Pin implements Handler {
        @Override
        public Reply handle(Call call) {
            SrConnection connection = find(call.state, call.param("id"));
            if (connection == null) {
                return Reply.status(404);
            }
            connection.setIsPinned("POST".equals(call.method));
            return Reply.v2(new EmptyModel());
        }
    }
}
