/*
 * Serializable holder pairing a User.Token with a UserInfo; both stay null until set.
 */
package me.syvirex.pojo.user;

import java.io.Serializable;

public class LoginResult implements Serializable
{
	private static final long serialVersionUID = -466422929204957598L;
	public User.Token token = null;
	public UserInfo info = null;
}
