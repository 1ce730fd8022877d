/*
 * Shows this week's articles in a list, filtered by the article categories the user has enabled in
 * shared preferences, with a headline comparing shown and total counts. Every refresh goes through
 * updateViewAdapter. It collects the distinct types seen in DataStore, then either shows all
 * articles and hides the category button (fewer than two types) or applies the saved filter. The
 * category dialog writes one boolean preference per type and triggers the same refresh. Broadcast
 * receivers for news-loaded and subscription-change intents post refreshes; one lives as long as
 * the view, the other two between resume and pause.
 */
package com.renleto.news;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.renleto.iap.IAP;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import me.syvirex.pojo.ArticleMetadata;
import me.syvirex.pojo.ArticleType;

public class PremiumTabFragment extends Fragment implements View.OnClickListener{

    /**
     * Default shared preferences, set in onCreateView; keys are article type strings mapped to
     * whether that type is shown.
     */
    private SharedPreferences prefs;
	private TextView headline;

    private ListView premiumListView;
    private ArticleListAdapterFBL premiumListAdapterDb;

    private Button monthlyBtn;
    private Button yearlyBtn;

    /**
     * Registered in onCreateView and unregistered in onDestroy, or when a new view replaces it, so
     * it stays active across pause and resume.
     */
    private BroadcastReceiver handler;
    
    private Button sortBtn;
    
    /**
     * Distinct type strings seen across refreshes; entries are only added, and the dialog sorts
     * the list in place so its order matches the dialog rows.
     */
    private final List<String> articleTypes = new ArrayList<String>();
    
    /**
     * Registered in onResume and unregistered in onPause, so subscription changes only redraw the
     * list while the fragment is in the foreground.
     */
    final BroadcastReceiver subscriptionChange = new BroadcastReceiver()
    {
		@Override
		public void onReceive(Context context, Intent intent)
		{	
			renleToActivity.log(this, "HomeTabFragment Received: " + intent.getAction());
    		// Posting to the main looper runs the redraw on the UI thread after the receiver
    		// returns.
    		Handler redrawRequester = new Handler(Looper.getMainLooper());
    		redrawRequester.post(new Runnable() {		
    			@Override
    			public void run() {
    				updateViewAdapter();
    			}
    		});		
		}	
    };

	/**
	 * Paired with subscriptionChange in onResume and onPause; it reacts to the same news-loaded
	 * intent as handler.
	 */
	private final BroadcastReceiver newListAvailable = new BroadcastReceiver()
	{    	
    	@Override
    	public void onReceive(Context context, Intent intent) 
    	{	
    		renleToActivity.log(this, "HomeTabFragment Received: " + intent.getAction());
    		Handler redrawRequester = new Handler();
    		redrawRequester.post(new Runnable() {		
    			@Override
    			public void run() {
    				updateViewAdapter();
    			}
    		});
    	}
    };
	
	@Override
	public void onDestroyView()
	{	
		// Drawables are released before super tears the view down, while getView still returns it.
		DataStore.unbindDrawables(getView());
		super.onDestroyView();
	}
	
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
    	View view = inflater.inflate(R.layout.home_layout, container, false);
    	
    	headline = (TextView)view.findViewById(R.id.main_headline);
    	prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        premiumListView = (ListView) view.findViewById(R.id.article_list_view);
        // The adapter starts with no articles; the updateViewAdapter call at the end of this
        // method fills it.
        premiumListAdapterDb = new ArticleListAdapterFBL(getActivity(), null, "ArticleListAdapterFBL-" + getClass().getSimpleName());
        premiumListView.setAdapter(premiumListAdapterDb);  
        
        //listen for DB loaded event, dropping the receiver of an earlier view.
		if(handler != null) {
			getActivity().unregisterReceiver(handler);
		}
		handler = new BroadcastReceiver(){
			@Override
			public void onReceive(Context context, Intent intent) {
				renleToActivity.log(this, "PremiumTabFragment Received: " + intent.getAction());
				Handler redrawRequester = new Handler();
				redrawRequester.post(new Runnable() {		
					@Override
					public void run() {
						updateViewAdapter();
					}
				});
			}				
		};		
		if(handler != null)	{
			getActivity().registerReceiver(handler, Intents.getIntentFilter(Intents.INTENT.LatestNewsLoaded));
		}

