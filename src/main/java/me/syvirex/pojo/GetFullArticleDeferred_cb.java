/*
 * Pairs a GWT async callback for an ArticleVn with its request object and a canceled flag, which
 * starts false.
 */
package me.syvirex.pojo;

import com.google.gwt.user.client.rpc.AsyncCallback;

import java.io.Serializable;

/**
 * Tracks callbacks for getFullArticleDeferred
 * 
 * 
 */
public class GetFullArticleDeferred_cb implements Serializable {
	public AsyncCallback<ArticleVn> callback = null;
	public Object request = null;
	public boolean canceled = false;

	public GetFullArticleDeferred_cb() {
	}
}
