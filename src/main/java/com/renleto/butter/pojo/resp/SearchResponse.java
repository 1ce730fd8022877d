/*
 * Search response holding results and article ids, both created empty.
 */
package com.renleto.butter.pojo.resp;

import me.syvirex.pojo.ArticleIds;
import me.syvirex.pojo.SearchResults;

public class SearchResponse extends Response {
	public SearchResults result = new SearchResults();
	public ArticleIds ids = new ArticleIds();

}