        premiumListView.setOnItemClickListener(new ArticleListItemClickListener());
        
        sortBtn = (Button)view.findViewById(R.id.article_sort_btn);
        sortBtn.setText("Select Categories");
        sortBtn.setOnClickListener(new View.OnClickListener() {  	
			@Override
			public void onClick(View v) {
				
				final Dialog dlg = new Dialog(getActivity());
				LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				
				View v1 = li.inflate(R.layout.categories_dialog, null, false);
				final ListView categoryListView = (ListView)v1.findViewById(R.id.category_list_view);
				
				// Multiple-choice mode lets getCheckedItemPositions report a checked flag for each
				// row.
				categoryListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
				
				// Sorting the shared list in place keeps articleTypes indices equal to row
				// positions, which the initial-selection loop below relies on.
				Collections.sort(articleTypes);
				String[] arr = articleTypes.toArray(new String[0]);
				
				final ArrayAdapter<String> adpt = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_multiple_choice, arr);
				
				categoryListView.setAdapter(adpt);
				
				Button setBtn = (Button)v1.findViewById(R.id.setCategoriesButton);
				Button cancelBtn = (Button)v1.findViewById(R.id.cancelCategoriesButton);
				
				setBtn.setOnClickListener(new View.OnClickListener() {  	
					@Override
					public void onClick(View v) {
						int cnt = 0;
						SparseBooleanArray sba = categoryListView.getCheckedItemPositions();
						for(int i=0;i<sba.size();i++){
							if(sba.get(i)) ++cnt;
						}
						//at least one category must be selected
						if(cnt >= 1)
						{
							// Each row's label becomes a preference key holding its checked flag,
							// overwriting earlier choices; commit writes synchronously, so the
							// refresh posted below reads the new values.
							SharedPreferences.Editor edit = prefs.edit();
						
							for(int i=0;i<categoryListView.getCount();i++){
								String s = categoryListView.getItemAtPosition(i).toString();
								renleToActivity.log(this, "putting: " + s + " -> " + sba.get(i));
								edit.putBoolean(s, sba.get(i));
							}
							edit.commit();
							
							dlg.dismiss();
							
							//refresh the list view because maybe some stuff is now visible!
							Handler redrawRequester = new Handler();
							// Runs on a later pass of the main loop, after the dialog is
							// dismissed.
							redrawRequester.post(new Runnable() {		
								@Override
								public void run() {	updateViewAdapter(); }
							});
							
						}						
					}	
				});
				cancelBtn.setOnClickListener(new View.OnClickListener() {  	
					@Override
					public void onClick(View v) { dlg.dismiss(); }
				});

				dlg.setTitle("Select Article Categories");
				dlg.setContentView(v1);
				
				//set the initial selections.
				for(int i=0;i<articleTypes.size();i++)
				{
					String type = articleTypes.get(i);
					// A type with no stored preference starts checked in the dialog.
					boolean checked = prefs.getBoolean(type, true);
					renleToActivity.log(this, "checking box: " + type + " -> " + checked);
					categoryListView.setItemChecked(i, checked);
				}
				
				dlg.show();
			}
		});
        
        // Fills the list and headline now that sortBtn and headline are assigned, which
        // updateViewAdapter needs.
        updateViewAdapter();
        
        return view;
    }
    
    /**
     * Removes from the list returned by getWeeklyArticlesClone each article whose type name is not
     * stored as true. A type with no stored preference counts as hidden here.
     */
    private List<ArticleMetadata> getFilteredArticles(){
    	Log.i("getFilteredArticles", "start");
    
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		List<ArticleMetadata> results = DataStore.getWeeklyArticlesClone();
		
		Iterator<ArticleMetadata> iresults = results.iterator();
		while(iresults.hasNext()){
		    ArticleMetadata article = iresults.next();
		 	if(prefs.getBoolean(article.type.name(), false) == false){
		 		iresults.remove();
		 	}
		}

		Log.i("getFilteredArticles", "done");
		return results;
    }
    
    /**
     * With 12 weekly articles and 5 in the adapter it reads "Showing 5 of 12 Articles for This
     * Week". With all 12 shown it reads "Showing 12 Articles for This Week". With none loaded it
     * shows the loading text.
     */
    private void updateHeadline(){

        int totalCnt = DataStore.getWeeklyArticles().size();
        int currentCnt = premiumListAdapterDb.getCount();
        
        if(headline != null)
        {
            if(totalCnt == 0)
            {
                headline.setText("Loading articles ...");
            }
            else
            {
                String s = "Showing " + currentCnt + " of " + totalCnt + " Articles for This Week";
                String total_cnt = "Showing " + totalCnt + " Articles for This Week";
                if(totalCnt <= currentCnt)
                {
                    s = total_cnt;
                }
                headline.setText(s);
            }
        }
    }
    
    @Override
    public void onPause(){
    	// Undoes the two registrations made in onResume; handler stays registered until onDestroy.
    	getActivity().unregisterReceiver(newListAvailable);
    	getActivity().unregisterReceiver(subscriptionChange);
    	super.onPause();
    }
    
	@Override
	public void onDestroy() {
		if(handler != null) {
			getActivity().unregisterReceiver(handler);
		}
		super.onDestroy();
	}
    
	@Override
	public void onResume() {
        super.onResume();
        getActivity().registerReceiver(newListAvailable, Intents.getIntentFilter(Intents.INTENT.LatestNewsLoaded));
        getActivity().registerReceiver(subscriptionChange, Intents.getIntentFilter(Intents.INTENT.SubscriptionStatusChange));

    	Intents.DelayedExpireCheck(getActivity());
        // Redraws on every resume, since articles or preferences may have changed while paused.
        updateViewAdapter();
	}
    
	/**
	 * Requests a monthly or yearly purchase depending on which button's id matches the clicked
	 * view; nothing is requested when the billing object is missing.
	 */
	@Override
	public void onClick(View v) {
		IAP iap = MainActivity.getInstance().getIAP();
		if(iap == null){
			renleToActivity.log(this, "ERROR! IAP is null!!! Cannot purchase subscription!");
		}else{
			String result = "";
			if(v.getId() == monthlyBtn.getId()){
				iap.requestPurchase(IAP.PurchaseType.Monthly);
			}else if(v.getId() == yearlyBtn.getId()){
				iap.requestPurchase(IAP.PurchaseType.Yearly);
			}
			renleToActivity.log(this, result);
		}
	}
	
	/**
	 * With fewer than two distinct types, it shows every article, stores true for all ArticleType
	 * values so every category starts enabled, and hides the category button. With two or more, it
	 * shows the filtered list and the button.
	 */
	private void updateViewAdapter(){

		for(ArticleMetadata d : DataStore.getWeeklyArticles())
		{
			if(articleTypes.contains(d.type.toString()) == false)
			{
				articleTypes.add(d.type.toString());
			}
		}
		if(articleTypes.size() < 2)
		{			
			//don't bother with the user's sort preferences if there is only 1 type
			premiumListAdapterDb.setArticleArray(DataStore.getWeeklyArticles());
			SharedPreferences.Editor edit = prefs.edit();
			for(ArticleType at : ArticleType.values())
			{
				edit.putBoolean(at.name(), true); 
			}
			edit.commit();

			sortBtn.setVisibility(View.GONE);
		}
		else
		{
			premiumListAdapterDb.setArticleArray(getFilteredArticles());
			sortBtn.setVisibility(View.VISIBLE);
		}
		updateHeadline();
		renleToActivity.log(this, articleTypes.size() + " article types found!!!!!!!");

	}
}
