/*
 * The outcome of a top-story fetch: article metadata in list order, the category the results were
 * built for, and facet counts for each facet field.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopStoryResults implements Serializable {
	
	public List<ArticleMetadata> metadata;
	public PublicationCategory forCategory;
	public Map<ButterFacetField,FacetCounts> facets;
	
	public TopStoryResults()
	{
		metadata = new ArrayList<ArticleMetadata>();
		// Stays null until a caller sets it, so code that reads it must handle null.
		forCategory = null;
		facets = new HashMap<ButterFacetField, FacetCounts>();
	}

}
