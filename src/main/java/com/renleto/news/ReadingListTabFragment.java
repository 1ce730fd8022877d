/*
 * Shows the user's saved articles from the local database or, when the list is empty, a purchase
 * panel with subscription buttons. onCreateView builds the list, attaches the purchase_dialog
 * layout below the subheadline, then lets toggleReadingList pick which of the two is visible. Each
 * onResume reloads the list through the adapter's refresh, which toggles again. Tapping a row
 * opens the saved article by its id.
 */
package com.renleto.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renleto.iap.SubscriptionStatus;
import com.renleto.news.renleToDB.SavedArticle;

import java.util.ArrayList;

public class ReadingListTabFragment extends Fragment{

	private ListView readingListView = null;
	/**
	 * Kept from onCreateView so the adapter can inflate rows with it.
	 */
	private LayoutInflater inflater;
	/**
	 * PurchaseDialogContent container from the attached purchase layout; for premium users with an
	 * empty list its contents are replaced by a message.
	 */
	private LinearLayout basiclayout;
	private ViewGroup view;
	
	@Override
	public void onDestroyView()
	{	
		DataStore.unbindDrawables(getView());
		super.onDestroyView();
	}
	
	@Override
	public View onCreateView(LayoutInflater _inflater,
			ViewGroup container, Bundle savedInstanceState) {
		
		renleToActivity.log(this, "reading list tab fragment view created!!!");
		
		inflater = _inflater;
		
		view = (ViewGroup) inflater.inflate(R.layout.reading_list_fragment, container, false);
		
	    TextView textView = (TextView)view.findViewById(R.id.main_headline);
	    if(textView != null) textView.setText("My Reading List");
	    
		ReadingListAdapter adpt = new ReadingListAdapter();
		
		readingListView = (ListView)view.findViewById(R.id.readingListView);
		if(readingListView != null)
		{
			readingListView.setAdapter(adpt);

			//finally set the onclick listener.
			readingListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The adapter's getItem returns SavedArticle, so the cast holds for every row.
					SavedArticle article = (SavedArticle)readingListView.getItemAtPosition(position);	
					
					Intent savedArticleIntent = new Intent(readingListView.getContext(), ViewSavedArticleActivity.class);
					// CLEAR_TOP with SINGLE_TOP brings an existing article viewer in the task to
					// the top and hands it the new id, instead of starting a second one.
					savedArticleIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					savedArticleIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					savedArticleIntent.putExtra("articleID", article.articleID);
					startActivity(savedArticleIntent);
				}
			});
		}
		

		TextView subhead = (TextView)view.findViewById(R.id.sub_headline);
		// Non-premium users see a prompt to subscribe; premium users get no subheadline.
		if(SubscriptionStatus.Premium.equals(DataStore.getSubscriptionStatus())){
			subhead.setVisibility(View.GONE);
		}else{
			subhead.setText("Purchase a premium subscription to enable the reading list.");
			subhead.setVisibility(View.VISIBLE);
		}
		
		// Margins are in pixels; the BELOW rule places the panel under the subheadline only when
		// its parent is a RelativeLayout.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.BELOW, R.id.sub_headline);
		params.setMargins(20, 20, 20, 20);
		// With attachToRoot true the purchase layout is added straight into this fragment's view,
		// so view.findViewById finds its container.
		inflater.inflate(R.layout.purchase_dialog, view, true);
		
		//pick up the basic layout container (its the linearlayout)
		basiclayout = (LinearLayout)view.findViewById(R.id.PurchaseDialogContent);
		basiclayout.setBackgroundResource(R.drawable.content_container_bg);
		basiclayout.setLayoutParams(params);

    	OnPurchaseClickListener purchaseClick = new OnPurchaseClickListener(MainActivity.getInstance().getIAP());
		Button btn1 = (Button)basiclayout.findViewById(R.id.PurchaseMonthlySubscriptionButton);
		Button btn2 = (Button)basiclayout.findViewById(R.id.PurchaseYearlySubscriptionButton);
		btn1.setOnClickListener(purchaseClick);
		btn2.setOnClickListener(purchaseClick);

		// The adapter is still empty here, so the purchase panel shows until onResume loads the
		// reading list.
		toggleReadingList();
		
		return view;
	}
	
	/**
	 * With no items it hides the list and shows the panel. For premium users the panel's contents,
	 * including the purchase buttons, are removed and replaced by an empty-list message. With one
	 * or more items the list shows and the panel hides.
	 */
	private void toggleReadingList(){
		
		if(readingListView.getAdapter().getCount() < 1){
			readingListView.setVisibility(View.GONE);
			basiclayout.setVisibility(View.VISIBLE);
			
			if(SubscriptionStatus.Premium.equals(DataStore.getSubscriptionStatus())){	
				
				renleToActivity.log(this, "no items in reading list!");
				
				TextView nocontent = new TextView(getActivity());
				nocontent.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
				nocontent.setText("Your reading list is empty.");
				
				basiclayout.removeAllViews();
				basiclayout.addView(nocontent);
			}
		}
		else {
			readingListView.setVisibility(View.VISIBLE);
			basiclayout.setVisibility(View.GONE);
		}
		
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Reloads saved articles each time the fragment returns to the foreground, so newly saved
		// articles appear.
		if(readingListView != null) ((ReadingListAdapter)readingListView.getAdapter()).refresh();
		Intents.DelayedExpireCheck(getActivity());
	}
	
    private class ReadingListAdapter extends BaseAdapter{

		private ArrayList<SavedArticle> list = new ArrayList<SavedArticle>();
		/**
		 * Created together with the adapter, which onCreateView builds, so getActivity returns the
		 * attached activity.
		 */
		private renleToDB db = new renleToDB(getActivity());

		public ReadingListAdapter()
		{
			super();
		}
		
		/**
		 * Copies the entries into the adapter's own list, so later changes to the argument list do
		 * not alter the rows.
		 */
		public void setReadingList(ArrayList<SavedArticle> _list)
		{
			list.clear();
			list.addAll(_list);
			notifyDataSetChanged();
		}
		
		/**
		 * The list must be loaded before toggleReadingList, which reads the adapter's count.
		 */
		public void refresh()
		{
			setReadingList(db.getReadingList());
			toggleReadingList();
			notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public SavedArticle getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are article ids, not positions.
			return list.get(position).articleID;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
	        if(v == null){
	            v = inflater.inflate(R.layout.article_list_item, null);
	        }
	        
	        SavedArticle data = getItem(position);
	        
	        ImageView imageView = (ImageView)v.findViewById(R.id.ArticleListImageView);
	        TextView textView = (TextView)v.findViewById(R.id.ArticleListTextView);
	        // Html.fromHtml removes the title's markup so the row shows plain text.
	        textView.setText(Html.fromHtml(data.title).toString());
     
	        Context ctx = parent.getContext();
            // The font_size preference holds the size as a string, defaulting to "14";
            // Integer.valueOf needs a whole number, and setTextSize treats it as scaled pixels.
            String fontSettingStr = PreferenceManager.getDefaultSharedPreferences(ctx).getString("font_size", "14");
            int fntsize = Integer.valueOf(fontSettingStr);
            textView.setTextSize(fntsize);
            
	        // Icons are fetched only for articles that have an icon code.
	        if(data.iconCode != null){
	            Bitmap bmp = DataStore.getIconByCode(data.iconCode, ReadingListTabFragment.this.getActivity());
	            imageView.setImageBitmap(bmp);
	        }
	       
			return v;
		}
    }

}
