package com.renleto.news;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.renleto.newsapi.NewsApiServer;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app as a fresh install against the news API stand-in on 127.0.0.1.
 */
public abstract class AppHarness {
	private static NewsApiServer server;
	protected ActivityController<MainActivity> main;

	@Before
	public void freshInstall() throws Exception {
		if (server == null && System.getProperty("butter.api.url") == null) {
			server = new NewsApiServer(0);
			System.setProperty("butter.api.url", server.getBaseUrl());
		}
		// DataStore keeps the storage folder of the first application in this process.
		File storage = DataStore.getListResponseJsonFile().getParentFile();
		FileUtils.deleteDirectory(storage);
		storage.mkdirs();
		RuntimeEnvironment.getApplication().onCreate();
	}

	@After
	public void closeMain() {
		if (main != null) main.pause().stop().destroy();
	}

	/** Starts MainActivity and waits until the Today list has come from the stand-in. */
	protected MainActivity startMain() throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup();
		idleUntil(() -> DataStore.getDailyArticles().size() > 0 && text(main.get(), R.id.main_headline).startsWith("Showing"));
		return main.get();
	}

	/** Taps row p of the Today list as a user would (through its ArticleListItemClickListener). */
	protected static void tap(MainActivity a, int p) {
		ListView list = (ListView) a.findViewById(R.id.article_list_view);
		list.performItemClick(null, p, list.getItemIdAtPosition(p));
	}

	/** Taps row p, starts the article screen it asks for, and waits until the article is in its WebView. */
	protected static ViewArticleActivity openArticle(MainActivity a, int p) throws Exception {
		tap(a, p);
		Intent started = shadowOf(a).getNextStartedActivity();
		if (started == null || !ViewArticleActivity.class.getName().equals(started.getComponent().getClassName())) fail("no article screen started: " + started);
		ViewArticleActivity v = Robolectric.buildActivity(ViewArticleActivity.class, started).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the request is posted 500 ms late
		WebView web = (WebView) v.findViewById(R.id.articleAbstractWebView);
		idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		return v;
	}

	/** Runs the main looper, its clock keeping pace with real time, until done or 20 s have passed. */
	protected static void idleUntil(Callable<Boolean> done) throws Exception {
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (done.call()) return;
		}
		fail("timed out");
	}

	/** Selects a tab of the main screen and waits until its list or panel is drawn. */
	protected void selectTab(int tab) {
		main.get().getSupportActionBar().setSelectedNavigationItem(tab);
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** A row of the list as the adapter draws it: its title, and " [premium]" when its premium mark shows. */
	protected static String row(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		String title = ((TextView) row.findViewById(R.id.ArticleListTextView)).getText().toString();
		return title + (row.findViewById(R.id.PremiumArticleMark).getVisibility() == View.VISIBLE ? " [premium]" : "");
	}
}
