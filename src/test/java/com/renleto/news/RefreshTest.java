/*
 * Checks how the stored lists expire across restarts. After a first start, the saved "expires"
 * preference must lie between one hour and 126 minutes ahead. A second start with no active
 * network still shows Today's three articles and seven weekly ones. With the network back, each
 * case stores an "expires" value and starts the screen again. The value must stay unchanged when
 * it is still ahead and within a day, and be rewritten into the same window when it is past or
 * more than a day away.
 */
package com.renleto.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RefreshTest extends AppHarness {

	@Test
	public void storedListsShowOnNextStartAndReloadWhenExpired() throws Exception {
		MainActivity a = startMain();
		main.pause().stop().destroy();
		main = null;
		Context app = RuntimeEnvironment.getApplication();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		long expires = prefs.getLong("expires", 0);
		long now = System.currentTimeMillis();
		assertTrue(expires > now + 60 * 60000 && expires < now + 126 * 60000);

		// A second start with no network shows the stored lists.
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		DataStore.init();
		main = Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals("Showing 3 Articles for Today", text(main.get(), R.id.main_headline));
		assertEquals(7, DataStore.getWeeklyArticles().size());
		main.pause().stop().destroy();

		// Unexpired data stays; expired data, or an expiry over a day away, is asked for again.
		shadowOf(cm).setActiveNetworkInfo(network);
		// Each case is {expires value to store, 1 if a reload is expected}. Thirty minutes ahead
		// stays as it is, while 0 (long past) and two days ahead are replaced.
		long[][] cases = { { now + 30 * 60000, 0 }, { 0, 1 }, { now + 2 * 24 * 60 * 60000L, 1 } };
		for (long[] c : cases) {
			prefs.edit().putLong("expires", c[0]).commit();
			main = Robolectric.buildActivity(MainActivity.class).setup();
			// An unchanged value gives nothing to wait for, so the test simply waits about one
			// second of wall time through idleUntil before it reads the preference.
			long settled = System.currentTimeMillis() + 1000;
			idleUntil(() -> System.currentTimeMillis() > settled);
			long after = prefs.getLong("expires", 0);
			assertEquals(c[1] == 1, after != c[0]);
			if (c[1] == 1) assertTrue(after > now + 60 * 60000 && after < now + 126 * 60000);
			main.pause().stop().destroy();
		}
		main = null;
	}
}
