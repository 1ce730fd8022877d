/*
 * Article request that also carries a share key.
 */
package com.renleto.butter.pojo.param;

public class SharedArticleParams extends ArticleParams {
	public SharedArticleParams() {
		super();
	}
	/**
	 * Leaves articleid at 0, so the article has to be found through the key alone.
	 */
	public SharedArticleParams(final String shareKey) {
		super();
		articleid = 0;
		sharekey = shareKey;
	}
	/**
	 * super() is still called implicitly. The sharekey initializer runs before this body, so the
	 * "" default is overwritten here.
	 */
	public SharedArticleParams(final String shareKey, final int articleID) {
		articleid = articleID;
		sharekey = shareKey;
	}
	public String sharekey = "";
}
