/*
 * Tests the first start and Today's list. A fresh start has three tabs led by Today, a token,
 * Basic status, and three rows, the last two ending in "[premium]". The clone of Today's list is a
 * FileBackedListArticleMetadata whose subList works and which has no backing table. Destroying the
 * main activity leaves HomeTabFragment's static self field null. An ObjectResponsehandler given a
 * JSON array where a ListResponse is expected calls onFailure with the body's text.
 */
package com.renleto.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.ListView;

import com.renleto.api.ObjectResponsehandler;
import com.renleto.butter.pojo.resp.ListResponse;
import com.renleto.iap.SubscriptionStatus;

import java.lang.reflect.Field;
import java.util.List;

import me.syvirex.pojo.ArticleMetadata;

import org.json.JSONArray;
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

	/** A copy of Today's list gives a part of itself and has no file of its own. */
	@Test
	public void copiedListGivesSubListsAndNoBackingTable() throws Exception {
		startMain();
		FileBackedListArticleMetadata copy = (FileBackedListArticleMetadata) DataStore.getDailyArticlesClone();
		// subList(1, 3) takes the second and third entries. Its first entry is Today's second row,
		// whose title lacks the "[premium]" seen in the row text.
		List<ArticleMetadata> part = copy.subList(1, 3);
		assertEquals(2, part.size());
		assertEquals("Patent Describes Battery Cell That Charges in Ten Minutes", part.get(0).title);
		assertNull(copy.getBackingTable());
	}

	/** Closing the main screen lets its Today tab go. */
	@Test
	public void closedMainScreenKeepsNoTodayTab() throws Exception {
		startMain();
		main.pause().stop().destroy();
		main = null;
		// The field is static, so it is read with a null target, and it is reached through
		// reflection.
		Field self = HomeTabFragment.class.getDeclaredField("self");
		self.setAccessible(true);
		assertNull(self.get(null));
	}

	/** A list body that does not decode is a failure, never a null list. */
	@Test
	public void undecodableBodyIsAFailure() {
		String[] got = new String[1];
		new ObjectResponsehandler<ListResponse>(ListResponse.class) {
			@Override public void onSuccess(ListResponse t) { got[0] = "success " + t; }
			@Override public void onFailure(String body) { got[0] = "failure " + body; }
		}.onSuccess(200, null, new JSONArray());
		assertEquals("failure []", got[0]);
	}
}
