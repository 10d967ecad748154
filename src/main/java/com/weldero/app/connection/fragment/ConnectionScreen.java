package com.weldero.app.connection.fragment;

import com.weldero.app.connection.activity.EditConnectionActivity;

/**
 * Interface for fragments in the EditConnection flow that allows them to access the
 * activity.
 */
public interface ConnectionScreen {
    /**
     * Implementations return getActivity() cast, so this holds only while attached.
     */
    EditConnectionActivity getEditConnectionActivity();
}
