package me.syvirex.pojo;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A string-to-string map for one preference group; LinkedHashMap keeps entries in insertion order,
 * and name starts as null.
 */
public class UserStringMap implements Serializable
{
	public UserPreferences name;
	public Map<String,String> map;
	
	public UserStringMap()
	{
		map = new LinkedHashMap<String,String>();
	}
}
