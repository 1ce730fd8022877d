/*
 * Exercises search from the main screen. The search menu item shows the search bar and stores
 * show_search as true. Submitting "vaccine" without Premium shows a "Premium Feature" dialog and
 * starts nothing. With Premium, the same submit starts SearchActivity, which settles on a headline
 * of two results led by the vaccine clinic article. A second SearchActivity, given the "terms"
 * extra "zebra", shows a "No Results Found" dialog. Last, the test counts this process's open
 * descriptors that point into the cache's SearchActivity path: some while the screens live, none
 * after both are destroyed.
 */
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

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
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
		ActivityController<SearchActivity> found = Robolectric.buildActivity(SearchActivity.class, shadowOf(a).getNextStartedActivity()).setup();
		SearchActivity s = found.get();
		idleUntil(() -> text(s, R.id.main_headline).equals("2 Results for vaccine"));
		ListView list = (ListView) s.findViewById(R.id.article_list_view);
		assertEquals("County Health Department Opens Walk-In Vaccine Clinics", row(list, 0));

		// An intent built by hand with the "terms" extra reaches SearchActivity directly, without
		// going through the main screen's submit button.
		Intent none = new Intent(a, SearchActivity.class).putExtra("terms", "zebra");
		ActivityController<SearchActivity> notFound = Robolectric.buildActivity(SearchActivity.class, none).setup();
		idleUntil(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && "No Results Found".equals(shadowOf(d).getTitle());
		});

		// The results' file is open while a results screen lives, and closed once both are gone.
		String file = s.getCacheDir() + "/SearchActivity";
		assertTrue(openFiles(file) > 0);
		found.pause().stop().destroy();
		notFound.pause().stop().destroy();
		assertEquals(0, openFiles(file));
	}

	/** This process's open files whose path starts with the given one. */
	private static long openFiles(String path) throws IOException {
		// Each entry under /proc/self/fd is a link to what that descriptor has open, so the count
		// works only on Linux. A descriptor that closes between the listing and the read throws,
		// and is counted as not open.
		try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
			return fds.filter(fd -> {
				try {
					return Files.readSymbolicLink(fd).toString().startsWith(path);
				} catch (IOException gone) {
					return false;
				}
			}).count();
		}
	}
}
