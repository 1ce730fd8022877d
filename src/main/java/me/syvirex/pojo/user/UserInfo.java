/*
 * Serializable bag of account details: id, email and password, name, request origin (ip, user
 * agent and referer), created and modified timestamps, entitlements, notification status, and
 * student and verified-email flags.
 */
package me.syvirex.pojo.user;

import java.io.Serializable;
import java.util.List;

import me.syvirex.pojo.Entitlement;
import me.syvirex.pojo.Notifications;
import me.syvirex.pojo.NrxTimestamp;
import me.syvirex.pojo.PersonName;

public class UserInfo implements Serializable
{
    public int uid;
    public String email = null;
    public String password = null;
	public PersonName name = null;
	public String ip = null;
    public String useragent;
    public String referer;
    /**
     * Each instance gets its own fresh timestamps, while the other object fields start null or
     * unset.
     */
    public NrxTimestamp created = new NrxTimestamp();
    public NrxTimestamp modified = new NrxTimestamp();
	public List<Entitlement> entitlements = null;
    public Notifications.NotificationStatus notifications = null;
    public boolean isStudent = false;
	public boolean verifiedEmail = false;
}
