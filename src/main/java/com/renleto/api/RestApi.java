/*
 * Serializes any object into a UTF-8 JSON body and posts it asynchronously through one shared
 * AsyncHttpClient, to the base address plus the endpoint name. The returned handle lets callers
 * cancel the request.
 */
package com.renleto.api;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.newsrx.util.JsonConverter;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

public class RestApi {
	private static final String MIME_JSON = "application/json";
	/**
	 * Read from a system property with a built-in default. Endpoint names are appended with no
	 * separator, so the value must end in a slash.
	 */
	private static final String BASE_URL  = System.getProperty("butter.api.url", "https://www.news-service.example/butterApi/api/");
	private static final String UTF8      = "UTF-8";
	
	/**
	 * Shared by every caller across all endpoints.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();
	
	public static RequestHandle post(final Context context, final String url, final Object entity, final AsyncHttpResponseHandler responseHandler){
		RequestHandle handle = null;
		StringEntity json_string;
		try {
			json_string = new StringEntity(new JsonConverter().toJson(entity), UTF8);
		} catch (UnsupportedEncodingException e) {
			// An encoding failure is reported synchronously with status -1 and a null body, and
			// null is returned, so the caller keeps no handle to cancel.
			responseHandler.onFailure(-1, null, null, e);
			return handle;
		}
		json_string.setContentType(MIME_JSON);
		
		handle = client.post(context, getAbsoluteUrl(url), json_string, MIME_JSON,responseHandler);
		return handle;
	}
	
	private static String getAbsoluteUrl(String relativeUrl) {
	    return BASE_URL + relativeUrl;
	}
}
