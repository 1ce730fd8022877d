/*
 * Holds the app's news data and settings as static state, saved as JSON files in the app's private
 * files directory. init recycles and clears the bitmap caches, creates the daily and weekly
 * article lists, restores the set of free article ids, and then rebuilds the lists from the saved
 * list response, asking for a feed refresh when that data is missing or stale. onArticleListLoaded
 * splits a list response into articles from the latest day and older ones, which readers then take
 * through getDailyArticles, getWeeklyArticles and the clone methods. The remaining get/set pairs
 * each read or write one JSON file, and most of the getters put a default in place of a null
 * result.
 */
package com.renleto.news;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.renleto.butter.pojo.Bucket;
import com.renleto.butter.pojo.IpaperAppId;
import com.renleto.butter.pojo.TokenList;
import com.renleto.butter.pojo.resp.IconMapResponse;
import com.renleto.butter.pojo.resp.InfoResponse;
import com.renleto.butter.pojo.resp.ListResponse;
import com.renleto.butter.pojo.resp.ResponseHeader;
import com.renleto.butter.pojo.resp.SearchResponse;
import com.renleto.butter.pojo.resp.ValidateResponse;
import com.renleto.iap.IAP;
import com.renleto.iap.Sku;
import com.renleto.iap.SubscriptionStatus;
import com.newsrx.util.JsonConverter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

import me.syvirex.pojo.ArticleMetadata;

import org.apache.commons.io.IOUtils;

public class DataStore {
	/**
	 * Maps an icon code to its bitmap. A code whose asset decoded to null is cached too, so it is
	 * not decoded again.
	 */
	private static final Map<String,Bitmap> icon_cache = new HashMap<String,Bitmap>();
	/**
	 * Both lists stay null until init runs, so the list getters and the clone methods depend on
	 * init having been called first.
	 */
	private static FileBackedListArticleMetadata dailyArticles;
	private static FileBackedListArticleMetadata weeklyArticles;
	private static final JsonConverter json = new JsonConverter();
	/**
	 * Keyed by asset path. It holds the same Bitmap objects that icon_cache holds by code, plus
	 * any other asset loaded here, such as the premium badge.
	 */
	private static final HashMap<String,Bitmap> cached_bitmaps = new HashMap<String,Bitmap>();
	/**
	 * Ids of the articles marked free; any article not in this set counts as premium. Only init
	 * clears it, and each list response that is processed adds its ids.
	 */
	private static final IsFreeMap isFreeMap = new IsFreeMap();
	/**
	 * Read once, when the class is loaded, so MasterApplication.filesDir must already be set
	 * before anything touches DataStore.
	 */
	private static final File privateStorage = MasterApplication.filesDir;
	
	
	/**
	 * The parsed icon map. getIconMap loads it on first use and init drops it.
	 */
	private static IconMapResponse rimap = null;

