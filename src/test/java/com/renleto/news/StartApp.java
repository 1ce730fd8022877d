package com.renleto.news;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): launches MainActivity under Robolectric against the news API
 * stand-in and prints what the main screen shows. Surefire's default includes leave it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppHarness {

	@Test
	public void start() throws Exception {
		// The host's own tracing of every broadcast goes to stderr; the screen goes to stdout.
		System.setErr(new java.io.PrintStream(java.io.OutputStream.nullOutputStream()));
		MainActivity a = startMain();
		StringBuilder out = new StringBuilder("\n== " + a.getString(R.string.app_name) + " ==\nTabs:");
		for (int i = 0; i < a.getSupportActionBar().getTabCount(); i++) {
			out.append(" [").append(a.getSupportActionBar().getTabAt(i).getText()).append(']');
		}
		out.append('\n').append(text(a, R.id.main_headline)).append('\n');
		ListView list = (ListView) a.findViewById(R.id.article_list_view);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.append("  - ").append(row(list, i)).append('\n');
		}
		System.out.println(out);
	}
}
