/*
 * Holds the editor read from "connections_editor". The field is declared as the raw abstract
 * SrCategoryEditor, so this class does not fix which concrete subclass it holds.
 */
package com.weldero.api.v2.model.category;

import com.google.gson.annotations.SerializedName;

public class SrCategoryModel {

    public SrCategoryModel() {
        super();
    }

    @SerializedName("connections_editor")
    protected SrCategoryEditor connectionEditor;

    public SrCategoryEditor getConnectionEditor() {
        return connectionEditor;
    }

    public void setConnectionEditor(SrCategoryEditor connectionEditor) {
        this.connectionEditor = connectionEditor;
    }
}
