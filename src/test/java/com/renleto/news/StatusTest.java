/*
 * Checks that a change to Premium redraws the main list. A fresh start is Basic with one token,
 * and two of the drawn rows show the premium mark. After the status is set and the change is
 * broadcast, the test waits until no drawn row shows the mark, and the list still has three rows.
 */
package com.renleto.news;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.renleto.iap.SubscriptionStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusTest extends AppHarness {

	@Test
	public void premiumStatusRedrawsRowsWithoutMarks() throws Exception {
		MainActivity a = startMain();
		assertEquals(SubscriptionStatus.Basic, DataStore.getSubscriptionStatus());
		assertEquals(1, DataStore.getTokens().set.size());
		ListView list = (ListView) a.findViewById(R.id.article_list_view);
		assertEquals(2, visibleMarks(list));

		DataStore.setSubscriptionStatus(SubscriptionStatus.Premium);
		Intents.broadcast(a, Intents.INTENT.SubscriptionStatusChange);
		idleUntil(() -> visibleMarks(list) == 0);
		assertEquals(3, list.getChildCount());
	}

	/** Premium marks showing among the rows the list has drawn. */
	private static int visibleMarks(ListView list) {
		int marks = 0;
		// Only the rows the ListView has made child views for are counted, not every item in the
		// adapter.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (row.findViewById(R.id.PremiumArticleMark).getVisibility() == View.VISIBLE) marks++;
		}
		return marks;
	}
}
