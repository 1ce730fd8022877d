/*
 * Four named subscription states with no behaviour of their own.
 */
package com.renleto.iap;

public enum SubscriptionStatus {
	Pending,
	Basic,
	Premium,
	Invalid;
}
