/*
 * Request for one article: login token, article id and an optional highlight query, null by
 * default.
 */
package me.syvirex.pojo;

import java.io.Serializable;

import me.syvirex.pojo.user.User;

public class GetArticleParams implements Serializable {
	public User.Token token = new User.Token();
	public int id = 0;
	public String highlight_query = null;
}
