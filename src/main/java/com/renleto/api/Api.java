/*
 * Posts JSON requests through RestApi for account info, the article list, single articles,
 * searches, receipt validation and basic tokens, each carrying the app id, app version, build time
 * and the stored tokens. Results are saved to DataStore and announced by Intents broadcasts, and a
 * nonzero status errorno usually triggers a ReloadPurchaseHistory broadcast. Each endpoint keeps
 * one static RequestHandle shared by every Api instance. The previous call to that endpoint is
 * cancelled before a new one is posted, so at most one request per endpoint is live. Failed calls
 * reschedule themselves on the main looper after a delay, with no retry limit.
 */
package com.renleto.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;

import com.renleto.butter.pojo.DoSearchParams;
import com.renleto.butter.pojo.TokenList;
import com.renleto.butter.pojo.param.ArticleParams;
import com.renleto.butter.pojo.param.InfoParams;
import com.renleto.butter.pojo.param.ListParams;
import com.renleto.butter.pojo.param.ValidateParams;
import com.renleto.butter.pojo.resp.ArticleResponse;
import com.renleto.butter.pojo.resp.InfoResponse;
import com.renleto.butter.pojo.resp.ListResponse;
import com.renleto.butter.pojo.resp.SearchResponse;
import com.renleto.butter.pojo.resp.ValidateResponse;
import com.renleto.iap.SubscriptionStatus;
import com.renleto.news.DataStore;
import com.renleto.news.Intents;
import com.renleto.news.Intents.INTENT;
import com.renleto.news.MasterApplication;
import com.loopj.android.http.RequestHandle;
import com.newsrx.util.JsonConverter;

public class Api {
	
	/**
	 * One handle per endpoint, static so every Api instance cancels the same in-flight call.
	 */
	private static RequestHandle rh_getInfo = null;
	private static RequestHandle rh_getList = null;
	private static RequestHandle rh_getArticle = null;
	private static RequestHandle rh_doSearch = null;
	private static RequestHandle rh_doValidateAndroidReceipt = null;
	/**
	 * Milliseconds before a failed call is retried; doValidateAndroidReceipt uses its own 3000
	 * instead.
	 */
	private static final int RETRY_DELAY = 5000;
	

	/**
	 * Tolerates null, which is the case before an endpoint's first call; cancel(true) may
	 * interrupt a request that is already running.
	 */
	private void cancelRequest(RequestHandle rh){
		if(rh != null) rh.cancel(true);
	}
	
	/**
	 * Collects each order's token into a TokenList. Tokens are saved, TokensChanged is broadcast,
	 * and info and status are stored only when at least one token arrived and the set differs from
	 * the stored one. For example, with {a} stored, orders a and b form a different set and the
	 * update runs, while order a alone matches and nothing changes. An empty order list never
	 * clears the stored tokens.
	 */
	private void processForNewTokens(Context context, InfoResponse info){
		Context ctx = context.getApplicationContext();
		TokenList tl = new TokenList();
		for(int ix=0;ix<info.od.orders.size();ix++){
			tl.set.add(info.od.orders.get(ix).token);
			Log.i("API", "Got token: "+ info.od.orders.get(ix).token);
		}
		if(tl.set.size()>0){
			TokenList prev = DataStore.getTokens();
			if(!prev.set.equals(tl.set)){
				DataStore.setTokens(tl);
				Intents.broadcast(ctx, INTENT.TokensChanged);
				DataStore.setInfoResponse(info);
				setSubscriptionStatus(ctx, info);
			}
		}
	}
	/**
	 * Maps isPremium to Premium or Basic and stores it before broadcasting, so receivers read the
	 * new value.
	 */
	private void setSubscriptionStatus(Context ctx, InfoResponse t){
		DataStore.setSubscriptionStatus(t.isPremium ? SubscriptionStatus.Premium : SubscriptionStatus.Basic);
		Intents.broadcast(ctx, INTENT.SubscriptionStatusChange);
	}
	