	public static void init() {
		Log.w("Utils", "=== init ===");
		
		// Recycles the bitmaps before clearing the maps so that their pixel memory is freed. Any
		// view still showing one of them can no longer draw it.
		for (Bitmap value : icon_cache.values()) {
			if (value != null) value.recycle();
		}
		icon_cache.clear();
		for (Bitmap value : cached_bitmaps.values()) {
			if (value != null) value.recycle();
		}
		cached_bitmaps.clear();
		rimap = null;
		
		dailyArticles  = new FileBackedListArticleMetadata(privateStorage + File.separator + "ArticleMetadataDaily");
		weeklyArticles = new FileBackedListArticleMetadata(privateStorage + File.separator + "ArticleMetadataWeekly");
		isFreeMap.set.clear();
		// Brings back the free ids saved in isFreeMap.json; a null result from the converter
		// leaves the set empty.
		IsFreeMap x = json.fromJson(new File(privateStorage,"isFreeMap.json"), IsFreeMap.class);
		if(x!=null){
			isFreeMap.set.addAll(x.set);
		}
		// Passing null makes onArticleListLoaded rebuild the lists from the saved
		// ListResponse.json instead of from a new response.
		onArticleListLoaded(MasterApplication.getAppContext(),null);
		reloadIfExpired(MasterApplication.getAppContext());
	}
	public static Bitmap getIconByCode(final String iconCode, final Context context) {
		Bitmap b=null;
		
		IconMapResponse icon_map = getIconMap(context);		
		if(!icon_cache.containsKey(iconCode)){
			// Turns the code into a file name through the icon map and loads that file from
			// topic_icons/ in the assets. getBitmapFromAssets throws if the asset cannot be
			// opened.
			b = getBitmapFromAssets("topic_icons/"+icon_map.map.get(iconCode),context.getAssets());
			icon_cache.put(iconCode, b);
		}else{
			b=icon_cache.get(iconCode);
		}
		return b;
	}	
	public static IconMapResponse getIconMap(Context context) {
		if(rimap != null) {
			return rimap;
		} else {
			InputStream icon_map_is = context.getResources().openRawResource(R.raw.icon_map);
			try {
				// The icon map is read from a raw resource once and then served from rimap.
				String str_json = IOUtils.toString(icon_map_is).intern();
				rimap = json.fromJson(str_json, IconMapResponse.class);
				return rimap;
			} catch(UnsupportedEncodingException ex) {
				ex.printStackTrace();
				return null;
			} catch(IOException e) {
				e.printStackTrace();
				return null;
			} finally {
			   IOUtils.closeQuietly(icon_map_is);
			} 

		}
	}
	public static Bitmap getBitmapFromAssets(String name, AssetManager assets) {
		InputStream istr = null;
		Bitmap bitmap;
        // A cached name is returned without touching the AssetManager. If opening the asset fails,
        // the error is rethrown as an unchecked exception and nothing is cached for that name.
        if (cached_bitmaps.containsKey(name)) {
            return cached_bitmaps.get(name);
        }
        
		try 
		{
		    istr = assets.open(name);
		    bitmap = BitmapFactory.decodeStream(istr);
		    cached_bitmaps.put(name, bitmap);
		}
		catch(IOException e) 
		{
		    throw new RuntimeException(e);
		} finally {
		   IOUtils.closeQuietly(istr);
		} 
		return bitmap;
	}
	
	/**
	 * Given a response, saves its header and the whole response as JSON, then rebuilds the lists
	 * from it. Given null, reloads from the saved JSON. If that file is missing, unreadable, fails
	 * to decode or decodes to null, it broadcasts RefreshNewsFeeds and returns with the lists
	 * unchanged.
	 */
	public static void onArticleListLoaded(Context context, ListResponse lr) {
		if (lr != null) {
			setListResponseStatus(context, lr.status);
		}
		File tmp = DataStore.getListResponseJsonFile();
		
		
		if (lr == null) {
			Log.i("onArticleListLoaded", "RELOADING JSON");
			if (!(tmp.isFile() && tmp.canRead())) {
				Log.i("onArticleListLoaded", "NO JSON FILE - ABORTING");
				Intents.broadcast(context, Intents.INTENT.RefreshNewsFeeds);
				return;
			}
			
			try {
				lr = json.fromJson(tmp, ListResponse.class);
			} catch (Exception e) {
				Log.e("onArticleListLoaded","json decode failure",e);
				Intents.broadcast(context, Intents.INTENT.RefreshNewsFeeds);
				return;
			} 
			if (lr == null) {
				Log.e("onArticleListLoaded","no articles in json?");
				Intents.broadcast(context,Intents.INTENT.RefreshNewsFeeds);
				return;
			}
		} else {
			//save the json response :)
			json.toJson(tmp,lr);
		}
		// The lists are emptied only once a response is in hand, so a failed reload above keeps
		// their previous contents.
		dailyArticles.clear();
		dailyArticles.clearCache();
		weeklyArticles.clear();
		weeklyArticles.clearCache();
		Iterator<Bucket> ibucket = lr.buckets.iterator();
		Iterator<ArticleMetadata> iam;

		Calendar cal = GregorianCalendar.getInstance(TimeZone.getTimeZone("EST5EDT"));
		// Without an ending date, the latest bucket issue date is used, or the current time when
		// there are no buckets. For example, buckets issued Monday 09:00 and Tuesday 07:00 give
		// Tuesday 07:00.
		if(lr.endingDate == null){
			lr.endingDate = new Date();
			if (lr.buckets.size() > 0){
				lr.endingDate.setTime(lr.buckets.get(0).issuedate.getTime());
			}
			for (int ix=1; ix < lr.buckets.size(); ix++){
				if(lr.buckets.get(ix).issuedate.after(lr.endingDate) ){
					lr.endingDate.setTime(lr.buckets.get(ix).issuedate.getTime());
				}
			}
		}
		
		// Truncates to midnight US Eastern time. For example, 03:00 UTC is still the previous
		// evening there, so it moves back to the previous day's Eastern midnight.
		cal.setTime(lr.endingDate);
		setToMidnightEST(cal);
		lr.endingDate.setTime(cal.getTimeInMillis());
		Log.i("Utils", "ListResponse Ending Date: "+lr.endingDate.toString());
		while (ibucket.hasNext()) {
			Bucket bucket = ibucket.next();
			
			cal.setTime(bucket.issuedate);
			setToMidnightEST(cal);
			// Bucket and article dates get the same truncation, so the equals test below compares
			// whole days and not exact times.
			bucket.issuedate.setTime(cal.getTimeInMillis());
			
			isFreeMap.set.addAll(bucket.free);
			iam = bucket.articles.iterator();
			Log.i("Utils", "Bucket "+bucket.issuedate.toString()+" has "+bucket.articles.size()+" articles.");
			while (iam.hasNext()) {
				ArticleMetadata a = iam.next();
				cal.setTime(a.issuedate);
				setToMidnightEST(cal);
				a.issuedate.setTime(cal.getTimeInMillis());
				
				// Articles on the same Eastern day as the ending date go to the daily list. All
				// others go to the weekly list, including any dated after the ending date.
				if (a.issuedate.equals(lr.endingDate)) {
					dailyArticles.add(a);
				} else {
					weeklyArticles.add(a);
				}
			}
		}
		renleToActivity.log(null, dailyArticles.size() + " daily articles found");
		renleToActivity.log(null, weeklyArticles.size() + " weekly articles found");
	
	}
	private static void setListResponseStatus(Context context, ResponseHeader status){
		File jsonfile = new File(privateStorage, "ListResponseHeader");
		json.toJson(jsonfile, status);
		long l = status.expires;
		// Adds 10 minutes plus a random 0 to just under 55 minutes to the server's expiry, which
		// spreads refreshes over time. For example, an expiry of 3,600,000 ms sets the next
		// refresh 70 to just under 125 minutes from now.
		l += 60 * 10 * 1000;
		// randomly add up to 55 min
		l += new Random().nextInt(3300000);
		setExpiresIn(context,l);
		// The logged minutes come from the server value alone and leave out the added margin.
		renleToActivity.log(context, "News expires in "+(status.expires/1000/60)+" minutes.");
	}
	
