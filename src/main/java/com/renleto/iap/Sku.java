/*
 * Plain holder for one purchasable item's type, kind, id and price; null fields mean unset.
 */
package com.renleto.iap;

public class Sku {
	public String item_type = null;
	public IAP.PurchaseType type = null;
	public String sku = null;
	public String price = null;
}
