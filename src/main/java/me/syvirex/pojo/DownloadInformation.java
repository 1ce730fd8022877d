package me.syvirex.pojo;

import java.io.Serializable;

import me.syvirex.pojo.user.User;

/**
 * A simplified download material description for a publication
 * 
 * 
 */
public class DownloadInformation implements Serializable {
	/**
	 * A new request starts with a fresh token; url and key start null.
	 */
	public User.Token token = new User.Token();
	public String url;
	public String key;
}
