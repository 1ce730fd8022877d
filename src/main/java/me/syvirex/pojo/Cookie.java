package me.syvirex.pojo;

import java.io.Serializable;

/**
 * A cookie's name and value
 */
public class Cookie implements Serializable {
	/**
	 * Both fields stay null until set.
	 */
	public String name = null;
	public String value = null;
}
