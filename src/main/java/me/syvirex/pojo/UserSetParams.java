/*
 * Pairs a user token with a named string set; the constructor creates both, so neither starts
 * null.
 */
package me.syvirex.pojo;

import me.syvirex.pojo.user.User;

public class UserSetParams {
	public User.Token token;
	public UserStringSet strings;
	
	public UserSetParams()
	{
		token = new User.Token();
		strings = new UserStringSet();
	}
}
