/*
 * Runs a search for the "terms" extra and lists the matching articles. onCreate sends the query
 * through Api.doSearch and connects the list view to an adapter that starts empty. Results come
 * back as a SearchResultsLoaded broadcast, which the receiver registered in onResume turns into a
 * call to showResult with the response held in DataStore. showResult keeps only ids that match an
 * article already in the daily or weekly lists, then either shows a no-results dialog or fills the
 * headline and adapter through draw.
 */
package com.renleto.news;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.renleto.api.Api;
import com.renleto.butter.pojo.DoSearchParams;
import com.renleto.butter.pojo.resp.SearchResponse;

import java.io.File;
import java.util.List;

import me.syvirex.pojo.ArticleMetadata;
import me.syvirex.pojo.SearchParams;

public class SearchActivity extends renleToActivity
{
    private String terms = "";
    private BroadcastReceiver resultsHandler;
    /**
     * Holds the matched articles in response order; it is cleared and rebuilt on each result and
     * closed in onDestroy.
     */
    private FileBackedListArticleMetadata displayList;
    private ListView listView;
    private ArticleListAdapterFBL listViewAdapterDb;

    @Override
    protected void onDestroy()
    {
        displayList.close();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        displayList = new FileBackedListArticleMetadata(this.getCacheDir() + File.separator + "SearchActivity");  // search results are kept in a file-backed list in the cache directory

        setContentView(R.layout.activity_search);

        Bundle extras = getIntent().getExtras();
        // Without a "terms" extra no search is sent and the list view is left without an adapter.
        if(extras.containsKey("terms"))
        {
            this.terms = extras.getString("terms");
            DoSearchParams dsp = new DoSearchParams();
            dsp.sparams = new SearchParams();
            dsp.sparams.query = terms;
            Api api = new Api();
            log(this, "doing search: "+terms);
            api.doSearch(getApplicationContext(), dsp);

            listView = (ListView) findViewById(R.id.article_list_view);
            // The adapter starts with no articles; draw hands it displayList once results arrive.
            listViewAdapterDb = new ArticleListAdapterFBL(this, null, "ArticleListAdapterFBL-" + this.getClass().getSimpleName());
            listView.setAdapter(listViewAdapterDb);
            listView.setOnItemClickListener(new ArticleListItemClickListener());
        }
    }

    private void showResult(SearchResponse response)
    {
        List<ArticleMetadata> today = DataStore.getDailyArticles();
        List<ArticleMetadata> weekly = DataStore.getWeeklyArticles();
        // Cleared first so that a second results broadcast replaces the list rather than appending
        // to it.
        this.displayList.clear();
        // Each id is looked up in today's articles first, then in the weekly ones. Breaking out of
        // the labelled block stops at the first match, so an id adds at most one entry, and ids
        // found in neither list are dropped. Example: ids [7, 3], with 3 in both lists and 7 only
        // in weekly, gives [weekly 7, daily 3].
        for(int articleid : response.ids.articleids)
        {
            innerLoop:
            {
                for(ArticleMetadata ct : today)
                {
                    if (ct.articleid == articleid)
                    {
                        this.displayList.add(ct);
                        break innerLoop;
                    }

                }
                for(ArticleMetadata cw : weekly)
                {
                    if (cw.articleid == articleid)
                    {
                        this.displayList.add(cw);
                        break innerLoop;
                    }
                }
            }

        }

        // An empty list ends in this dialog, whether the response had no ids or none of them
        // matched; its button closes the activity instead of leaving an empty screen.
        if(displayList.size() < 1)
        {
            AlertDialog alert = new AlertDialog.Builder(this).create();
            alert.setTitle("No Results Found");
            alert.setMessage("No results were found for '"+terms+"'.  Please try a new search.");
            alert.setButton(AlertDialog.BUTTON_NEUTRAL, "Try Again", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                    SearchActivity.this.finish();
                }
            });

            alert.show();
        }
        else
        {
            log(this, ""+displayList.size()+" search results found!");
            draw();
        }
    }

    private void draw()
    {
        TextView headline = (TextView) findViewById(R.id.main_headline);
        // For 2 results and the terms "mars", the headline reads "2 Results for mars".
        headline.setText(""+displayList.size()+" Results for "+ terms);
        listViewAdapterDb.setArticleArray(displayList);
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

        // The search, share and add actions do not apply to a results list, so all three are
        // hidden.
        search_btn.setVisible(false);
        share_btn.setVisible(false);
        plus_btn.setVisible(false);

        return true;
    }

    @Override
    protected void onResume()
    {
        // A new receiver is built and registered on each resume and unregistered in onPause, so
        // results are handled only while the activity is in the foreground.
        this.resultsHandler = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                SearchActivity.this.showResult(DataStore.getSearchResponse());
            }
        };
        registerReceiver(resultsHandler, Intents.getIntentFilter(Intents.INTENT.SearchResultsLoaded));

        super.onResume();
    }

    @Override
    protected void onPause()
    {
        unregisterReceiver(resultsHandler);
        super.onPause();
    }
}
