/*
 * Drives in-app billing for one Activity through an IabHelper. The constructor starts setup
 * asynchronously. When setup finishes, init reloads the sku table from DataStore and may request a
 * basic token, and the support result is broadcast. reloadPurchaseHistory queries the inventory
 * for the monthly and yearly skus. Its listener stores price details in the "iap"
 * SharedPreferences, then either requests account info or resets the tokens and requests a basic
 * token. getPricingDetails reads those stored prices back, so it returns DataStore default prices
 * until a query has saved details.
 */
package com.renleto.iap;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.renleto.api.Api;
import com.renleto.butter.pojo.TokenList;
import com.renleto.butter.pojo.resp.InfoResponse;
import com.renleto.iap.util.IabHelper;
import com.renleto.iap.util.IabResult;
import com.renleto.iap.util.Inventory;
import com.renleto.iap.util.Purchase;
import com.renleto.iap.util.Security;
import com.renleto.iap.util.SkuDetails;
import com.renleto.news.DataStore;
import com.renleto.news.Intents;
import com.renleto.news.MasterApplication;
import com.newsrx.util.JsonConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map.Entry;

import org.json.JSONException;

public class IAP {
	
	/**
	 * Static, so every IAP instance in the process shares it. Null means undecided. Once it holds
	 * true or false, the supported or not-supported broadcast is not sent again, so only the first
	 * setup outcome is announced.
	 */
	private static Boolean subscriptionsAvailable = null;
	
	public static enum PurchaseType {
		Monthly,
		Yearly,
	}
	
	private final Activity activity;
	
	private final IabHelper mIab;

	/**
	 * init() runs before the result is examined, so the sku table reload and token check happen
	 * even when setup failed.
	 */
	private IabHelper.OnIabSetupFinishedListener iabSetupDone = new IabHelper.OnIabSetupFinishedListener() {

    	@Override
		public void onIabSetupFinished(final IabResult result) {
        	log(this,"iabSetupDone");
        	init();
            // A null result counts as a failure for broadcasting.
            if (result == null) {
				log(this,"Problem setting up In-app Billing: result == null!");
				if (subscriptionsAvailable == null) {
					Intents.broadcast(activity, Intents.INTENT.SubscriptionsNotSupported);
					subscriptionsAvailable = false;
				}
			} else {
            	boolean subscriptionsSupported = true;
            	// If the check throws, the crash is recorded and the flag stays true, so the
            	// outcome then rests on result.isFailure() alone.
            	try {
                	subscriptionsSupported = mIab.subscriptionsSupported();
            	} catch (final Exception e) {
            		MasterApplication.recordCrash(e);
            	}
                if (result.isFailure() || !subscriptionsSupported) {
                	Log.d("IAB", "Problem setting up In-app Billing: " + result);
                	if (subscriptionsAvailable == null) {
                		Intents.broadcast(activity, Intents.INTENT.SubscriptionsNotSupported);
                		subscriptionsAvailable = false;
                	}
                } else {
                	if (subscriptionsAvailable == null) {
                		Intents.broadcast(activity, Intents.INTENT.SubscriptionsSupported);
                		subscriptionsAvailable = true;
                	}
                	log(this,"In-app Billing Setup: " + result);
                }
            }
        }
    };
    
    /**
     * Inventory query callback. The broadcast and the pricing save run before the null checks, so
     * listeners are notified and prices stored even when processing then aborts.
     */
    private IabHelper.QueryInventoryFinishedListener purchasedItemsReceiver = new IabHelper.QueryInventoryFinishedListener() {

		@Override
		public void onQueryInventoryFinished(final IabResult result, final Inventory inv) {
			Intents.broadcast(activity, Intents.INTENT.QueryInventoryFinished);
			
			log(IAP.this,"purchasedItemsReceiver#onQueryInventoryFinished");
			
			savePricingDetails(inv);
			
			if (result == null) {
				log(IAP.this,"purchasedItemsReceiver: results is null! ABORTING...");
				return;
			}
			
			if (inv == null) log(IAP.this,"purchasedItemsReceiver: inventory is null!");
			
			if (result.isSuccess()) {
				boolean hasSubs = false;
				// Stops at the first owned sku. hasSubs ends true only if some sku from DataStore
				// has a purchase, and false when that list is empty.
				for (final Entry<PurchaseType,Sku> e : DataStore.getSkuList().entrySet()) {
					hasSubs = inv.hasPurchase(e.getValue().sku);
					if (hasSubs) {
						log(IAP.this, "FOUND ACTIVE SUBSCRIPTION: " + e.getValue().sku + "|" + inv.getPurchase(e.getValue().sku).getItemType());
						break;
					}
				}
				log(IAP.this,"INV: " + new JsonConverter().toJson(inv));
				
				final Api api = new Api();
				final TokenList tokens = DataStore.getTokens();
				// Account info is requested only with non-empty stored tokens and an owned
				// subscription. Otherwise the stored tokens are replaced by an empty list before a
				// basic token is requested, so access falls back to basic.
				if (tokens != null && tokens.set.size() != 0 && hasSubs) {
					log(IAP.this,"getInfo");
					api.getInfo(activity);
				} else {
					log(IAP.this,"NO ACTIVE SUBSCRIPTION: getBasicToken");
					DataStore.setTokens(new TokenList());
					api.getBasicToken(activity);
				}
			} else {
				log(IAP.this,"purchasedItemsReceiver: results is failure! ABORTING...");
				log(IAP.this,new JsonConverter().toJson(result));
			}
		}

    };
    
