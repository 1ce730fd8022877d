/*
 * Response carrying one article and an optional share key.
 */
package com.renleto.butter.pojo.resp;

import me.syvirex.pojo.ArticleVn;

public class ArticleResponse extends Response {
	public ArticleVn article;
	public String shareKey;

}