	/**
	 * Returns whatever the converter yields for the saved header; no default is put in place of
	 * null.
	 */
	public static ResponseHeader getListResponseStatus(){
		File jsonfile = new File(privateStorage, "ListResponseHeader");
		return json.fromJson(jsonfile, ResponseHeader.class);
	}

	public static File getListResponseJsonFile(){
		return new File(privateStorage,"ListResponse.json");
	}

	public static boolean isPremium(int articleid) {
    	return !isFreeMap.set.contains(articleid);
	}
	/**
	 * The saved expiry defaults to 0, so with nothing saved the difference is negative and a
	 * refresh is requested. An expiry more than 24 hours ahead also triggers one. The refresh is
	 * only broadcast here; this method does not wait for it.
	 */
	public static void reloadIfExpired(Context ctx){
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
		long expires = preferences.getLong("expires", 0);
		long dif = expires - System.currentTimeMillis();
		if (dif < 0) {
			Intents.broadcast(ctx, Intents.INTENT.RefreshNewsFeeds);
		}else if (dif  > (1000 * 60 * 60 * 24)) {
			// force an update if the expiry is more than a day away
			Intents.broadcast(ctx, Intents.INTENT.RefreshNewsFeeds);
		}
	}
	
	/**
	 * Saves an absolute time, now plus the given delay in milliseconds, which reloadIfExpired
	 * later compares with the clock. commit writes it synchronously.
	 */
	private static void setExpiresIn(Context ctx, long l) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor edit = preferences.edit();
		edit.remove("expires");
		edit.putLong("expires", System.currentTimeMillis() + l);
		edit.commit();
	}
	
	/**
	 * An empty daily list triggers a refresh broadcast but is still returned as it is.
	 */
	public static List<ArticleMetadata> getDailyArticles(){
		if(dailyArticles.size() == 0){
			Intents.broadcast(MasterApplication.getAppContext(), Intents.INTENT.RefreshNewsFeeds);
		}
		return dailyArticles;
	}
	public static List<ArticleMetadata> getWeeklyArticles(){
		return weeklyArticles;
	}
	
	/**
	 * Walks the view tree depth first and detaches background callbacks. Children are removed from
	 * every group except AdapterViews, which do not support removeAllViews, and each group's
	 * background is then cleared.
	 */
	public static void unbindDrawables(View view) {
	    if (view.getBackground() != null) {
	      view.getBackground().setCallback(null);
	    }
	    if (view instanceof ViewGroup) {
	      ViewGroup viewGroup = (ViewGroup) view;
	      for (int i = 0; i < viewGroup.getChildCount(); i++) {
	        DataStore.unbindDrawables(viewGroup.getChildAt(i));
	      }
	      if (!(viewGroup instanceof AdapterView)) {
	        viewGroup.removeAllViews();
	      }
        viewGroup.setBackgroundResource(0);
	    }
	  }	 
	/**
	 * Builds a new list from the sorted ids that shares the source list's cache object.
	 */
	public static List<ArticleMetadata> getDailyArticlesClone(){
		List<Integer> ids = dailyArticles.getSortedIds();
		return new FileBackedListArticleMetadata(ids, dailyArticles.getCache());
	}
	public static List<ArticleMetadata> getWeeklyArticlesClone(){
		List<Integer> ids = weeklyArticles.getSortedIds();
		return new FileBackedListArticleMetadata(ids, weeklyArticles.getCache());
	}
	
	/**
	 * Moves the calendar to US Eastern time and zeroes the time-of-day fields; the new instant is
	 * worked out the next time getTimeInMillis is called.
	 */
	private static void setToMidnightEST(Calendar cal) {
		cal.setTimeZone(TimeZone.getTimeZone("EST5EDT"));
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
	}
	
	//==================================================================
	// InfoResponse
	//==================================================================
	public static void setInfoResponse(InfoResponse info) {
		File jsonfile = new File(privateStorage, "InfoResponse.json");
		json.toJson(jsonfile, info);
	}
	public static InfoResponse getInfoResponse() {
		File jsonfile = new File(privateStorage, "InfoResponse.json");
		InfoResponse result = json.fromJson(jsonfile, InfoResponse.class);
		if (result == null) {
			result = new InfoResponse();
		}
		return result;
	}
	
	//==================================================================
	// Subscription Status
	//==================================================================
	public static void setSubscriptionStatus(SubscriptionStatus status) {
		Log.d("setSubscriptionStatus",status.name());
		File jsonfile = new File(privateStorage, "SubscriptionStatus.json");
		json.toJson(jsonfile, status);
	}		
    
	public static SubscriptionStatus getSubscriptionStatus() {
		File jsonfile = new File(privateStorage, "SubscriptionStatus.json");		
		SubscriptionStatus result = json.fromJson(jsonfile, SubscriptionStatus.class);
		if (result == null ) {
			// Defaults to Pending when nothing is stored. The adapter calls this for every row it
			// draws, and each call reads the file again.
			result = SubscriptionStatus.Pending;
		}		
		Log.d("getSubscriptionStatus",result.name());
		return result;
	}
	
    //====================================================================
	// Token List
	//====================================================================
	public static void setTokens(TokenList tl) {
		File jsonfile = new File(privateStorage, "TokenList.json");
		json.toJson(jsonfile, tl);
	}
	
	public static TokenList getTokens() {
		File jsonfile = new File(privateStorage, "TokenList.json");		
		TokenList result = json.fromJson(jsonfile, TokenList.class);
		// In debug builds only, falls back to import.json in the public Downloads folder when the
		// stored token list is missing or empty.
		if ((result == null || result.set.size() == 0) && MasterApplication.isDebugApp) {
			result = loadDataFromSdCard();
		}
		if (result == null ){
			result=new TokenList();
		}		
		return result;
	}
	
	//====================================================================
	// SearchResponse
	//====================================================================
	public static void setSearchResponse(SearchResponse t) {
		File jsonfile = new File(privateStorage, "SearchResponse.json");
		json.toJson(jsonfile, t);
	}
	
	public static SearchResponse getSearchResponse() {
		File jsonfile = new File(privateStorage, "SearchResponse.json");		
		SearchResponse result = json.fromJson(jsonfile, SearchResponse.class);
		if (result == null ){
			result = new SearchResponse();
		}		
		return result;		
	}
	
	//====================================================================
	// Validate
	//====================================================================
	public static void setValidateResponse(ValidateResponse t) {
		File jsonfile = new File(privateStorage, "ValidateResponse.json");
		json.toJson(jsonfile, t);
	}
	
	public static ValidateResponse getValidateResponse() {
		File jsonfile = new File(privateStorage, "ValidateResponse.json");		
		ValidateResponse result = json.fromJson(jsonfile, ValidateResponse.class);
		if (result == null ){
			result = new ValidateResponse();
		}		
		return result;		
	}
	
	//====================================================================
	// Private utility classes and functions
	//====================================================================

	private static TokenList loadDataFromSdCard(){
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        File jsonFile = new File(dir,"import.json");
        TokenList result= json.fromJson(jsonFile, TokenList.class);		
		return result;
	}	
	
	/**
	 * Wraps the id set in an object so the JSON converter can save and load it as a single value.
	 */
	private static class IsFreeMap {
		public IsFreeMap() {
			set = new HashSet<Integer>();
		}
		public Set<Integer> set;
	}
	
	//====================================================================
	// SKU List Configuration
	//====================================================================

	private static class SkuList {
        /**
         * Wraps the SKU map in the same way, so that both SKU files share one JSON shape.
         */
        public SkuList() {
            map = new HashMap<IAP.PurchaseType, Sku>();
        }

		public Map<IAP.PurchaseType, Sku> map;
	}		
	
	public static Map<IAP.PurchaseType, Sku> getSkuList() {
		File jsonfile = new File(privateStorage, "SkuList.json");
		SkuList result = json.fromJson(jsonfile, SkuList.class);
		// An empty stored map counts the same as a missing one, and the default SKU list is
		// returned in its place.
		if (result == null || result.map.size() == 0) {
			return getDefaultSkuList();
		}
		return result.map;
	}
	
	public static void setSkuList(Map<IAP.PurchaseType, Sku> map) {
		File jsonfile = new File(privateStorage, "SkuList.json");
        SkuList skulist = new SkuList();
        if (map != null) {
            skulist.map.putAll(map);
        }
        json.toJson(jsonfile, skulist);
	}

	//====================================================================
	// Default SKU List Configuration
	//====================================================================

	public static Map<IAP.PurchaseType, Sku> getDefaultSkuList() {
		File jsonfile = new File(privateStorage, "DefaultSkuList.json");
		SkuList result = json.fromJson(jsonfile, SkuList.class);
		// Never returns null; with no stored value the result is an empty map.
		if (result == null) {
			result = new SkuList();
		}
		return result.map;
	}
	
	public static void setDefaultSkuList(Map<IAP.PurchaseType, Sku> map) {
		File jsonfile = new File(privateStorage, "DefaultSkuList.json");
        SkuList skulist = new SkuList();
        if (map != null) {
            skulist.map.putAll(map);
        }
        json.toJson(jsonfile, skulist);
	}

	//====================================================================
	// Public Key Configuration
	//====================================================================

	public static void setPublicKey(String key) {
		File jsonfile = new File(privateStorage, "PublicKey.json");
		json.toJson(jsonfile, key);
	}

	public static String getPublicKey() {
		File jsonfile = new File(privateStorage, "PublicKey.json");
		String result = json.fromJson(jsonfile, String.class);
		// Never returns null; a null result from the converter becomes a new empty string.
		if (result == null) {
			result = new String();
		}
		return result;
	}

	public static void setAppIdentifier(String key) {
		File jsonfile = new File(privateStorage, "AppIdentifier.json");
		json.toJson(jsonfile, key);
	}

	public static String getAppIdentifier() {
		File jsonfile = new File(privateStorage, "AppIdentifier.json");
		String result = json.fromJson(jsonfile, String.class);
		if (result == null) {
			result = new String();
		}
		return result;
	}

	//====================================================================
	// Ipaper App Id
	//====================================================================

	public static void setAppId(IpaperAppId key) {
		File jsonfile = new File(privateStorage, "IpaperAppId.json");
		json.toJson(jsonfile, key);
	}

	public static IpaperAppId getAppId() {
		File jsonfile = new File(privateStorage, "IpaperAppId.json");
		IpaperAppId result = json.fromJson(jsonfile, IpaperAppId.class);
		if (result == null) {
			// A null result from the converter becomes IpaperAppId.Invalid, so callers never
			// receive null.
			result = IpaperAppId.Invalid;
		}
		return result;
	}

}