    /**
     * Per-instance copy of DataStore's sku table keyed by purchase type; refills lock on the map
     * itself.
     */
    private HashMap<PurchaseType,Sku> sku_list = new HashMap<PurchaseType,Sku>();
    
    /**
     * Only logs the result and purchase; nothing else reacts to them here.
     */
    private IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(final IabResult result, final Purchase info)
        {
            if (result != null) Log.i("onIabPurchaseFinished[result]: ", new JsonConverter().toJson(result));
            if (info != null) Log.i("onIabPurchaseFinished[info]: ", new JsonConverter().toJson(info));
        }
    };
    
    /**
     * Read from DataStore on every call.
     */
    public static final String base64EncodedPublicKey() {
    	return DataStore.getPublicKey();
    }
    
    /**
     * mIab is assigned before startSetup, because iabSetupDone and init read mIab and activity.
     */
    public IAP(final Activity activity) {
    	this.activity = activity;
    	Security.setAppCtx(this.activity.getApplicationContext());
    	this.mIab = new IabHelper(this.activity, base64EncodedPublicKey());
    	mIab.enableDebugLogging(true);
    	mIab.startSetup(iabSetupDone);
    }
    
    /**
     * Fills the sku table only when it is empty, and skips storage for a null inventory. Details
     * are stored as JSON under "<type name>-details", e.g. "Monthly-details", and only when a
     * Monthly sku exists. A missing detail leaves its old stored value in place.
     */
    private void savePricingDetails(Inventory inv) {
    	synchronized (sku_list) {
    		if (sku_list.size() == 0)
    			sku_list.putAll(DataStore.getSkuList());
    	}
    	
    	if (inv == null) return;
    	
		final JsonConverter json = new JsonConverter();
		log(inv,json.toJson(inv));
		
		final Sku sku = sku_list.get(PurchaseType.Monthly);
		if (sku != null) {
	    	final SkuDetails details_m = inv.getSkuDetails(sku.sku);
	    	final SkuDetails details_y = inv.getSkuDetails(sku_list.get(PurchaseType.Yearly).sku);
	    	final SharedPreferences prefs = activity.getSharedPreferences("iap", 0);
	        final SharedPreferences.Editor e = prefs.edit();
	        if (details_m != null) {
	        	e.remove(PurchaseType.Monthly.name() + "-details");
	        	e.putString(PurchaseType.Monthly.name() + "-details", json.toJson(details_m));
	        	log(details_m,json.toJson(details_m));
	        }
	        if (details_y != null) {
	        	e.remove(PurchaseType.Yearly.name() + "-details");
	        	e.putString(PurchaseType.Yearly.name() + "-details", json.toJson(details_y));
	        	log(details_y,json.toJson(details_y));
	        }
            // apply() commits the editor's remove and put together, writing asynchronously.
            e.apply();
		}
    }
    
    /**
     * Unlike the other loaders, this one clears the table before refilling it, so DataStore
     * changes replace stale entries.
     */
    private void init() {
    	final Api api = new Api();
    	Log.i(this.getClass().getName(), "init");
   		synchronized (sku_list) {
   			sku_list.clear();
   			sku_list.putAll(DataStore.getSkuList());
   		}
    	
   		final TokenList tokens = DataStore.getTokens();
    	// A basic token is requested when there are no tokens, or tokens but no cached
    	// InfoResponse. With tokens and cached info, no request is made.
    	if (tokens != null && tokens.set.size() != 0) {
    		log(IAP.this,tokens.set.toString());
    		final InfoResponse info = DataStore.getInfoResponse();
    		if (info == null) {
    			log(IAP.this,"info is null ... requesting basic access token!!!");
    			api.getBasicToken(activity);
    		}
    	} else {
    		log(IAP.this,"no tokens in list ... requesting basic access token!!!");
    		api.getBasicToken(activity);
    	}
    }
    
	/**
	 * Tags with the parent's simple class name, or "" for null, and logs "(null)" for a null
	 * message.
	 */
	public static void log(final Object parent, final String msg) {
		Log.d(
			parent != null ? parent.getClass().getSimpleName() : "",
			msg == null ? "(null)" : msg
		);
	}
	
	boolean mExternalStorageAvailable = false;
	
	boolean mExternalStorageWriteable = false;
	
	public void destroy() {
    	// Failures while disposing are ignored.
    	if (mIab != null) try { mIab.dispose(); } catch (final Exception e) { }
	}

	public void  reloadPurchaseHistory() {
		Log.i(this.getClass().getSimpleName(),"reloadPurchaseHistory");
    	// Holds up to two skus; missing types are skipped, so the list is empty if the table was
    	// never loaded.
    	final ArrayList<String> skus = new ArrayList<String>();
    	
    	final Sku sku_monthly = sku_list.get(PurchaseType.Monthly);
    	final Sku sku_yearly = sku_list.get(PurchaseType.Yearly);
    	
    	if (sku_monthly != null) skus.add(sku_monthly.sku);
    	if (sku_yearly != null) skus.add(sku_yearly.sku);
    	
    	try {
    		Log.i(this.getClass().getSimpleName(),"mIab.queryInventoryAsync");
			mIab.queryInventoryAsync(true, skus, purchasedItemsReceiver);
		} catch (final IllegalStateException e) {
			// Without subscription support fall back to a basic token.
			if (!mIab.subscriptionsSupported()) {
				( new Api() ).getBasicToken(activity);
				Intents.broadcast(activity, Intents.INTENT.QueryInventoryFinished);
			} else
				e.printStackTrace();
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns a copy, so callers cannot change the table. An unknown type yields a Sku with every
	 * field null. For a known type the DataStore price is kept unless "<type>-details" holds
	 * parseable JSON, in which case, for example, Monthly takes d.getPrice() from the stored
	 * Monthly details.
	 */
	public Sku getPricingDetails(final PurchaseType purchase) {
		synchronized (sku_list) {
			// Loads the table if setup has not filled it yet.
			if (sku_list.size() == 0)
				sku_list.putAll(DataStore.getSkuList());
		}
		
		final Sku defaultSku = sku_list.get(purchase);
		final Sku sku_r;
		
		if (defaultSku == null) {
			Log.e(this.getClass().getName(), "No Default Sku found for: " + purchase);
			return new Sku();
		} else {
			sku_r = new Sku();
			sku_r.price     = defaultSku.price;
			sku_r.item_type = defaultSku.item_type;
			sku_r.sku       = defaultSku.sku;
			sku_r.type      = defaultSku.type;
		}
		
		final SharedPreferences prefs = activity.getSharedPreferences("iap", 0);
    	final String  json = prefs.getString(purchase.name() + "-details", null);
    	
    	if (json == null) return sku_r;
    	
    	SkuDetails d = null;
    	
    	try {
    		d = new SkuDetails(json);
    	} catch (final JSONException e) { return sku_r; }
    	
    	sku_r.price = d.getPrice();
    	
    	return sku_r;
	}
	
	
	public void requestPurchase(final PurchaseType purchase) {
    	log(this,"requestPurchase");
    	if (activity == null) {
    		log(this,"No activity recorded as my context!");
    		return;
    	}
    	if (mIab == null) {
    		log(this,"mIab was not started!");
    		return;
    	}
    	
    	// An unknown type is logged and recorded as a crash, and no flow starts.
    	final Sku sku = sku_list.get(purchase);
    	if (sku == null) {
    		log(this,"Unknown Purchase Type "+purchase.name());
    		MasterApplication.recordCrash(new Exception("Unknown Purchase Type: " + purchase.name()));
    		return;
    	}
    	
    	final String productId = sku.sku;
    	final String itemType = sku.item_type;
    	// Payload has the form "appIdentifier|buildTime|appVersion".
    	final String developerPayload = DataStore.getAppIdentifier() + "|" + MasterApplication.getBuildTime() + "|" + MasterApplication.getAppVersion();
    	// Only "subs" and "inapp" start a flow, using request code 0; any other item type launches
    	// nothing.
    	if (itemType.equals("subs")) {
    		try {
    			mIab.launchSubscriptionPurchaseFlow(activity, productId, 0, purchaseFinishedListener, developerPayload);
    		} catch (final Exception e) { e.printStackTrace(); }
		}
    	if (itemType.equals("inapp")) {
    		try {
    			mIab.launchPurchaseFlow(activity, productId, 0, purchaseFinishedListener, developerPayload);
    		} catch (final Exception e) { e.printStackTrace(); }
    	}
    }

	/**
	 * Debug builds always get false without asking the helper.
	 */
	public boolean subscriptionsSupported() {
		boolean subs = false;
		if (!MasterApplication.isDebugApp) {
			if (!mIab.subscriptionsSupported()) {
				log(this, "Subscriptions are not supported.");
			} else {
				log(this, "Billing and Subscriptions are supported.");
				subs = true;
			}
		}
		return subs;
	}
	
	/**
	 * Returns false when the helper throws.
	 */
	public boolean handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
		log(this, "handleActivity");
		boolean handled = false;
		try { handled = mIab.handleActivityResult(requestCode, resultCode, data); } catch (final Exception e) { }
		return handled;
	}
}
