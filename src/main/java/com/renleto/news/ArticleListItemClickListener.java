/*
 * Handles a tap on an article row. It takes the item at the tapped position and, if that item is
 * an ArticleMetadata and MainActivity reports the network as available, opens ViewArticleActivity
 * with the article attached. Any other item, or a tap while the network is down, shows an alert
 * dialog instead and starts nothing.
 */
package com.renleto.news;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import me.syvirex.pojo.ArticleMetadata;

public class ArticleListItemClickListener implements AdapterView.OnItemClickListener {

    public ArticleListItemClickListener() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        renleToActivity.log(this, "LIST POSITION CLICKED: " + position);

        ArticleMetadata article = null;

        ListView listView = (ListView) parent;

        // getItemAtPosition goes to the list's adapter. A null item or an item of any other type
        // leaves article null, which leads to the "Article Not Found" alert.
        Object o = listView.getItemAtPosition(position);
        if (o instanceof ArticleMetadata) {
            article = (ArticleMetadata) o;
        }

        if (article == null) {
            // create an alert dialog
            AlertDialog alert = new AlertDialog.Builder(listView.getContext())
                    .create();
            alert.setTitle("Article Not Found");
            alert.setMessage("We're sorry, the article you requested is no longer available.");
            alert.show();
        } else {

            renleToActivity.log(this, "list view clicked! :" + article.articleid);
                // test the network status
            if (!MainActivity.getNetworkStatus()) {
                    AlertDialog alert = new AlertDialog.Builder(listView
                            .getContext()).create();
                    alert.setTitle("Network Unavailable");
                    alert
                            .setMessage("The network is currently unavailable. \nThis article could not be retrieved.\n");
                    // The neutral button only dismisses the dialog; the article is not requested
                    // again.
                    alert.setButton(AlertDialog.BUTTON_NEUTRAL, "Cancel",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog,
                                                    int id) {
                                    dialog.cancel();
                                }
                            });
                    alert.show();
            } else {
                renleToActivity.log(this, "starting intent: "+article.articleid + " - " + article.title);

                Intent viewArticleIntent = new Intent(listView.getContext(),
                        ViewArticleActivity.class);
                // With CLEAR_TOP and SINGLE_TOP together, a ViewArticleActivity already in the
                // task has the activities above it finished and receives this intent through
                // onNewIntent, rather than a second instance being created.
                viewArticleIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                viewArticleIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The whole metadata object travels under the key "articleMetadata", so the viewer
                // has to read it back with that same key.
                viewArticleIntent.putExtra("articleMetadata", article);
                listView.getContext().startActivity(viewArticleIntent);
            }
        }
    }
}
