/*
 * Thin serializable wrapper around one SimpleDateFormat that formats dates and parses strings
 * without checked exceptions.
 */
package me.syvirex.pojo.util;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class SharedDateFormat implements Serializable
{
    private SimpleDateFormat sdf;

    public SharedDateFormat(){
        sdf = new SimpleDateFormat();
    }
    /**
     * Only this constructor sets the US Eastern zone with daylight saving; the no-argument one
     * keeps the default pattern and the JVM's zone.
     */
    public SharedDateFormat( String data ){
        sdf = new SimpleDateFormat( data );
        sdf.setTimeZone( TimeZone.getTimeZone("EST5EDT"));
    }

    public String format( Date data ){return sdf.format(data);}
    /**
     * Returns null when the text fails to parse, so callers must check for null.
     */
    public Date parse( String data ){
        Date date = null;
        try{ date = sdf.parse(data);}
        catch(ParseException e){};
        return  date;
    }
}
