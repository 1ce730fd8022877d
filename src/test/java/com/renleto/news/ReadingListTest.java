/*
 * Drives the reading-list tab (tab index 2) through three states. Before any status is set, the
 * tab shows the purchase panel and hides the list. Once the status is Premium and nothing is
 * saved, the panel's first child says the list is empty. After an article row is inserted through
 * renleToDB, the list shows its title. Clicking that row starts ViewSavedArticleActivity, whose
 * web view is loaded with the title as an h1 heading followed by the saved HTML.
 */
package com.renleto.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.renleto.iap.SubscriptionStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadingListTest extends AppHarness {

	@Test
	public void readingListShowsPanelOrSavedArticles() throws Exception {
		MainActivity a = startMain();
		selectTab(2);
		ViewGroup panel = (ViewGroup) a.findViewById(R.id.PurchaseDialogContent);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.readingListView).getVisibility());

		DataStore.setSubscriptionStatus(SubscriptionStatus.Premium);
		// Tab 2 is reselected after each change (the status here, the saved row below) before its
		// contents are checked.
		selectTab(0);
		selectTab(2);
		panel = (ViewGroup) a.findViewById(R.id.PurchaseDialogContent);
		assertEquals("Your reading list is empty.", ((TextView) panel.getChildAt(0)).getText().toString());

		ContentValues vals = new ContentValues();
		vals.put("articleID", 101);
		vals.put("articleTitle", "Saved Title");
		vals.put("articleHTML", "<p>Saved text.</p>");
		vals.put("iconCode", "HL");
		assertTrue(new renleToDB(a).insertArticleValues(vals));
		selectTab(0);
		selectTab(2);
		ListView list = (ListView) a.findViewById(R.id.readingListView);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals("Saved Title", row(list, 0));

		// The id argument, 101, matches the saved articleID. The intent that the click starts is
		// then built into a real activity so that its web view can be checked.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 101);
		Intent open = shadowOf(a).getNextStartedActivity();
		assertEquals(ViewSavedArticleActivity.class.getName(), open.getComponent().getClassName());
		ViewSavedArticleActivity saved = Robolectric.buildActivity(ViewSavedArticleActivity.class, open).setup().get();
		WebView web = (WebView) saved.findViewById(R.id.articleAbstractWebView);
		assertEquals("<h1>Saved Title</h1><p>Saved text.</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
	}
}
