package me.syvirex.pojo;

import java.io.Serializable;

/**
 * Marker type for serializable user data, with an empty nested implementation named Object.
 */
public interface UserStorableData extends Serializable {

	public static class Object implements UserStorableData
	{
		
	}
}
