/*
 * Pairs a user token with a named string map; the constructor creates both, so neither starts
 * null.
 */
package me.syvirex.pojo;

import me.syvirex.pojo.user.User;

public class UserMapParams {
	public User.Token token;
	public UserStringMap strings;
	
	public UserMapParams()
	{
		token = new User.Token();
		strings = new UserStringMap();
	}
}
