package com.renleto.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ListTabsTest extends AppHarness {

	@Test
	public void thisWeekListsTheOtherDays() throws Exception {
		MainActivity a = startMain();
		selectTab(1);
		assertEquals("Showing 7 Articles for This Week", text(a, R.id.main_headline));
		ListView list = (ListView) a.findViewById(R.id.article_list_view);
		assertEquals(7, list.getAdapter().getCount());
		assertEquals("Regional Grocery Chain Reports Higher Quarterly Revenue [premium]", row(list, 0));

		// Coming back to the tab leaves one list receiver of each kind, not one more per visit.
		selectTab(0);
		selectTab(1);
		Intent loaded = new Intent(Intents.getIntentName(Intents.INTENT.LatestNewsLoaded));
		assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(loaded)
				.stream().filter(r -> r.getClass().getName().startsWith(PremiumTabFragment.class.getName())).count());
	}

	@Test
	public void selectCategoriesFiltersTheList() throws Exception {
		MainActivity a = startMain();
		ListView list = (ListView) a.findViewById(R.id.article_list_view);
		a.findViewById(R.id.article_sort_btn).performClick();
		Dialog dlg = ShadowDialog.getLatestDialog();
		ListView types = (ListView) dlg.findViewById(R.id.category_list_view);
		assertEquals(3, types.getCount());
		assertEquals("Patent", types.getItemAtPosition(0));
		types.setItemChecked(0, false);
		dlg.findViewById(R.id.setCategoriesButton).performClick();
		idleUntil(() -> list.getAdapter().getCount() == 2);
		assertTrue(!dlg.isShowing());
		assertEquals("Showing 2 of 3 Articles for Today", text(a, R.id.main_headline));

		// Set with nothing checked keeps the dialog open and changes nothing.
		a.findViewById(R.id.article_sort_btn).performClick();
		dlg = ShadowDialog.getLatestDialog();
		types = (ListView) dlg.findViewById(R.id.category_list_view);
		types.setItemChecked(1, false);
		types.setItemChecked(2, false);
		dlg.findViewById(R.id.setCategoriesButton).performClick();
		idleUntil(() -> true);
		assertTrue(dlg.isShowing());
		assertEquals(2, list.getAdapter().getCount());
	}
}
