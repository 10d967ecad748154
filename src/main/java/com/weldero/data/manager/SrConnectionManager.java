/*
 * Turns connection operations into ConnectionsRequest variants, each carrying the login manager's
 * config, and sends them through the shared message processor. Most write operations then resync
 * connection counts through CountsElementManager. postConnection runs that sync on a background
 * thread; the alert, pin and delete methods run it on the caller's thread after the server call
 * returns. unpin and delete remove the local count row and notify the COUNT resource before
 * contacting the server. If the server call throws, the follow-up sync does not run. AlertRange
 * maps each selectable alert distance to whole meters.
 */
package com.weldero.data.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.api.v2.core.exceptions.SrMessageProcessingException;
import com.weldero.api.v2.endpoint.connections.ConnectionsRequest;
import com.weldero.api.v2.model.EmptyModel;
import com.weldero.api.v2.model.connection.Range;
import com.weldero.api.v2.model.connection.SrConnection;
import com.weldero.app.core.BusStation;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.RunnableCatcher;
import com.weldero.app.util.ThreadUtil;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbCountElementDao;
import com.weldero.data.query.SrResource;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SrConnectionManager extends AbstractSrManager {
    //~ Enums ------------------------------------------------------------------

    public static enum AlertRange {
        /**
         * Each meters value is the label's distance in meters with the fraction dropped, for
         * example 100 ft = 30.48 m becomes 30 and 0.25 mile = 402.3 m becomes 402.
         */
        FT_100(30, "100 ft"),
        FT_250(76, "250 ft"),
        FT_500(152, "500 ft"),
        FT_1000(305, "1000 ft"),
        MI_0_25(402, "0.25 mile"),
        MI_0_5(805, "0.5 mile"),
        MI_1(1609, "1 mile"),
        MI_2_5(4020, "2.5 miles"),
        MI_5(8047, "5 miles"),
        MI_10(16093, "10 miles"),
        MI_25(40234, "25 miles"),
        MI_50(80467, "50 miles"),
        MI_100(160934, "100 miles");

        //~ Instance fields ----------------------------------------------------

        public final int meters;
        /**
         * label is display text only; createAlert sends only meters to the server.
         */
        public final String label;

        //~ Constructors -------------------------------------------------------

        private AlertRange(int meters, String label) {
            this.meters = meters;
            this.label = label;
        }
    }

    //~ Static fields/initializers ---------------------------------------------

    public static final AlertRange DEFAULT_ALERT_RANGE = AlertRange.MI_0_25;

    private static final AndroidLogger Log = AndroidLogger.get(SrConnectionManager.class);

    //~ Instance fields --------------------------------------------------------

    private final CountsElementManager countManager;

    //~ Constructors -----------------------------------------------------------

    @Inject public SrConnectionManager(final Context context, final DaoMaster daoMaster, final Gson gson, final SrMessageProcessor messageProcessor,
                                       final SrLoginManager loginManager, final CountsElementManager countManager) {
        super(context, daoMaster, gson, messageProcessor, loginManager);
        this.countManager = countManager;
    }

    //~ Methods ----------------------------------------------------------------

    @Override protected AndroidLogger log() {
        // Supplies this class's logger to the shared manager code.
        return Log;
    }

    public Bus getBus() {
        // Looks up the bus by its fixed name on every call instead of keeping a reference in a
        // field.
        return BusStation.bus("ConnectionEditBus");
    }

    public SrConnection readConnection(String id) throws SrMessageProcessingException {
        SrConnection con;
        // A null id sends no request; it logs the problem and returns null to the caller.
        if (id == null) {
            Log.wtf("Cannot read null connection id");
            con = null;
        } else {
            final ConnectionsRequest.Read request = new ConnectionsRequest.Read(this.getLoginManager().getConfig(), id);
            con = this.getMessageProcessor().processMessage(request);
        }
        return con;
    }

    public SrConnection postConnection(SrConnection connection) throws SrMessageProcessingException {
        SrConnection con;
        // A connection without an id is created; one with an id is updated under that same id. The
        // connection argument itself must not be null.
        if (connection.getId() == null) {
            final ConnectionsRequest.Create request = new ConnectionsRequest.Create(this.getLoginManager().getConfig(), connection);
            con = this.getMessageProcessor().processMessage(request);
        } else {
            final ConnectionsRequest.Update request = new ConnectionsRequest.Update(this.getLoginManager().getConfig(), connection, connection.getId());
            con = this.getMessageProcessor().processMessage(request);
        }

        // re-sync connection counts in the background
        ThreadUtil.bg(new RunnableCatcher(Log) {
            @Override protected void runAndThrow() throws Exception {
                countManager.syncAllConnections();
            }
        });

        return con;
    }

    public void createAlert(String id, AlertRange range) throws SrMessageProcessingException {
        final Range rangeModel = new Range();
        // With a null range the Range model is sent with no meters value set.
        if (range != null) {
            rangeModel.setMeters(range.meters);
        }

        final ConnectionsRequest.CreateAlert request = new ConnectionsRequest.CreateAlert(this.getLoginManager().getConfig(), id, rangeModel);
        // The empty response is not used; if processing throws, the count sync below is skipped.
        final EmptyModel nothing = this.getMessageProcessor().processMessage(request);

        // This sync runs on the caller's thread, so createAlert returns only after the counts have
        // been refreshed.
        countManager.syncAllConnections();
    }

    public void deleteAlert(String id) throws SrMessageProcessingException {
        final ConnectionsRequest.DeleteAlert request = new ConnectionsRequest.DeleteAlert(this.getLoginManager().getConfig(), id);
        final EmptyModel nothing = this.getMessageProcessor().processMessage(request);

        countManager.syncAllConnections();
    }

    public void pin(String id) throws SrMessageProcessingException {
        final ConnectionsRequest.CreatePin request = new ConnectionsRequest.CreatePin(this.getLoginManager().getConfig(), id);
        final EmptyModel nothing = this.getMessageProcessor().processMessage(request);

        countManager.syncAllConnections();
    }

    /**
     * rowId is the primary key of the local count row. The row is removed before the network call.
     */
    public void unpin(String id, Long rowId) throws SrMessageProcessingException {

        // locally delete count before the server call
        final DbCountElementDao dao = daoMaster.newSession().getDbCountElementDao();
        dao.deleteByKey(rowId);
        // Observers of the COUNT resource are told to refresh before the server call, so the
        // unpinned item disappears right away.
        notifyResourceUpdated(SrResource.COUNT);

        final ConnectionsRequest.DeletePin request = new ConnectionsRequest.DeletePin(this.getLoginManager().getConfig(), id);
        // If this throws, the local row is already deleted and the resync below does not run.
        final EmptyModel nothing = this.getMessageProcessor().processMessage(request);

        countManager.syncAllConnections();
    }

    /**
     * Follows the same local-first order as unpin but sends a Delete request instead of DeletePin.
     */
    public void delete(String id, Long rowId) throws SrMessageProcessingException {

        // locally delete count before the server call
        final DbCountElementDao dao = daoMaster.newSession().getDbCountElementDao();
        dao.deleteByKey(rowId);
        notifyResourceUpdated(SrResource.COUNT);

        final ConnectionsRequest.Delete request = new ConnectionsRequest.Delete(this.getLoginManager().getConfig(), id);
        final EmptyModel nothing = this.getMessageProcessor().processMessage(request);

        countManager.syncAllConnections();
    }

    public List<SrConnection> listConnections() throws SrMessageProcessingException {
        final ConnectionsRequest.List listRequest = new ConnectionsRequest.List(this.getLoginManager().getConfig());
        // The list is returned as the processor produced it; nothing is stored locally and no
        // count sync runs.
        final List<SrConnection> connections = this.getMessageProcessor().processMessage(listRequest);
        return connections;
    }

    public void updatePinAndAlert(final String id, boolean doesPin, boolean doesAlert) throws SrMessageProcessingException {
        // The request takes integers, so the booleans become 1 or 0; for example, doesPin true and
        // doesAlert false send 1 and 0.
        Integer isPin = doesPin ? 1 : 0;
        Integer isAlert = doesAlert ? 1 : 0;
        final ConnectionsRequest.UpdatePinAndAlert request = new ConnectionsRequest.UpdatePinAndAlert(this.getLoginManager().getConfig(), id, isPin, isAlert);
        // Unlike the other write methods, no count sync follows this update.
        getMessageProcessor().processMessage(request);
    }
}
