/*
 * Four view kinds, with a lookup that returns defVal instead of throwing when the name is null or
 * unknown.
 */
package me.syvirex.pojo;

import java.io.Serializable;

public enum ViewType implements Serializable {
	a,d,s,q;

	public static ViewType getValueOf(String str,ViewType defVal)
	{
		try
		{
			return valueOf(str);
		}
		catch(Exception ex)
		{
			return defVal;
		}
	}
}
