/*
 * Pairs an SrConnection with a flag that says whether it should be added to the wizard. The public
 * constructor wraps an existing connection and leaves the flag false. createFromCountAndCategory
 * builds a fresh SrConnection from a CountItem's id, label and pinned flag plus the given section
 * and category ids, then wraps it and sets the flag. ConnectionType names the three groups the
 * radar view keys its map by, each with display text.
 */
package com.weldero.app.wizard.view;

import com.weldero.api.v2.model.connection.CountItem;
import com.weldero.api.v2.model.connection.SrConnection;

public class WizardConnection {

    //==================================================================================================================
    // MODEL
    //==================================================================================================================
    public enum ConnectionType {
        /**
         * Declaration order matters: the radar view lays out groups in values() order, so
         * employers come first, then schools, then interests.
         */
        EMPLOYER("Employers"),
        SCHOOLS("Schools"),
        INTERESTS("Interests");

        public String label;
        ConnectionType(String label) { this.label = label; }
    }

    //==================================================================================================================
    // MEMBERS
    //==================================================================================================================

    private SrConnection mConnection;
    /**
     * Starts false. Only the factory or the setter turns it on.
     */
    private boolean mAddToWizard = false;


    //==================================================================================================================
    // CONSTRUCTOR
    //==================================================================================================================

    public static WizardConnection createFromCountAndCategory(CountItem countItem, String sectionId, String categoryId,
                                                              boolean addToWizard) {

        // A new SrConnection is built on every call. countItem must not be null, since its getters
        // are called directly.
        SrConnection conn = new SrConnection();
        conn.setId(countItem.getConnectionId());
        conn.setCategoryId(categoryId);
        conn.setSectionId(sectionId);
        conn.setLabel(countItem.getLabel());
        conn.setIsPinned(countItem.getIsPinned());

        WizardConnection wizConn = new WizardConnection(conn);
        wizConn.setAddToWizard(addToWizard);

        return wizConn;
    }

    public WizardConnection(SrConnection conn) {
        // Keeps the given reference itself, so later changes to conn show through getConnection.
        mConnection = conn;
    }


    //==================================================================================================================
    // GETTTERS AND SETTERS
    //==================================================================================================================
    public boolean isAddToWizard() { return mAddToWizard; }

    public void setAddToWizard(boolean addToWizard) { this.mAddToWizard = addToWizard; }

    public SrConnection getConnection() {
        return mConnection;
    }
}
