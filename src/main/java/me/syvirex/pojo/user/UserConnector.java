/*
 * Supplies JDBC connections and table names; makeConnection is marked GwtIncompatible so that GWT
 * client compilation leaves it out.
 */
package me.syvirex.pojo.user;

import com.google.gwt.core.shared.GwtIncompatible;

import java.sql.Connection;

public interface UserConnector
{
    @GwtIncompatible
    Connection makeConnection();
    void destroy();
    public String table();
    public String table( String tablePrefix );
}
