package me.syvirex.pojo;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A string set for one preference group; LinkedHashSet drops duplicates and keeps insertion order.
 */
public class UserStringSet implements Serializable
{
	public UserPreferences name;
	public Set<String> set;
	
	public UserStringSet()
	{
		set = new LinkedHashSet<String>();
	}
}
