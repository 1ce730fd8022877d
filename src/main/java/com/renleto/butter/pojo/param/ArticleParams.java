/*
 * Request for a single article, identified by articleid.
 */
package com.renleto.butter.pojo.param;

public class ArticleParams extends Params {
	public ArticleParams () {
		super();
	}
	public ArticleParams (final Params params) {
		super(params);
	}
	public int articleid;

}
