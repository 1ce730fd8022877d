/*
 * Names the app's broadcast events and sends and receives them. Each INTENT value maps to an
 * action string of the class name, "#" and the value name. broadcast() sends it through the
 * application context, with an optional Serializable under "payload", and getIntentFilter() builds
 * the matching filter. An instance binds an Activity and an IAP. registerHandlers() attaches four
 * receivers, guarded by a static flag, and then schedules an expire check. The receivers reload
 * expired data, request purchase-history reloads, reload purchase history behind a progress dialog
 * and fetch the news list when the network is up.
 */
package com.renleto.news;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.renleto.api.Api;
import com.renleto.butter.pojo.resp.InfoResponse;
import com.renleto.iap.IAP;

import java.io.Serializable;

public class Intents {

    public enum INTENT {
    	DoExpireCheck,
        SubscriptionStatusChange,
        RefreshNewsFeeds,
        LatestNewsLoaded,
        SearchResultsLoaded,
        ReloadPurchaseHistory,
        TokensChanged,
    	SubscriptionsNotSupported,
        ArticleLoaded,
        ValidateResponse,
        SubscriptionsSupported,
        QueryInventoryFinished
    }

    /**
     * Static, so the flag is shared by every instance; while one instance has registered,
     * registerHandlers on another registers nothing.
     */
    private static Boolean registered = false;
    private static Boolean DoingExpireCheck = false;
    
    private final Activity activity;
    private final IAP iap;

    public Intents(Activity activity, IAP iap) {
        this.activity = activity;
        this.iap = iap;
    }

    // attach a serializable payload
    public static void broadcast(Context ctx, INTENT intent, Serializable payload) {
        renleToActivity.log(ctx, "Broadcast+Payload: " + getIntentName(intent));
        Intent i = new Intent(getIntentName(intent));
        // Receivers read the payload back under the "payload" key.
        i.putExtra("payload", payload);
        // Sent through the application context, so the sender needs no live activity.
        ctx.getApplicationContext().sendBroadcast(i);
    }

    public static String getIntentName(INTENT intent) {
        // E.g. LatestNewsLoaded becomes "com.renleto.news.Intents#LatestNewsLoaded".
        return Intents.class.getName() + "#" + intent.name();
    }

    public static void broadcast(Context ctx, INTENT intent) {
        renleToActivity.log(ctx, "Broadcast: " + getIntentName(intent));
        ctx.getApplicationContext().sendBroadcast(new Intent(getIntentName(intent)));
    }

    public static IntentFilter getIntentFilter(INTENT intent) {
        return new IntentFilter(getIntentName(intent));
    }

    public void registerHandlers() {
        synchronized (registered) {
            if (!registered) {
                renleToActivity.log(this, "registerHandlers");
                this.activity.registerReceiver(reloadSubscription, getIntentFilter(INTENT.ReloadPurchaseHistory));
                this.activity.registerReceiver(reloadLists, getIntentFilter(INTENT.RefreshNewsFeeds));
                this.activity.registerReceiver(onExpireCheck, getIntentFilter(INTENT.DoExpireCheck));
                this.activity.registerReceiver(onSubscriptionsSupported, getIntentFilter(INTENT.SubscriptionsSupported));
                registered = true;
            }
        }

        // Scheduled on every call, even when the receivers were already registered.
        DelayedExpireCheck(this.activity);
   	}

    public void unregisterHandlers() {
        synchronized (registered) {
            if (registered) {
                renleToActivity.log(this, "unregisterHandlers");
                this.activity.unregisterReceiver(onExpireCheck);
                this.activity.unregisterReceiver(reloadLists);
                this.activity.unregisterReceiver(reloadSubscription);
                this.activity.unregisterReceiver(onSubscriptionsSupported);
                registered = false;
            }
        }
    }

    // Reload the stored data if it has expired.
    private final BroadcastReceiver onExpireCheck = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            renleToActivity.log(activity, "Expired Data Check");
            DataStore.reloadIfExpired(context);
        }
    };

    private final BroadcastReceiver onSubscriptionsSupported = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        	InfoResponse info = DataStore.getInfoResponse();
        	// A basic or premium user with no orders, or a user with neither, triggers a
        	// purchase-history reload; a subscribed user with at least one order triggers nothing.
        	if (info.isBasic || info.isPremium) {
        		if (info.od.orders.size() == 0) {
        			broadcast(context, INTENT.ReloadPurchaseHistory);
        		}
        	} else {
        		broadcast(context, INTENT.ReloadPurchaseHistory);
        	}
        }
    };

    private final BroadcastReceiver reloadSubscription = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The progress dialog needs the bound activity.
            if (activity != null) {
                final ProgressDialog reloadDlg = new ProgressDialog(activity);
                reloadDlg.setMessage("Reloading subscription data...");
                reloadDlg.setTitle("One Moment...");
                reloadDlg.show();
                renleToActivity.log(activity, "Reloading Purchase Data");

                iap.reloadPurchaseHistory();

                reloadDlg.cancel();
            }
        }
    };

    // listen for the RefreshNewsFeeds intent and reload the news list
    private final BroadcastReceiver reloadLists = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        	// reload list from server if/when connected
        	renleToActivity.log(context, "reloadLists...");
        	// Without a network nothing is fetched, and this receiver does not retry.
        	if (MainActivity.getNetworkStatus()) {
            	Api api = new Api();
            	api.getList(activity);
        	}
        }
    };
    
	/**
	 * The posted task broadcasts DoExpireCheck only if DoingExpireCheck is false when it runs 100
	 * ms later; the flag is reset at the end of this block.
	 */
	public static void DelayedExpireCheck(Context context) {
		if (!DoingExpireCheck) {
			synchronized (DoingExpireCheck) {
				DoingExpireCheck = true;
                // The application context is captured, so the delayed task holds no reference to
                // the caller's activity.
                final Context appCtx = context.getApplicationContext();

				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {
						if (!DoingExpireCheck) {
							broadcast(appCtx, INTENT.DoExpireCheck);
						}
					}
				}, 100);

				DoingExpireCheck = false;
			}
		}
	}

}
