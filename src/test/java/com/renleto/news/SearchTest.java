package com.renleto.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.renleto.iap.SubscriptionStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppHarness {

	@Test
	public void searchIsPremiumAndListsMatches() throws Exception {
		MainActivity a = startMain();
		shadowOf(a).clickMenuItem(R.id.ic_action_search_item);
		assertEquals(View.VISIBLE, a.findViewById(R.id.search_bar_container).getVisibility());
		assertTrue(a.getSharedPreferences().getBoolean("show_search", false));

		((EditText) a.findViewById(R.id.search_text_input)).setText("vaccine");
		a.findViewById(R.id.searchSubmitButton).performClick();
		assertEquals("Premium Feature", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertNull(shadowOf(a).getNextStartedActivity());

		DataStore.setSubscriptionStatus(SubscriptionStatus.Premium);
		a.findViewById(R.id.searchSubmitButton).performClick();
		SearchActivity s = Robolectric.buildActivity(SearchActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		idleUntil(() -> text(s, R.id.main_headline).equals("2 Results for vaccine"));
		ListView list = (ListView) s.findViewById(R.id.article_list_view);
		assertEquals("County Health Department Opens Walk-In Vaccine Clinics", row(list, 0));

		Intent none = new Intent(a, SearchActivity.class).putExtra("terms", "zebra");
		Robolectric.buildActivity(SearchActivity.class, none).setup();
		idleUntil(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && "No Results Found".equals(shadowOf(d).getTitle());
		});
	}
}
