/*
 * One purchase order record, holding its token, ids, state, times and payload.
 */
package com.renleto.butter.pojo;

import java.io.Serializable;

public class OrderItem implements Serializable {
	public long token = 0;
	public int purchaseState;
	public String orderId;
	public String packageName;
	public String productId;
	public long purchaseTime;
	public String purchaseToken;
	public String developerPayload;
	public String notificationId;
	public int appId;

	/**
	 * Two items are equal when orderId, packageName, productId, purchaseTime and purchaseToken
	 * match. Token, purchaseState, developerPayload, notificationId and appId are ignored, so two
	 * records that differ only in appId compare equal.
	 */
	@Override
	public boolean equals(final Object obj) {
		boolean equal = false;
		if (obj != null && obj instanceof OrderItem) {
			final OrderItem item = (OrderItem) obj;
			equal = 
					orderId.equals(item.orderId) &&
					packageName.equals(item.packageName) &&
					productId.equals(item.productId) &&
					purchaseTime == item.purchaseTime &&
					purchaseToken.equals(item.purchaseToken);
		}
		return equal;
	}
}
