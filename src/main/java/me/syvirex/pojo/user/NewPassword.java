/*
 * Serializable holder for a token, a session id, a new password and a challenge string, all null
 * by default.
 */
package me.syvirex.pojo.user;

import java.io.Serializable;

public class NewPassword implements Serializable
{
    public User.Token token = null;
    public SessionId sessionid = null;
    public String newPassword = null;
    public String challenge = null;
}
