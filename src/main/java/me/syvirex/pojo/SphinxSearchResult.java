/*
 * Carries one search outcome: search metadata, article ids in order, metadata per article id and
 * an expires value. The copy constructor builds a new list and a new map, and wraps each metadata
 * entry in a new ArticleMetadata, so the copy shares no containers with the source.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SphinxSearchResult implements Serializable {

	public SphinxMetaData sphinx_metadata = new SphinxMetaData();
	public ArrayList<Integer> article_list = new ArrayList<Integer>();
	public Map<Integer,ArticleMetadata> article_metadata = new HashMap<Integer,ArticleMetadata>();
	public long expires = 0l;

	public SphinxSearchResult() {

	}

	public SphinxSearchResult(SphinxSearchResult other) {
		sphinx_metadata = new SphinxMetaData(other.sphinx_metadata);
		article_list = new ArrayList<Integer>();
		// The copy gets its own list holding the same Integer values, so later adds or removes on
		// either list do not reach the other.
		article_list.addAll(other.article_list);
		article_metadata = new HashMap<Integer,ArticleMetadata>();
		Iterator<Integer> it = other.article_metadata.keySet().iterator();
		while(it.hasNext())
		{
			Integer id = it.next();
			article_metadata.put(id, new ArticleMetadata(other.article_metadata.get(id)));
		}
		expires = other.expires;
	}
}
