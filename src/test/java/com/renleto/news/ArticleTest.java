package com.renleto.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.renleto.iap.SubscriptionStatus;

import java.time.Duration;

import me.syvirex.pojo.ArticleMetadata;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest extends AppHarness {

	/** No network: a dialog and no screen; with network: the snippet of 102, its notice and the purchase panel. */
	@Test
	public void tapOpensArticleOrSaysNetworkUnavailable() throws Exception {
		MainActivity a = startMain();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		tap(a, 1);
		assertEquals("Network Unavailable", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertNull(shadowOf(a).getNextStartedActivity());

		shadowOf(cm).setActiveNetworkInfo(net);
		ViewArticleActivity v = openArticle(a, 1);
		WebView web = (WebView) v.findViewById(R.id.articleAbstractWebView);
		assertEquals("<h1>Patent Describes Battery Cell That Charges in Ten Minutes</h1>"
				+ "A newly published patent application describes a lithium battery cell designed to reach full charge in about ten minutes. ",
				shadowOf(web).getLastLoadDataWithBaseURL().data);
		View notice = v.getWindow().getDecorView().findViewWithTag("snippet_notice");
		assertEquals(View.VISIBLE, notice.getVisibility());
		assertEquals(View.VISIBLE, v.findViewById(R.id.PurchaseDialogContent).getVisibility());
	}

	/** An id the service lacks: "Article Not Available"; OK closes the screen and the feeds refresh 1 s later. */
	@Test
	public void unknownArticleSaysNotAvailableAndCloses() throws Exception {
		startMain();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).clearBroadcastIntents();
		ArticleMetadata m = new ArticleMetadata();
		m.articleid = 999;
		ViewArticleActivity v = Robolectric.buildActivity(ViewArticleActivity.class,
				new Intent(app, ViewArticleActivity.class).putExtra("articleMetadata", m)).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "Article Not Available".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
		assertTrue(v.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		idleUntil(() -> sent(Intents.INTENT.LatestNewsLoaded));
		assertTrue(sent(Intents.INTENT.RefreshNewsFeeds));
	}

	/** Share offers a chooser whose text is the title and the share key. */
	@Test
	public void shareSendsTitleAndShareKey() throws Exception {
		ViewArticleActivity v = openArticle(startMain(), 0);
		shadowOf(v).clickMenuItem(R.id.ic_action_share_item);
		Intent chooser = shadowOf(v).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("County Health Department Opens Walk-In Vaccine Clinics\nA2t", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	/** Before the article has come, Share and a premium "+" do nothing. */
	@Test
	public void shareAndSaveWaitForTheArticle() throws Exception {
		MainActivity a = startMain();
		tap(a, 0);
		ViewArticleActivity v = Robolectric.buildActivity(ViewArticleActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		DataStore.setSubscriptionStatus(SubscriptionStatus.Premium);
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(v).clickMenuItem(R.id.ic_action_share_item);
		shadowOf(v).clickMenuItem(R.id.ic_action_plus_item);
		assertNull(shadowOf(v).getNextStartedActivity());
		assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
	}

	/** A premium reader of a snippet: a status change loads it again, and the hidden notice stays placed once. */
	@Test
	public void premiumSnippetLoadsAgainOnStatusChange() throws Exception {
		MainActivity a = startMain();
		DataStore.setSubscriptionStatus(SubscriptionStatus.Premium);
		ViewArticleActivity v = openArticle(a, 1);
		shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
		Intents.broadcast(v, Intents.INTENT.SubscriptionStatusChange);
		idleUntil(() -> sent(Intents.INTENT.ArticleLoaded));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, v.getWindow().getDecorView().findViewWithTag("snippet_notice").getVisibility());
		assertNull(v.findViewById(R.id.PurchaseDialogContent));
	}

	/** "+" asks a basic user to subscribe; a premium user saves once, is told so the second time, and can go to the list. */
	@Test
	public void plusSavesToReadingListForPremiumOnly() throws Exception {
		ViewArticleActivity v = openArticle(startMain(), 0);
		shadowOf(v).clickMenuItem(R.id.ic_action_plus_item);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Premium Feature", shadowOf(d).getTitle());
		press(d, DialogInterface.BUTTON_POSITIVE);
		assertTrue(ShadowDialog.getLatestDialog() instanceof PurchaseDialog);
		renleToDB db = new renleToDB(v);
		assertNull(db.getArticleById(101));

		DataStore.setSubscriptionStatus(SubscriptionStatus.Premium);
		shadowOf(v).clickMenuItem(R.id.ic_action_plus_item);
		assertEquals("Article Saved", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals("County Health Department Opens Walk-In Vaccine Clinics", db.getArticleById(101).title);
		db.close();
		shadowOf(v).clickMenuItem(R.id.ic_action_plus_item);
		d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("This article is already in your reading list.", shadowOf(d).getMessage());
		press(d, DialogInterface.BUTTON_POSITIVE);
		Intent list = shadowOf(v).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), list.getComponent().getClassName());
		assertEquals(2, list.getIntExtra("select_tab", -1));
		assertTrue(v.isFinishing());
	}

	/** Dialog buttons answer through a message on the main looper. */
	private static void press(AlertDialog d, int button) {
		d.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean sent(Intents.INTENT i) {
		String action = Intents.getIntentName(i);
		return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(b -> action.equals(b.getAction()));
	}
}
