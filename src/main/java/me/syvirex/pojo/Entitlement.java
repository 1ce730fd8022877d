/*
 * Plain public-field record of one entitlement: SKU, order and subscription identifiers, status,
 * and start, expiry and modification timestamps for a user.
 */
package me.syvirex.pojo;

import java.io.Serializable;

public class Entitlement implements Serializable {
	public int eid;
	public PubzSKU sku;
	public String order_id;
	public String item;
	public String subscription_id;
	public String description;
	public NrxTimestamp start;
	public NrxTimestamp expires;
	public NrxTimestamp modified;
	public String status;
	// User id
	public int uid;
	public int xmlid;
}
