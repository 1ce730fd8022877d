/*
 * Fills a subscription purchase panel with monthly and yearly prices from the in-app billing
 * object, enabling both purchase buttons only when both prices are known. After inflation it adds
 * a red notice to the PurchaseDialogContent child. init reruns on inflation and on every
 * visibility change, so prices appear once billing has them.
 */
package com.renleto.news;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renleto.iap.IAP;
import com.renleto.iap.Sku;

public class PurchaseContentLayout extends LinearLayout{

	/**
	 * Notice shown when pricing is missing; created only once, so repeated inflation callbacks add
	 * no duplicate.
	 */
	private TextView unsupported = null;
	
	public PurchaseContentLayout(Context context) {
		super(context);
	}
	
	public PurchaseContentLayout(Context context, AttributeSet attrs) {	
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {	
		super.onFinishInflate();
		
		if(unsupported == null)
		{
			unsupported = new TextView(getContext());
			unsupported.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			unsupported.setText("Subscription pricing is not currently available.\nPlease check that you are logged into Google Play.");
			unsupported.setPadding(0, 10, 0, 10);
			unsupported.setTextColor(Color.RED);
			
			((ViewGroup)findViewById(R.id.PurchaseDialogContent)).addView(unsupported);
		}

		init();		
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {	
		super.onVisibilityChanged(changedView, visibility);
		
		// Re-reading prices here updates the panel when it is shown again after billing data
		// arrives.
		init();		
	}
	
	/**
	 * Does nothing if the main activity or its billing object is missing. If either price is null,
	 * both buttons are disabled and the notice is shown. For example, a known monthly price with a
	 * missing yearly price still disables the monthly button.
	 */
	private void init()
	{
		MainActivity ma = MainActivity.getInstance();
		if(ma != null)
		{
			IAP iap = ma.getIAP();
			
			if(iap != null)
			{		
				Sku monthlyDetails = iap.getPricingDetails(IAP.PurchaseType.Monthly);
				Sku yearlyDetails = iap.getPricingDetails(IAP.PurchaseType.Yearly);

				TextView yearly = (TextView)findViewById(R.id.yearlySubscriptionHeadline);
				TextView mnth = (TextView)findViewById(R.id.monthlySubscriptionHeadline);
				
				Button yearlyBtn = (Button)findViewById(R.id.PurchaseYearlySubscriptionButton);
				Button mnthBtn = (Button)findViewById(R.id.PurchaseMonthlySubscriptionButton);
				
				if(monthlyDetails.price != null && yearlyDetails.price != null)
				{
					// Each price string from billing is appended to its label as returned.
					if(mnth != null) mnth.setText("Monthly Subscription: " + monthlyDetails.price);
					if(yearly != null) yearly.setText("Yearly Subscription: " + yearlyDetails.price);
					
					if(yearlyBtn != null) yearlyBtn.setEnabled(true);
					if(mnthBtn != null) mnthBtn.setEnabled(true);
					
					unsupported.setVisibility(View.GONE);
				}
				else
				{
					renleToActivity.log(this, "ERROR: PRICING DETAILS ARE NULL!!!");
					
					unsupported.setVisibility(View.VISIBLE);
					
					if(mnth != null) mnth.setText("Monthly Subscription");
					if(yearly != null) yearly.setText("Yearly Subscription");
					
					if(yearlyBtn != null) yearlyBtn.setEnabled(false);
					if(mnthBtn != null) mnthBtn.setEnabled(false);
				}
			}
		}
	}
}
