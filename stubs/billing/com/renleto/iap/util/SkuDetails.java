/*
 * Part of the billing stand-in (see IabHelper): a SKU's details, parsed from the store's JSON.
 */
package com.renleto.iap.util;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
	private final String price;

	public SkuDetails(String jsonSkuDetails) throws JSONException {
		price = new JSONObject(jsonSkuDetails).optString("price");
	}

	public String getPrice() {
		return price;
	}
}
