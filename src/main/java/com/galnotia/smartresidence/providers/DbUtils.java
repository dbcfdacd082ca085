/*
 * Reads cursor columns into boxed values so that an SQL NULL comes back as Java null instead of 0
 * or false.
 */
package com.galnotia.smartresidence.providers;

import android.database.Cursor;

public class DbUtils
{
    public static Integer getInteger(Cursor cursor,int columnIndex)
    {
        Integer value=null;

        if(!cursor.isNull(columnIndex))
            value=cursor.getInt(columnIndex);

        return value;
    }
    public static Integer getIntegerFromText(Cursor cursor,int columnIndex)
    {
        Integer value=null;

        String v=cursor.getString(columnIndex);

        if(v!=null)
        {
            // Text that is not a decimal integer makes parseInt throw NumberFormatException.
            value=Integer.parseInt(v);
        }

        return value;
    }

    public static Boolean getBoolean(Cursor cursor,int columnIndex)
    {
        Boolean value=null;

        if(!cursor.isNull(columnIndex))
            value=cursor.getInt(columnIndex)>0;

        return value;
    }

}
