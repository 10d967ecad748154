/*
 * Android content provider for the authority "com.weldero.data". It maps each URI to an SrResource
 * and hands the work to that resource's SrQuery. query and delete go through SrQuery.doQuery,
 * while update drives the query helper's steps one by one. getType and insert handle no resource
 * and only log. A static UriMatcher and an index-to-resource lookup are built once when the class
 * loads.
 */
package com.weldero.data.query;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.SparseArray;

import com.weldero.app.core.SrApplication;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.SrAndroidRuntimeException;
import com.weldero.data.DataConstants;

import javax.inject.Inject;

public class SrContentProvider extends ContentProvider implements DataConstants {

    private static final AndroidLogger Log = AndroidLogger.get(SrContentProvider.class);
    
    private static final UriMatcher uriMatcher;
    private static final SparseArray<SrResource> intLookup;
    
    static {
        // A URI that matches nothing yields NO_MATCH's index. Each resource is registered under
        // its path and index.
        uriMatcher = new UriMatcher(SrResource.NO_MATCH.index);
        intLookup = new SparseArray<SrResource>(SrResource.values().length);
        for (SrResource r : SrResource.values()) {
            uriMatcher.addURI("com.weldero.data", r.path, r.index);
            // Two resources sharing an index would make lookups ambiguous, so class loading fails
            // instead.
            if (intLookup.get(r.index) != null) {
                throw new SrAndroidRuntimeException(String.format("Duplicate index: %d - %s - %s", 
                        r.index, r.toString(), intLookup.get(r.index).toString()));
            }
            intLookup.put(r.index, r);
        }
    }
    
    @Inject protected SQLiteOpenHelper mOpenHelper;
    
    private static SrResource match(Uri uri) {
        return intLookup.get(uriMatcher.match(uri));
    }
    
    @Override
    public boolean onCreate() {
        // The object graph fills mOpenHelper here, before any query reaches the provider.
        SrApplication.getObjectGraph(getContext()).inject(this);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SrResource resource = match(uri);

        Context context = getContext();
        SrQuery obj = SrQuery.doQuery(context, 
                new SrQuery.Data(resource, SrQuery.Type.QUERY, selectionArgs, uri, projection, selection, sortOrder));
        // A null SrQuery from doQuery becomes a null cursor for the caller.
        Cursor cursor = obj == null ? null : obj.getCursor();
        // Watched from here on: a remote update the query started may finish before the caller
        // sets its own notification uri, and its change must not be lost.
        if (cursor != null) {
            cursor.setNotificationUri(context.getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        SrResource resource = match(uri);
        
        // No resource has a case, so every call falls through to log a failure and return null.
        switch (resource) {
            default:
                break;
        }
        
        SrQuery.logFailure(Log, resource, "getType");
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SrResource resource = match(uri);
        
        // No resource has a case, so every insert is logged as a failure and returns null.
        switch (resource) {
            default:
                break;
        }
        
        SrQuery.logFailure(Log, resource, "insert");
        return null;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // ContentProvider's default calls insert once per row, and each of those calls returns
        // null here.
        return super.bulkInsert(uri, values);
    }
    
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SrResource resource = match(uri);
        
        Context context = getContext();
        SrQuery obj = SrQuery.doQuery(context, 
                new SrQuery.Data(resource, SrQuery.Type.DELETE, selectionArgs, uri, null, selection, null));
        // Integer.MIN_VALUE marks a delete for which doQuery gave back no SrQuery.
        return obj == null ? Integer.MIN_VALUE : obj.getStatusCode();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SrResource resource = match(uri);
        
        int statusCode;
        try {
            // These steps must run in this order. preProcess may rewrite the selection and args
            // that performUpdate then uses, as QueryUserRow does.
            SrQuery obj = resource.getQueryHelper(getContext());
            obj.initQuery(new SrQuery.Data(resource, SrQuery.Type.UPDATE, selectionArgs, uri, null, selection, null));
            obj.preProcess();
            obj.performUpdate(values);
            obj.postProcess();       
            statusCode = obj.getStatusCode();
        } catch (Exception e) {
            // Any exception from the steps above, including the one QueryUserRow throws for
            // unsupported types, is logged and reported as Integer.MIN_VALUE.
            SrQuery.logFailure(Log, resource, "setModel", e);
            statusCode = Integer.MIN_VALUE;
        }
        
        return statusCode;
    }

}
