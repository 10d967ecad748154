/*
 * Fills one SrConnection through chained setter calls and hands it back from build.
 */
package com.weldero.api.v2.model.connection;

import com.weldero.api.v2.model.category.SrCategoryValue;

import java.util.LinkedList;

public class ConnectionBuilder {

    /**
     * Created once per builder; build returns this same object, so calls made after build still
     * change the returned connection.
     */
    private final SrConnection connection;

    public ConnectionBuilder(){
        connection = new SrConnection();
    }

    public ConnectionBuilder label(final String label){
        connection.setLabel(label);
        return this;
    }

    public ConnectionBuilder pinned(final boolean isPinned){
        connection.setIsPinned(isPinned);
        return this;
    }

    /**
     * Starts the category value list on first use, since a fresh SrConnection has none; later
     * calls append in order.
     */
    public ConnectionBuilder addCategoryValue(final SrCategoryValue value){
        if (connection.getCategoryValues() == null){
            connection.setCategoryValues(new LinkedList<SrCategoryValue>());
        }
        connection.getCategoryValues().add(value);
        return this;
    }

    public ConnectionBuilder query(final String generalSearchText){
        connection.setQuery(generalSearchText);
        return this;
    }

    public ConnectionBuilder name(final String name) {
        connection.setName(name);
        return this;
    }

    public SrConnection build(){
        return connection;
    }
}