	public void getInfo(Context context){
		final Context appCtx = context.getApplicationContext();
		ObjectResponsehandler<InfoResponse> callback = new ObjectResponsehandler<InfoResponse>(InfoResponse.class){
			@Override 
			public void onSuccess(final InfoResponse t){

				// Stored before processForNewTokens, which stores it again only when the tokens
				// changed.
				DataStore.setInfoResponse(t);
				processForNewTokens(appCtx, t);
				// A plain new Handler() binds to the looper of the thread running onSuccess, and
				// the status update runs 10 ms later, after the synchronous token processing above
				// has finished.
				new Handler().postDelayed(new Runnable(){
					@Override public void run() {
						setSubscriptionStatus( appCtx,t);
					}
				}, 10);
				// A server error code keeps the stored info but asks listeners to reload purchase
				// history after RETRY_DELAY.
				if(t.status.errorno != 0 ){
					new Handler().postDelayed(new Runnable(){
						@Override public void run() {
							Intents.broadcast(appCtx, INTENT.ReloadPurchaseHistory);
						}
					}, RETRY_DELAY);
				}
			}
			// The retry uses the application context, so it does not hold on to an Activity that
			// was passed in.
			@Override public void onFailure(String responseString){
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable(){ 
					@Override public void run() {
						Api.this.getInfo(appCtx);
					}
				}, RETRY_DELAY);
				
			}
		};
		InfoParams params = new InfoParams();
		// Any pending info request is cancelled so that only this call's result is handled.
		cancelRequest(rh_getInfo);
		params.app = DataStore.getAppId();
		params.tokens = DataStore.getTokens();
		Log.i("Api#getInfo", new JsonConverter().toJson(params));
		rh_getInfo = RestApi.post(context, "getInfo", params, callback);
	}

	/**
	 * Requests the article list for the stored tokens and shows a progress dialog when given an
	 * Activity. Nothing is posted when no tokens are stored.
	 */
	public void getList(final Context activity){
		
		cancelRequest(rh_getList);
		
		// Null for non-Activity contexts. The try/catch blocks around every dialog call absorb the
		// resulting NullPointerException, and also the IllegalArgumentException or BadTokenException
		// that appears when the Activity's window is gone.
		final ProgressDialog reloadListDialog = activity instanceof Activity ? new ProgressDialog(activity) : null;
		final Context appCtx = activity.getApplicationContext();
		ObjectResponsehandler<ListResponse> onListLoaded = new ObjectResponsehandler<ListResponse>(ListResponse.class){
			@Override 
			public void onSuccess(ListResponse list){
				
				// On a server error the list is not stored, and the dialog is closed in both
				// branches.
				if(list.status.errorno != 0 ){
					Intents.broadcast(appCtx, INTENT.ReloadPurchaseHistory);
					try{ reloadListDialog.cancel(); }catch(NullPointerException | IllegalArgumentException ignoreMe){}
				}else{
					// Stored first so that LatestNewsLoaded receivers find the new list.
					DataStore.onArticleListLoaded(appCtx,list);
					Intents.broadcast(appCtx, INTENT.LatestNewsLoaded);
					
					try{ reloadListDialog.cancel(); }catch(NullPointerException | IllegalArgumentException ignoreMe){}
				}
			}
			
			// Closes the dialog when the request is cancelled, for example by a later getList
			// call.
			@Override public void onCancel(){
				try{ reloadListDialog.cancel(); }catch(NullPointerException | IllegalArgumentException ignoreMe){} 
			}
			
			// The retry passes the original context, so a retried call from an Activity shows a
			// fresh dialog on it.
			@Override public void onFailure(String responseString){
				try{ reloadListDialog.cancel(); }catch(NullPointerException | IllegalArgumentException ignoreMe){}
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable(){ 
					@Override public void run() {
						Api.this.getList(activity);
					}
				}, RETRY_DELAY);
			}
		};
		
		ListParams params = new ListParams();
		params.appVersion = MasterApplication.getAppVersion();
		params.appBuildTime = MasterApplication.getBuildTime();
		params.app = DataStore.getAppId();
		params.tokens = DataStore.getTokens();
		
		Log.i("Api#getList", new JsonConverter().toJson(params));
		
		// With no tokens there is no post and no dialog, yet the previous list request was already
		// cancelled above.
		if(params.tokens.set.size()==0){
			Log.i("Api#getList#IGNORED-NO TOKENS", new JsonConverter().toJson(params));
		}
		else{
			cancelRequest(rh_getList);
			rh_getList = RestApi.post(activity, "getList", params, onListLoaded);
			try{
				reloadListDialog.setMessage("Getting Latest News...");
				reloadListDialog.setTitle("One Moment...");
				reloadListDialog.show();
			}catch(NullPointerException | IllegalArgumentException | WindowManager.BadTokenException ignoreme){}
		}
		
	}
	/**
	 * Fills the caller's params and broadcasts the decoded ArticleResponse with ArticleLoaded.
	 */
	public void getArticle(final Context context,
			final ArticleParams params){
		final Context appCtx = context.getApplicationContext();
		ObjectResponsehandler<ArticleResponse> callback = new ObjectResponsehandler<ArticleResponse>(ArticleResponse.class){
			@Override 
			public void onSuccess(ArticleResponse t){ 
				// The response travels with the broadcast: nothing is stored here and errorno is
				// not checked.
				Intents.broadcast(appCtx, INTENT.ArticleLoaded, t);
			}
			
			@Override
			public void onFailure(String responseString){
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable(){ 
					@Override public void run() {
						Api.this.getArticle(appCtx,params);
					}
				}, RETRY_DELAY);
			}
		};
		
		// The caller's object is modified in place, so each retry refills the same instance with
		// the current tokens.
		params.appVersion = MasterApplication.getAppVersion();
		params.appBuildTime = MasterApplication.getBuildTime();
		params.app = DataStore.getAppId();
		params.tokens = DataStore.getTokens();
		
		Log.i("Api#getArticle", new JsonConverter().toJson(params));
		cancelRequest(rh_getArticle);
		rh_getArticle = RestApi.post(context, "getArticle", params, callback);
	}
	
	public void doSearch(final Context context,final DoSearchParams params){
		final Context ctx = context.getApplicationContext();
		ObjectResponsehandler<SearchResponse> callback = new ObjectResponsehandler<SearchResponse>(SearchResponse.class){
			@Override public void onSuccess(SearchResponse t){
				// Stored before any broadcast, even when errorno is nonzero, so
				// SearchResultsLoaded follows every decoded response.
				DataStore.setSearchResponse(t);
				if(t.status.errorno != 0 ){
					Intents.broadcast(ctx, INTENT.ReloadPurchaseHistory);
				}
				Intents.broadcast(ctx, INTENT.SearchResultsLoaded);
			}
			@Override public void onFailure(String responseString){
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable(){ 
					@Override public void run() {
						Api.this.doSearch(ctx,params);
					}
				}, RETRY_DELAY);
				
			}
		};
		params.appVersion = MasterApplication.getAppVersion();
		params.appBuildTime = MasterApplication.getBuildTime();
		params.app = DataStore.getAppId();
		params.tokens = DataStore.getTokens();
		
		Log.i("Api#doSearch", new JsonConverter().toJson(params));
		
		cancelRequest(rh_doSearch);
		rh_doSearch = RestApi.post(context, "doSearch", params, callback);
	}
	/**
	 * Validates a purchase receipt and hands the decoded response to the caller's callback.
	 * Failures are retried every 3000 ms and are never forwarded to the callback's onFailure.
	 */
	public void doValidateAndroidReceipt(final Context context,final ValidateParams params,final ObjectResponsehandler<ValidateResponse> callback){
		final Context appCtx = context.getApplicationContext();
		// Also cancels a pending getBasicToken request. The reverse does not happen, because
		// getBasicToken leaves validation requests alone.
		cancelRequest(rh_getBasicToken);
		cancelRequest(rh_doValidateAndroidReceipt);
		
		params.appVersion = MasterApplication.getAppVersion();
		params.appBuildTime = MasterApplication.getBuildTime();
		params.app = DataStore.getAppId();
		params.tokens = DataStore.getTokens();
		
		Log.i("Api#doValidateAndroidReceipt", new JsonConverter().toJson(params));
		
		// Wraps the caller's callback: success passes straight through, while failure schedules a
		// full re-call that refills params.
		ObjectResponsehandler<ValidateResponse> retrying_callback = new ObjectResponsehandler<ValidateResponse>(ValidateResponse.class){
			@Override public void onSuccess(ValidateResponse t){ 
				callback.onSuccess(t);
			}
			@Override public void onFailure(String responseString){
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable(){ 
					@Override public void run() {
						Api.this.doValidateAndroidReceipt(appCtx, params,callback);
					}
				}, 3000);
			}
		};
		
		rh_doValidateAndroidReceipt = RestApi.post(appCtx, "doValidateAndroidReceipt", params, retrying_callback);
	}
	
	private boolean isPending(RequestHandle rh){
		if(rh != null)
			return !(rh.isCancelled() || rh.isFinished() || rh.shouldBeGarbageCollected() );
		else return false;
	}
	/**
	 * Uses the parent's class name as the tag, or an empty tag when parent is null.
	 */
	public static void log(Object parent, String msg){
		Log.d((parent != null ? parent.getClass().getName() : "" ), msg);
	}
	
	/**
	 * Cancelled here and by doValidateAndroidReceipt.
	 */
	private static RequestHandle rh_getBasicToken;
	/**
	 * Requests info using ValidateParams filled only with app fields and tokens. On success it
	 * stores info and status, checks for new tokens, then broadcasts RefreshNewsFeeds.
	 */
	public void getBasicToken(final Context context){
		final Context ctx = context.getApplicationContext();

		ObjectResponsehandler<InfoResponse> callback = new ObjectResponsehandler<InfoResponse>(InfoResponse.class){
			@Override public void onSuccess(InfoResponse t){
				// Unlike getInfo, an error here stores nothing.
				if(t.status.errorno != 0){
					Intents.broadcast(ctx, INTENT.ReloadPurchaseHistory);
				}
				else{
					DataStore.setInfoResponse(t);
					// Status is broadcast before processForNewTokens, which sets and broadcasts
					// status again if the tokens changed.
					setSubscriptionStatus(ctx, t);
					processForNewTokens(ctx, t);
					Intents.broadcast(ctx, INTENT.RefreshNewsFeeds);
				}
			}
			
			@Override public void onFailure(String responseString){
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable(){ 
					@Override public void run() {
						Api.this.getBasicToken(ctx);
					}
				}, RETRY_DELAY);
			}
		};
		
		cancelRequest(rh_getBasicToken);
		
		ValidateParams vp = new ValidateParams();
		vp.appVersion = MasterApplication.getAppVersion();
		vp.appBuildTime = MasterApplication.getBuildTime();
		vp.app = DataStore.getAppId();
		vp.tokens = DataStore.getTokens();
		
		Log.i("Api#getBasicToken","");
		
		rh_getBasicToken = RestApi.post(ctx, "getBasicToken", vp, callback);
	}
	
}
