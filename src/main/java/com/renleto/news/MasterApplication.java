package com.renleto.news;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.renleto.butter.pojo.IpaperAppId;
import com.renleto.iap.IAP;
import com.renleto.iap.Sku;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets up what DataStore, Api and IAP read before any activity starts.
 */
public class MasterApplication extends Application {

	/**
	 * Set in onCreate before DataStore is first touched; DataStore copies it when its class loads.
	 */
	public static java.io.File filesDir;
	public static boolean isDebugApp = false;
	private static Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		filesDir = getFilesDir();
		isDebugApp = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

		DataStore.setAppId(IpaperAppId.getValueOf(getString(R.string.app_id)));
		Map<IAP.PurchaseType, Sku> skus = new HashMap<IAP.PurchaseType, Sku>();
		skus.put(IAP.PurchaseType.Monthly, defaultSku(IAP.PurchaseType.Monthly, "subscription_monthly", "$2.99"));
		skus.put(IAP.PurchaseType.Yearly, defaultSku(IAP.PurchaseType.Yearly, "subscription_yearly", "$29.99"));
		DataStore.setDefaultSkuList(skus);
		DataStore.init();
	}

	private static Sku defaultSku(IAP.PurchaseType type, String productId, String price) {
		Sku sku = new Sku();
		sku.item_type = "subs";
		sku.type = type;
		sku.sku = productId;
		sku.price = price;
		return sku;
	}

	public static Context getAppContext() {
		return appContext;
	}

	private static PackageInfo packageInfo() {
		try {
			return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public static String getAppVersion() {
		return packageInfo().versionName;
	}

	public static String getBuildTime() {
		return String.valueOf(packageInfo().lastUpdateTime);
	}

	public static void recordCrash(Exception e) {
		Log.e("MasterApplication", "crash recorded", e);
	}
}
