/*
 * Serializable holder for a session id and a User.Token; the no-argument constructor leaves both
 * fields null.
 */
package me.syvirex.pojo.user;

import java.io.Serializable;

public class LogoutParams implements Serializable
{
    public SessionId sessionId = null;
    public User.Token token = null;

    public LogoutParams()
    {
    }
    public LogoutParams( SessionId sessionid, User.Token token )
    {
        sessionId = sessionid; this.token = token;
    }
}
