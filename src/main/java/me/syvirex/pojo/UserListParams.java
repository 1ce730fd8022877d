/*
 * Pairs a user token with a named string list; the constructor creates both, so neither starts
 * null.
 */
package me.syvirex.pojo;

import me.syvirex.pojo.user.User;

public class UserListParams {
	public User.Token token;
	public UserStringList strings;
	
	public UserListParams()
	{
		token = new User.Token();
		strings = new UserStringList();
	}
}
