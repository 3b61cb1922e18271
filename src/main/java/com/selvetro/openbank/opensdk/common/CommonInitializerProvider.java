/*
 * Exposes a ContentProvider whose onCreate, insert, query, update and delete each pass the
 * provider itself, their arguments and a distinct integer to a static method of JniLib1735611755,
 * and return that method's result cast to the expected type. getType alone answers locally. The
 * class keeps no fields, so it holds no state between calls.
 */
package com.selvetro.openbank.opensdk.common;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class CommonInitializerProvider extends ContentProvider{
    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs)
    {
        return com.fort.andJni.JniLib1735611755.cI(this, uri, selection, selectionArgs, 425);
    }

    @Override
    public String getType(final Uri uri)
    {
        // A null MIME type is returned for every URI, without calling JniLib1735611755.
        return null;
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues contentvalues)
    {
        return (Uri)com.fort.andJni.JniLib1735611755.cL(this, uri, contentvalues, 426);
    }

    @Override
    public boolean onCreate()
    {
        // Android reads this boolean as whether the provider loaded, and the value comes straight
        // from cZ.
        return com.fort.andJni.JniLib1735611755.cZ(this, 427);
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder)
    {
        return (Cursor)com.fort.andJni.JniLib1735611755.cL(this, uri, projection, selection, selectionArgs, sortOrder, 428);
    }

    @Override
    public int update(final Uri uri, final ContentValues contentvalues, final String selection, final String[] selectionArgs)
    {
        return com.fort.andJni.JniLib1735611755.cI(this, uri, contentvalues, selection, selectionArgs, 429);
    }
}
