/*
 * Shows one article given by the "articleMetadata" extra and offers share and save-to-reading-list
 * actions. Each onResume registers two receivers and schedules a delayed Api.getArticle. An
 * ArticleLoaded broadcast carrying an ArticleResponse renders the title and abstract in the
 * WebView and stores the response for share and save. It also adds a snippet notice for incomplete
 * articles and shows or hides the purchase panel by subscription status. A
 * SubscriptionStatusChange broadcast toggles that panel and notice and requests the article again.
 * Both receivers are unregistered in onPause, so broadcasts are handled only while resumed.
 */
package com.renleto.news;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.renleto.api.Api;
import com.renleto.butter.pojo.param.ArticleParams;
import com.renleto.butter.pojo.resp.ArticleResponse;
import com.renleto.iap.SubscriptionStatus;

import me.syvirex.pojo.ArticleMetadata;

public class ViewArticleActivity extends renleToActivity
{

   /**
    * Set once from the "articleMetadata" extra in onCreate; it supplies the id, title, date and
    * code used to request, show, share and save the article.
    */
   protected ArticleMetadata articleMetadata = null;

	private WebView articleTextView = null;
	private BroadcastReceiver statusChangeReceiver = null;
	/**
	 * Created in onCreate but attached to the layout only by the first load of an incomplete
	 * article.
	 */
	private TextView noticeView = null;
	private ArticleResponse articleData; // used to save data after its loaded for quick retrieval

	/**
	 * Final so that the same instance is registered in onResume and unregistered in onPause.
	 */
	final private BroadcastReceiver articleLoadedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			ArticleResponse data = null;
			// A payload that is not an ArticleResponse, or one without an article, leads to the
			// not-available dialog below.
			Object payload = intent.getExtras().get("payload");
			if(payload instanceof ArticleResponse) data = (ArticleResponse) payload;

