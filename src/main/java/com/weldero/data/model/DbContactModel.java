/*
 * Converts an API contact into a contact row tagged with the update time and the search term that
 * found it, and wraps such rows as models.
 */
package com.weldero.data.model;

import com.weldero.api.v1.model.SrContact;
import com.weldero.data.dao.DbContactData;
import com.weldero.data.util.SrHash;

public class DbContactModel extends AbstractDbModel<DbContactData> {

    //==================================================================================
    // Public -- Static Accessors
    //==================================================================================

    public static Long calculateId(final String userId) {
        // Hashes the user id, but build does not use it: the row's first field is left null.
        return SrHash.get().hash(userId);
    }

    public static DbContactData build(final SrContact contact, final Long updateTimestamp, final String searchTerm) {

        final String firstName = contact.getFirstName();
        final String lastName = contact.getLastName();
        final String userId = contact.getUid();
        final String picture = contact.getPicture();
        final Integer socialNetworkType = contact.getSocialMediaType();
        // A null search term is stored as an empty string, so this column never holds null.
        final String searchText = searchTerm == null ?  "" : searchTerm;

        final DbContactData dbData = new DbContactData(
                null,
                null,
                updateTimestamp,
                searchText,
                firstName,
                lastName,
                userId,
                picture,
                socialNetworkType


        );
        // Only builds the row; the caller is responsible for storing it.
        return dbData;
    }

    public static DbContactModel from(final DbContactData data) {
        // No null check, unlike the from methods of the other models, so a null row still yields a
        // model.
        return new DbContactModel(data);
    }

    //==================================================================================
    // Protected Constructor
    //==================================================================================

    protected DbContactModel(final DbContactData data) {
        super(data);
    }

    //==================================================================================
    // SrModel
    //==================================================================================

    @Override
    public void reset() {

    }
}
