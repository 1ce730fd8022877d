/*
 * Bundles several response kinds together in one reply, each of them nullable.
 */
package com.renleto.butter.pojo.resp;

public class DebugResponse extends Response {
	public ArticleResponse article;
	public InfoResponse info;
	public ListResponse list;
	public SearchResponse search;
	public ValidateResponse validate;

}
