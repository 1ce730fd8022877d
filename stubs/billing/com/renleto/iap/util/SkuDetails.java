/*
 * Part of the billing stand-in (see IabHelper): a SKU's details, parsed from the store's JSON.
 */
package com.renleto.iap.util;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
	private final String json;
	private final String price;

	public SkuDetails(String jsonSkuDetails) throws JSONException {
		json = jsonSkuDetails;
		price = new JSONObject(json).optString("price");
	}

	public String getPrice() {
		return price;
	}
}
