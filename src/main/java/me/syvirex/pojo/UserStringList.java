package me.syvirex.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A string list for one preference group; name starts as null and the list starts empty.
 */
public class UserStringList implements Serializable
{
	public UserPreferences name;
	public List<String> list;

	public UserStringList()
	{
		list = new ArrayList<String>();
	}
}
