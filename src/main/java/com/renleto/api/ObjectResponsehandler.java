/*
 * Adapts the HTTP client's JSON response handler to a typed callback. Each success overload turns
 * the body into a string and passes it to the string overload. That overload decodes the string
 * into classOfT with JsonConverter and calls onSuccess(T), or calls onFailure(String) when
 * decoding yields null. The failure overloads reduce to onFailure(String) with the body text, or
 * an empty string when no JSON body came back. Subclasses implement only the two abstract methods.
 */
package com.renleto.api;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.newsrx.util.JsonConverter;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ObjectResponsehandler<T> extends JsonHttpResponseHandler {
	
	/**
	 * Target class for decoding, needed because T is erased at runtime.
	 */
	private final Class<T> classOfT;
	public ObjectResponsehandler(Class<T> classOfT){
		this.classOfT = classOfT;
	}
	/**
	 * Progress updates are ignored.
	 */
	@Override public void onProgress(int bytesWritten, int totalSize){}
	@Override public final void onSuccess(int statusCode, Header[] headers, JSONArray response){
		onSuccess(statusCode, headers, response.toString());
	}
	@Override public final void onSuccess(int statusCode, Header[] headers, JSONObject response){	
		onSuccess(statusCode, headers, response.toString());
	}
	/**
	 * When decoding yields null, onFailure gets the body after the log line.
	 */
	@Override public final void onSuccess(int statusCode, Header[] headers, String responseString){
		JsonConverter json = new JsonConverter();
		T t = json.fromJson(responseString, classOfT);
		if(t == null){ Log.e("RESTAPI", "Json Decode Failure"); onFailure(responseString); }
		else onSuccess(t);
	}
	/**
	 * May pass null to onFailure(String), as RestApi does when the body cannot be encoded.
	 */
	@Override public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable){ 
		onFailure(responseString); 
	}
	
	@Override public void onFailure(int statusCode, Header[] headers,Throwable throwable, JSONObject errorResponse){
		onFailure(errorResponse != null ? errorResponse.toString() : "");
	}
				 
	@Override public void onFailure(int statusCode, Header[] headers,Throwable throwable, JSONArray errorResponse){
		onFailure(errorResponse != null ? errorResponse.toString() : "");
	}  
	@Override public void onCancel() { super.onCancel(); }
	public abstract void onSuccess(T t);
	public abstract void onFailure(String responseString);
}
