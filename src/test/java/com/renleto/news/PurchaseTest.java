package com.renleto.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renleto.iap.IAP;
import com.renleto.iap.Sku;
import com.renleto.iap.SubscriptionStatus;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The subscription panel, as the "Show Subscriptions" dialog shows it. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest extends AppHarness {

	@Test
	public void panelShowsPricesAndPurchaseLeavesUserBasic() throws Exception {
		MainActivity a = startMain();
		PurchaseDialog d = new PurchaseDialog(a, a.getIAP());
		d.show();
		assertEquals("Monthly Subscription: $2.99", text(d, R.id.monthlySubscriptionHeadline));
		assertEquals("Yearly Subscription: $29.99", text(d, R.id.yearlySubscriptionHeadline));
		assertEquals(View.GONE, notice(d).getVisibility());
		View month = d.findViewById(R.id.PurchaseMonthlySubscriptionButton), year = d.findViewById(R.id.PurchaseYearlySubscriptionButton);
		assertTrue(month.isEnabled() && year.isEnabled());

		month.performClick();
		year.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The billing stand-in is asked for each product and answers that nothing was bought.
		assertEquals(List.of("purchase of subscription_monthly is not available here", "purchase of subscription_yearly is not available here"),
				ShadowLog.getLogsForTag("IabHelper").stream().map(l -> l.msg).filter(m -> m.startsWith("purchase")).collect(Collectors.toList()));
		assertEquals(2, ShadowLog.getLogsForTag("onIabPurchaseFinished[result]: ").stream().filter(l -> l.msg.contains("Billing is not available.")).count());
		assertEquals(SubscriptionStatus.Basic, DataStore.getSubscriptionStatus());
	}

	@Test
	public void missingPriceShowsNoticeAndDisablesButtons() throws Exception {
		Map<IAP.PurchaseType, Sku> skus = DataStore.getDefaultSkuList();
		skus.get(IAP.PurchaseType.Monthly).price = null;
		DataStore.setDefaultSkuList(skus); // before the app's billing reads its products
		MainActivity a = startMain();
		PurchaseDialog d = new PurchaseDialog(a, a.getIAP());
		d.show();
		assertEquals(View.VISIBLE, notice(d).getVisibility());
		assertEquals("Monthly Subscription", text(d, R.id.monthlySubscriptionHeadline));
		assertFalse(d.findViewById(R.id.PurchaseMonthlySubscriptionButton).isEnabled());
		assertFalse(d.findViewById(R.id.PurchaseYearlySubscriptionButton).isEnabled());
	}

	private static String text(PurchaseDialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	/** The panel's red notice: its last child. */
	private static TextView notice(PurchaseDialog d) {
		ViewGroup panel = (ViewGroup) d.findViewById(R.id.PurchaseDialogContent);
		TextView t = (TextView) panel.getChildAt(panel.getChildCount() - 1);
		assertTrue(t.getText().toString().startsWith("Subscription pricing is not currently available."));
		return t;
	}
}
