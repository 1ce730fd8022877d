package me.syvirex.pojo;

import java.io.Serializable;

/**
 * Holds a class by its name
 */
public class Clazz implements Serializable {

	private String str_clazz;

	public String getClazz() {
		return str_clazz;
	}

	public void setClazz(Class<? extends UserStorableData> clazz) {
		// Only the name string is kept; a null clazz throws NullPointerException.
		this.str_clazz = clazz.getName();
	}
}
