/*
 * Maps app identities to fixed integer ids and converts back from an id or a constant name, using
 * Invalid (id 0) for anything it cannot match.
 */
package com.renleto.butter.pojo;

public enum IpaperAppId {
	Invalid(0),
	Health(1),
	Science(2),
	TechPatent(3),
	China(4),
	NewYork(5);
	
	private final int id;
	IpaperAppId(int id) { this.id = id; }
	public int getId() { return id; }
	/**
	 * Linear scan over the constants; an id with no match, such as 7, returns Invalid.
	 */
	public static IpaperAppId getValueOf(final int id) {
		IpaperAppId result = IpaperAppId.Invalid;
		for (final IpaperAppId v : IpaperAppId.values())
			if (v.id == id) {
				result = v;
				break;
			}
			
		return result;
	}
	
	/**
	 * valueOf is case-sensitive and throws on an unknown name or null; the empty catch turns that
	 * into Invalid, so "Health" maps to Health but "health" maps to Invalid.
	 */
	public static IpaperAppId getValueOf(final String name) {
		IpaperAppId id = IpaperAppId.Invalid;
		try {
			id = IpaperAppId.valueOf(name);
		} catch (final Exception e) { }
		
		return id;
	}
}
