/*
 * Collects one search's output: facet counts, highlights, article metadata, pivot trees, hit
 * totals and the parameters used. queryTime_ms starts at Long.MAX_VALUE, so an unset time cannot
 * be mistaken for zero.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResults implements Serializable {
   public Map<ButterFacetField, FacetCounts> facets = new HashMap<ButterFacetField, FacetCounts>();
   public Map<String, Highlights> highlighting = new HashMap<String, Highlights>();
   public Float maxScore = 0.0f;
   public List<ArticleMetadata> metadata = new ArrayList<ArticleMetadata>();
   public long numFound = 0;
   public SearchParams params = new SearchParams();
   public List<PivotData> pivots = new ArrayList<PivotData>();
   public long queryTime_ms = Long.MAX_VALUE;
   public long start = 0;
}
