package com.renleto.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;

import com.renleto.iap.SubscriptionStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TodayTest extends AppHarness {

	@Test
	public void firstStartGetsTokenAndShowsToday() throws Exception {
		MainActivity a = startMain();
		assertEquals(3, a.getSupportActionBar().getTabCount());
		assertEquals("Today", a.getSupportActionBar().getTabAt(0).getText());
		assertFalse(DataStore.getTokens().set.isEmpty());
		assertEquals(SubscriptionStatus.Basic, DataStore.getSubscriptionStatus());
		assertEquals("Showing 3 Articles for Today", text(a, R.id.main_headline));
		ListView list = (ListView) a.findViewById(R.id.article_list_view);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("County Health Department Opens Walk-In Vaccine Clinics", row(list, 0));
		assertEquals("Patent Describes Battery Cell That Charges in Ten Minutes [premium]", row(list, 1));
		assertEquals("Coral Reefs Show Partial Recovery After Marine Heat Wave [premium]", row(list, 2));
	}
}
