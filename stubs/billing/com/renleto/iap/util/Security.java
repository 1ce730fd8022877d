/*
 * Part of the billing stand-in (see IabHelper): keeps the application context that signature
 * checks would use.
 */
package com.renleto.iap.util;

import android.content.Context;

public class Security {
	private static Context appCtx;

	public static void setAppCtx(Context ctx) {
		appCtx = ctx;
	}
}
