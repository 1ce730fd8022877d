/*
 * Loads the saved row once in onCreate and renders it on every resume, showing the saved title
 * above its stored HTML in the WebView at the size from the "font_size" preference. All three menu
 * actions are hidden for a saved article.
 */
package com.renleto.news;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Shows an article from the local reading list in renleToDB, looked up by the int "articleID"
 * extra.
 */
public class ViewSavedArticleActivity extends renleToActivity
{

	private renleToDB db;
	private renleToDB.SavedArticle article;

   public ViewSavedArticleActivity()
    {
		super();
		log(this, "new view saved article activity!");
	}

   @Override
	protected void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_article);

		final Bundle extras = getIntent().getExtras();

		db = new renleToDB(getApplicationContext());
		// getInt returns 0 when the extra is absent, so the lookup then asks for id 0.
		article = db.getArticleById(extras.getInt("articleID"));
	}

	@Override
	protected void onResume()
	{
      super.onResume();
      // Drawing in onResume reapplies the font size each time the screen comes back to the
      // foreground.
      this.draw();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		super.onPrepareOptionsMenu(menu);

		// Add options menu elements
		MenuItem search_btn, share_btn, plus_btn;

		search_btn = menu.findItem(R.id.ic_action_search_item);
		share_btn = menu.findItem(R.id.ic_action_share_item);
		plus_btn = menu.findItem(R.id.ic_action_plus_item);

		search_btn.setVisible(false);
		share_btn.setVisible(false);
		plus_btn.setVisible(false);

		return true;
	}


	private void draw()
	{
		String articleHTML = "<h1>"+article.title+"</h1>"+article.html;

		WebView articleTextView = (WebView) findViewById(R.id.articleAbstractWebView);
		articleTextView.setBackgroundColor(Color.TRANSPARENT);
		articleTextView.loadDataWithBaseURL(null, articleHTML, "text/html", "utf-8", null);
      articleTextView.setVisibility(View.VISIBLE);

		// Get font size preference
      SharedPreferences settings = this.getSharedPreferences();
      String fontSizeString = settings.getString("font_size", "14");
      // The preference is parsed the same way as in the live article view: the default is 14, and
      // a non-numeric value throws NumberFormatException.
      int fontSize = Integer.valueOf(fontSizeString);
      articleTextView.getSettings().setDefaultFontSize(fontSize);
	}
}
