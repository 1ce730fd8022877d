package com.renleto.news;

import android.view.View;

import com.renleto.iap.IAP;

/**
 * Sends a click on either purchase button to the matching IAP purchase.
 */
public class OnPurchaseClickListener implements View.OnClickListener {

	private final IAP iap;

	public OnPurchaseClickListener(IAP iap) {
		this.iap = iap;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.PurchaseMonthlySubscriptionButton) {
			iap.requestPurchase(IAP.PurchaseType.Monthly);
		} else if (v.getId() == R.id.PurchaseYearlySubscriptionButton) {
			iap.requestPurchase(IAP.PurchaseType.Yearly);
		}
	}
}
