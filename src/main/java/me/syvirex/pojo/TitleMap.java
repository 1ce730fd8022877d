/*
 * Maps integer keys to title strings.
 */
package me.syvirex.pojo;

import java.util.HashMap;
import java.util.Map;

public class TitleMap {
	
	public Map<Integer,String> map;
	
	public TitleMap() {
		map = new HashMap<Integer,String>();
	}

	/**
	 * The copy gets its own HashMap, so later puts on either map do not reach the other. Throws
	 * NullPointerException if other is null.
	 */
	public TitleMap(TitleMap other) {
		map = new HashMap<Integer,String>();
		map.putAll(other.map);
	}
}
