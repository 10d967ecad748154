/*
 * Fetches the user's contacts from the server with a search filter and mirrors them into the local
 * contact table. processSearchContacts calls searchContacts. When results come back, it clears the
 * table and inserts the new rows, each tagged with the current time and the search text. In every
 * case it then notifies the CONTACTS content URI so observers reload. The class carries no
 * singleton annotation, so each injection builds a new instance.
 */
package com.weldero.data.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.weldero.api.v1.config.SrMessageProcessor;
import com.weldero.api.v1.exceptions.SrMessageProcessingException;
import com.weldero.api.v1.model.SrContact;
import com.weldero.api.v1.model.UserContactsList;
import com.weldero.api.v1.request.user.GetUserContactsRequest;
import com.weldero.api.v1.response.user.GetUserContactsResponse;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbContactDao;
import com.weldero.data.dao.DbContactData;
import com.weldero.data.model.DbContactModel;
import com.weldero.data.query.SrResource;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SrContactsManager extends AbstractSrManager {
    //~ Constructors -----------------------------------------------------------

    @Inject  public SrContactsManager(final Context context, final DaoMaster daoMaster, final Gson gson, final SrMessageProcessor messageProcessor,
                                      final SrLoginManager loginManager) {
        super(context, daoMaster, gson, messageProcessor, loginManager);
    }

    private static final AndroidLogger Log = AndroidLogger.get(SrContactsManager.class);

    //~ Methods ----------------------------------------------------------------

    @Override protected AndroidLogger log() {
        return Log;
    }

    public void processSearchContacts(String search) throws SrMessageProcessingException {
        final List<SrContact> contacts = searchContacts(search);
        // An empty result leaves the existing local rows in place but still sends the change
        // notification.
        if (contacts.isEmpty()) {
            notifyContactsChanged(this.context);
        } else {
            // The delete and the insert below each open their own DAO session, so they are two
            // separate steps.
            deleteAllContacts();
            insertContacts(contacts, System.currentTimeMillis(), search);
            notifyContactsChanged(this.context);
        }

    }

    public List<SrContact> searchContacts(String search) throws SrMessageProcessingException {
        // A null search is sent as an empty string.
        if (search == null) search = "";

        final GetUserContactsRequest request = new GetUserContactsRequest(this.getLoginManager().getConfig());
        request.setSearch(search);
        // At most 5000 contacts are requested per search.
        request.setLimit(5000);

        final GetUserContactsResponse response = this.getMessageProcessor().processMessage(request);
        // The response results must be a UserContactsList, or this cast fails.
        final UserContactsList contactsList = (UserContactsList) response.getResults();
        return contactsList.getContactList();
    }

    public void insertContacts(List<SrContact> contacts, Long updated, String filter) {

        final List<DbContactData> insertList = new ArrayList<DbContactData>();
        for (SrContact c : contacts) {
            // Every row gets the same timestamp and filter; a search for "ann" at time t gives
            // rows tagged "ann" and t.
            final DbContactData cData = DbContactModel.build(c, updated, filter);
            insertList.add(cData);
        }

        // Create contact entries
        final DbContactDao dao = daoMaster.newSession().getDbContactDao();
        // insertInTx writes the whole list in one transaction.
        dao.insertInTx(insertList);
    }

    public void deleteAllContacts() {
        final DbContactDao dao = daoMaster.newSession().getDbContactDao();
        // Removes every contact row, whatever filter it was stored under.
        dao.deleteAll();
    }

    public void notifyContactsChanged(Context context) {
        // Passing null means no particular observer is excluded from the notification.
        context.getContentResolver().notifyChange(SrResource.CONTACTS.getUri(), null);
    }
}
