/*
 * Builds a cancelable subscription dialog from the purchase_dialog layout and sends clicks on both
 * the monthly and yearly buttons to one OnPurchaseClickListener holding the given billing object.
 */
package com.renleto.news;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;

import com.renleto.iap.IAP;

public class PurchaseDialog extends Dialog {

	protected IAP iap;
	private Button monthBtn;
	private Button yearBtn;

	public PurchaseDialog(Context context, IAP _iap) {
		super(context);
		iap = _iap;
		// The content view must be set first so findViewById below can find the buttons.
		setContentView(R.layout.purchase_dialog);
		setTitle("renleTo Subscriptions");
		setCancelable(true);
		setCanceledOnTouchOutside(true);

		monthBtn = (Button)findViewById(R.id.PurchaseMonthlySubscriptionButton);
		yearBtn = (Button)findViewById(R.id.PurchaseYearlySubscriptionButton);

		OnPurchaseClickListener listener = new OnPurchaseClickListener(iap);

		monthBtn.setOnClickListener(listener);
		yearBtn.setOnClickListener(listener);
	}
}
