/*
 * Supplies the rows of the article list. Each row shows the title with its HTML decoded, in the
 * user's preferred font size, next to the topic icon that DataStore finds from the article's code.
 * When DataStore does not count the article as free and the stored subscription status is not
 * Premium, a premium badge is layered over the icon and the premium mark is shown. The adapter
 * keeps the list it is given as is. Changes must go through setArticleArray so that the attached
 * list view refreshes.
 */
package com.renleto.news;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renleto.iap.SubscriptionStatus;

import java.util.ArrayList;
import java.util.List;

import me.syvirex.pojo.ArticleMetadata;

public class ArticleListAdapterFBL extends BaseAdapter {
	// list of ArticleMetadata 
	private List<ArticleMetadata> list ;
	public ArticleListAdapterFBL(Context context, List<ArticleMetadata> articleArray, String backing_file) {
		super();
        setArticleArray(articleArray);
	}
	
	/**
	 * Keeps the given list, or a new empty one when given null, so that getCount and getItem never
	 * see null. notifyDataSetChanged then makes the attached view rebind its rows.
	 */
	public void setArticleArray(List<ArticleMetadata> articleArray) {
		if (articleArray != null) {
			this.list = articleArray;
		} else {
			this.list = new ArrayList<ArticleMetadata>();
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ArticleMetadata getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the article id, so the id that a click listener receives equals the
		// article's articleid.
		return list.get(position).articleid;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		
		ArticleMetadata data = this.getItem(position);
        // Titles may carry HTML tags or entities; fromHtml reduces them to plain text, so an
        // escaped ampersand, for example, becomes a literal '&'.
        String title = Html.fromHtml(data.title).toString();
        
    	
        // A recycled row is reused when one is passed in. Because a reused view still holds the
        // previous article's title, icon and mark, every one of them is set again below.
        if (convertView == null) {
        	convertView = inflater.inflate(R.layout.article_list_item, null);
        }
        convertView.destroyDrawingCache();
        
    
        ImageView imageView = (ImageView) convertView.findViewById(R.id.ArticleListImageView);
        TextView textView = (TextView) convertView.findViewById(R.id.ArticleListTextView);
        textView.setText(title);
          
        // The row's tag is the article itself, so code that holds only the row view can still
        // reach its data.
        convertView.setTag(data);
        
        Context ctx = parent.getContext();
        
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        // The preference is stored as a string with a default of "14". setTextSize(int) reads the
        // parsed number as scaled pixels.
        int fntsize = Integer.valueOf(sp.getString("font_size", "14"));
    	textView.setTextSize(fntsize);

        Bitmap icon = DataStore.getIconByCode(data.code, ctx);
      
        TextView plus = (TextView) convertView.findViewById(R.id.PremiumArticleMark);
    
        // The overlay is used only when the article id is missing from DataStore's free set and
        // the stored subscription status is anything other than Premium. A status that was never
        // stored reads as Pending.
        if (DataStore.isPremium(data.articleid) && DataStore.getSubscriptionStatus() != SubscriptionStatus.Premium ) {
        	 // show plus plus icon
        	Bitmap premium = DataStore.getBitmapFromAssets("topic_icons/premium_article.png", ctx.getAssets());
        	
        	Drawable[] layers = new Drawable[2];
        	
        	Resources r = convertView.getResources();
        	
        	Drawable d = new BitmapDrawable(r, icon);
        	
        	Drawable d2 = new BitmapDrawable(r,premium);
        	
        	layers[0] = d;
        	layers[1] = d2;
        	// Layer 0, the topic icon, is drawn first, and layer 1, the premium badge, is drawn
        	// over it.
        	LayerDrawable layerDrawable = new LayerDrawable(layers);
        	
        	// Clears the old image before the layered drawable is set, so a recycled row cannot
        	// keep the plain icon it showed before.
        	imageView.setImageBitmap(null);
        	imageView.setImageDrawable(layerDrawable);
        	plus.setVisibility(View.VISIBLE);
        } else {
        	// The same reset in the other direction, so a recycled row drops an earlier layered
        	// drawable before it gets the plain icon.
        	imageView.setImageDrawable(null);
        	imageView.setImageBitmap(icon);
        	plus.setVisibility(View.GONE);
        }
        
        return convertView;
	}

}
