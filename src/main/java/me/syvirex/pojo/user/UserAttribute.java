/*
 * Serializable record of one tagged string value with an id and a java.sql.Date modification
 * stamp, all unset by default.
 */
package me.syvirex.pojo.user;

import java.io.Serializable;
import java.sql.Date;

public class UserAttribute implements Serializable
{
    private static final long serialVersionUID = -2331513649637593050L;

    public int id = 0;
    public String tag = null;
    public String value = null;
    public Date modified = null;
}
