/*
 * Name-display choices, with a lenient parse that falls back instead of throwing.
 */
package me.syvirex.pojo.user;

import java.io.Serializable;

public enum UserPreference implements Serializable
{
    FullName,
    LastName,
    FirstName;

    /**
     * Returns def when data is null or is not an exact constant name; for example, "fullname"
     * gives def because valueOf is case-sensitive.
     */
    public static UserPreference getValueOf( String data, UserPreference def ){
        UserPreference pref = def;
        try{
            pref = UserPreference.valueOf( data );
        }
        catch( Exception e ){}
        return pref;
    }
    /**
     * Same lenient parse, with null as the fallback.
     */
    public static UserPreference getValueOf( String data ){
        return getValueOf( data, null );
    }
}
