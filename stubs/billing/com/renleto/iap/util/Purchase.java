/*
 * Part of the billing stand-in (see IabHelper): one owned item. The stand-in never makes one.
 */
package com.renleto.iap.util;

public class Purchase {
	private final String itemType;

	public Purchase(String itemType) {
		this.itemType = itemType;
	}

	public String getItemType() {
		return itemType;
	}
}