			if (data != null && data.article != null) {
				// Stored before rendering, so share and save, which return early while this is
				// null, work from this point on.
				articleData = data;
				// The page is the metadata title as a heading followed by the abstract HTML,
				// loaded with no base URL.
				String articleHTML = "<h1>"+articleMetadata.title+"</h1>"+data.article._abstract;

				articleTextView = (WebView) findViewById(R.id.articleAbstractWebView);
				articleTextView.setBackgroundColor(Color.TRANSPARENT);
				articleTextView.loadDataWithBaseURL(null, articleHTML, "text/html", "utf-8", null);
            // articleTextView is assigned just above, so the loadUserPreferences call that follows
            // can now apply the font size instead of skipping it.
            articleTextView.setVisibility(View.VISIBLE);

            // Load default font preferences
            loadUserPreferences();

				// The notice is inserted only while the purchase panel is absent and the notice is
				// not yet placed. Once showProductInfo below has inflated the panel, or the notice
				// is in, later loads skip this block.
				if(findViewById(R.id.PurchaseDialogContent) == null && noticeView.getParent() == null) {
					if (articleData.article.isCompleteArticle == false) {
						String text = "[This is not a complete article and is an article snippet only; complete article available with Premium app upgrade.]";
                  noticeView.setText(text);
                  noticeView.setTextColor(Color.BLACK);
						noticeView.setGravity(Gravity.CENTER);
                  noticeView.setPadding(0, 0, 0, 10);
						noticeView.setTag("snippet_notice");
						noticeView.setVisibility(View.VISIBLE);

						final ViewGroup vg = (ViewGroup) articleTextView.getParent();
						// Inserted right after the WebView in its parent, so the notice sits
						// directly below the article text.
						vg.addView(noticeView, vg.indexOfChild(articleTextView)+1);
					} else {
						noticeView.setVisibility(View.GONE);
					}
				}

				SubscriptionStatus status = DataStore.getSubscriptionStatus();
				// Premium hides the purchase panel and the notice. Any other status shows the
				// panel, inflating it the first time it is needed, and shows the notice. For a
				// complete article the notice was never added, so making it visible shows nothing.
				if (status == SubscriptionStatus.Premium) {
					showProductInfo(ViewArticleActivity.this, false);
					noticeView.setVisibility(View.GONE);
				} else {
					showProductInfo(ViewArticleActivity.this, true);
					noticeView.setVisibility(View.VISIBLE);
				}
			} else {
				showArticleNotAvailableDialog();
			}
 		}
   };

   public boolean onOptionsItemSelected(MenuItem item)
    {
		boolean retVal = true;
		Context ctx = getApplication();
		int itemId = item.getItemId();

		// Saving needs Premium; Premium.equals is false for a null status, so that case also gets
		// the subscription dialog.
		if(itemId == R.id.ic_action_plus_item) {
			if (!SubscriptionStatus.Premium.equals(DataStore.getSubscriptionStatus())) {
				dialogNeedSubscription();
			} else {
				saveArticleInReadingList(ctx);
			}
		} else if (itemId == R.id.ic_action_share_item) { // share button
			shareArticle("http://www.news-portal.example/A/a?a=");
		} else {
			// Other items go to the base class, and its result is returned.
			retVal = super.onOptionsItemSelected(item);
		}
      return retVal;
   }

	private void shareArticle(String baseUrl)
	{
		if(articleData == null) return; // the article has not loaded yet
		String shareUrl = "\n" + articleData.shareKey;
		int length = shareUrl.length();
		// Room left for the title. Example: a 20-character share key makes shareUrl 21 characters,
		// so maxLength is 118.
		int maxLength = 139 - length;


		String title = this.articleMetadata.title;
		// A long title is cut to maxLength, then shortened one character at a time until it ends
		// in a space or is 50 characters long, then "..." is added. Example: a 130-character title
		// with maxLength 118 whose 112th character is a space ends as its first 112 characters
		// plus "...".
		if(title.length() > maxLength)
		{
			title = title.substring(0, maxLength);
			while(!title.endsWith(" ") &&
					title.length() > 50)
			{
				title = title.substring(0, title.length()-1);
			}
			title += "...";
		}
		if(title == null) title = "";
		log(this, "" + articleData.shareKey + " : " + shareUrl);
		// The chooser lets the user pick a target app; the text is the title followed by the share
		// key on its own line.
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "renleTo Shared Article : "+title);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, title + shareUrl);

		startActivity(Intent.createChooser(sharingIntent, "Share This Article"));
	}

	private void saveArticleInReadingList(Context ctx)
	{
		if(articleData == null) return; // the article has not loaded yet
		renleToDB db = new renleToDB(getApplicationContext());
		ContentValues vals = new ContentValues();
		vals.put("articleID", articleMetadata.articleid);
		vals.put("articleTitle", articleMetadata.title);
		vals.put("articleHTML", articleData.article._abstract);
		vals.put("issueDate", articleMetadata.issuedate.toString());
		vals.put("iconCode", articleMetadata.code);

		// insertArticleValues reports whether a row was written.
		boolean added = db.insertArticleValues(vals);
		log(this, added ? "ARTICLE ADDED! "+articleMetadata.code : "INSERT FAILED!");

		// The message defaults to the error text. On failure, the lookup by id tells an article
		// already in the list apart from any other error.
		String atitle = (added) ? "Article Saved" : "Article Not Saved";
		String amsg = "An error has occured, this article has not been added to your reading list.";
		if(added)
		{
			amsg = "This article has been added to your reading list.";
		}
		else if(db.getArticleById(articleMetadata.articleid) != null)
		{
			amsg = "This article is already in your reading list.";
		}

		AlertDialog alert = new AlertDialog.Builder(this).create();
		alert.setTitle(atitle);
		alert.setMessage(amsg);
		alert.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.cancel();
			}

		});

		alert.setButton(AlertDialog.BUTTON_POSITIVE, "Go To Reading List", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{

				dialog.cancel();
				// ctx is the application context passed from onOptionsItemSelected, and starting
				// an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK. The intent
				// passes select_tab 2 to MainActivity.
				Intent intent = new Intent(ctx, MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("select_tab", 2);
				// This article screen is closed before MainActivity is started.
				finish();
				ctx.startActivity(intent);
			}

		});

		alert.show();
	}

	private void dialogNeedSubscription() {
		AlertDialog alert = new AlertDialog.Builder(ViewArticleActivity.this).create();
		alert.setTitle("Premium Feature");
		alert.setMessage("You must have a premium subscription to add articles to your reading list.");
		alert.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.cancel();
			}
		});
		alert.setButton(AlertDialog.BUTTON_POSITIVE, "Show Subscriptions", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
				// Uses the iap field this class inherits, as addPurchaseInfo does.
				PurchaseDialog alert = new PurchaseDialog(ViewArticleActivity.this, iap);
				alert.show();
			}

		});
		alert.show();
	}

   @Override
	protected void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_article);

		final Bundle extras = getIntent().getExtras();

		// The cast expects the extra to hold an ArticleMetadata.
		articleMetadata = (ArticleMetadata) extras.get("articleMetadata");

		// Built here without a parent, so the load receiver can decide later whether to insert it.
		this.noticeView = new TextView(this);
	}

	private void loadArticleData() {
		Runnable run = new Runnable() {
			@Override
			public void run() {
				Api api = new Api();
				ArticleParams params = new ArticleParams();
				params.articleid = articleMetadata.articleid;
				api.getArticle(ViewArticleActivity.this, params);
			} };
		// The request runs on the main thread after a 500 ms delay rather than at once;
		// articleLoadedReceiver handles the reply that arrives as an ArticleLoaded broadcast.
		new Handler(Looper.getMainLooper()).postDelayed(run, 500);
	}

	private void showProductInfo(FragmentActivity activity, boolean show) {
		log(this, "SHOWING PRODUCT INFO");
		LinearLayout view = (LinearLayout) findViewById(R.id.PurchaseDialogContent);
		// An existing panel is only shown or hidden. A missing one is inflated only when it should
		// be shown, so hiding never creates it.
		if (view != null) {
			if (!show) {
				view.setVisibility(View.GONE);
			} else {
				view.setVisibility(View.VISIBLE);
			}
		} else if (view == null && show) {
			addPurchaseInfo(activity);
		}
	}

	private void addPurchaseInfo(FragmentActivity activity) {
		final LayoutInflater inflater = activity.getLayoutInflater();
		// Passing the article layout as the root attaches the inflated panel to it, so the lookup
		// below finds it in this activity.
		inflater.inflate(R.layout.purchase_dialog, (LinearLayout) findViewById(R.id.ViewArticleLayout));

		LinearLayout view = (LinearLayout) findViewById(R.id.PurchaseDialogContent);

		if (view == null) {
			log(this, "FATAL. showProductInfo#LinearLayout VIEW IS NULL!!");
			return;
		}
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// setMargins takes pixels, so the 15 is not scaled to screen density.
		lp.setMargins(15, 0, 15, 0); // left, top, right, bottom
		view.setBackgroundResource(R.drawable.content_container_bg);
		view.setLayoutParams(lp);

		// One listener, given the activity's iap, serves both the monthly and yearly buttons.
		OnPurchaseClickListener listener = new OnPurchaseClickListener(iap);
		view.findViewById(R.id.PurchaseMonthlySubscriptionButton).setOnClickListener(listener);
		view.findViewById(R.id.PurchaseYearlySubscriptionButton).setOnClickListener(listener);

		TextView text = (TextView) findViewById(R.id.SubscriptionInfoText);
		text.setText("Gain access to full articles by subscribing to renleTo "+getString(R.string.app_name));
		text.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		super.onPrepareOptionsMenu(menu);

		// Add options menu elements
		MenuItem search_btn, share_btn, plus_btn, menu_title;

		search_btn = menu.findItem(R.id.ic_action_search_item);
		share_btn = menu.findItem(R.id.ic_action_share_item);
		plus_btn = menu.findItem(R.id.ic_action_plus_item);
		menu_title = menu.findItem(R.id.menu_title);

		search_btn.setVisible(false);
		share_btn.setVisible(true);
		plus_btn.setVisible(true);

		// The menu title is hidden when MainActivity.getBounds().x is below 800.
		if(MainActivity.getBounds().x < 800)
        {
			menu_title.setVisible(false);
        }

		return true;
	}

	/**
	 * Reapplies the font size when called for a preference change.
	 */
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
		loadUserPreferences();
    }

    private void loadUserPreferences()
    {
        // Get shared preferences
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());

        // Font size
        String fontSizeString = settings.getString("font_size", "14");
        // The stored string is parsed as an int with a default of 14; a value that is not a number
        // makes Integer.valueOf throw NumberFormatException.
        int fontSize = Integer.valueOf(fontSizeString);
		// Before the first article load articleTextView is null and nothing is applied; the load
		// receiver calls this method again after assigning it.
		if(articleTextView != null)
		{
			articleTextView.getSettings().setDefaultFontSize(fontSize);
		}
    }

	protected void showArticleNotAvailableDialog() {
		AlertDialog alert = new AlertDialog.Builder(ViewArticleActivity.this).create();
		alert.setTitle("Article Not Available");
		alert.setMessage("The article you requested is not currently available.");
		alert.setButton(AlertDialog.BUTTON_NEUTRAL, "ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// finish runs first, and the refresh broadcast still fires 1000 ms later, because
				// the runnable is posted to the main looper.
				ViewArticleActivity.this.finish();

				// Attempt to refresh news feed after a short delay
				Runnable r = new Runnable() {
					@Override
					public void run() {
						Intents.broadcast(getApplicationContext(), Intents.INTENT.RefreshNewsFeeds);
					}
				};
				new Handler(ViewArticleActivity.this.getMainLooper()).postDelayed(r, 1000);
			}
		});
		alert.show();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// A new receiver is built on each resume and must be unregistered in onPause;
		// unregistering a receiver that is not registered throws IllegalArgumentException.
		this.statusChangeReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {

				SubscriptionStatus status = DataStore.getSubscriptionStatus();
				log(this, "Subscription Status Change Received!!!");

				final View view = findViewById(R.id.PurchaseDialogContent);
				// The panel exists only after a load by a non-Premium user. When it exists, its
				// visibility and the notice's are set to match the new status, and the article is
				// scheduled to reload.
				if(view != null) {
					if (status == SubscriptionStatus.Premium) {
						noticeView.setVisibility(View.GONE); // the snippet notice
						view.setVisibility(View.GONE);
						loadArticleData();
					} else {
						noticeView.setVisibility(View.VISIBLE);
						view.setVisibility(View.VISIBLE);
						loadArticleData();
					}
				}
				// Whatever the panel state, the article is also requested again at once with the
				// broadcast's context.
				ArticleParams params = new ArticleParams();
				params.articleid = articleMetadata.articleid;
				Api api = new Api();
				api.getArticle(context, params);
			}
		};

		registerReceiver(statusChangeReceiver, Intents.getIntentFilter(Intents.INTENT.SubscriptionStatusChange));
		registerReceiver(articleLoadedReceiver, Intents.getIntentFilter(Intents.INTENT.ArticleLoaded));

		// Each resume requests the article again, so coming back to the screen reloads it.
		loadArticleData();
	}

	@Override
	protected void onPause() {
		unregisterReceiver(statusChangeReceiver);
		unregisterReceiver(articleLoadedReceiver);
		super.onPause();
	}
}
