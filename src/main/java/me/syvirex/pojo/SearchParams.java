/*
 * Carries every option of one search request, from query text, paging and sorting to facets, date
 * range and article types, with defaults set where the fields are declared. The copy constructor
 * builds an independent request from another, so one can be changed without the other.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.syvirex.pojo.user.User;

public class SearchParams implements Serializable {
   public List<ButterFacetField> facetFields = new ArrayList<ButterFacetField>();
   public List<FacetFieldFilter> facetFilters = new ArrayList<FacetFieldFilter>();
   public int facetLimit = 10;
   public String facetPrefix;
   public Date from = null;
   public int maxSnippets = 4;
   public int page = 0;
   public String query = "";
   public int rowcount = 25;
   public SearchDepth searchDepth = SearchDepth.Deep;
   public SearchFields searchOnlyFields;
   public SortField sortfield = SortField.Score;
   public SortOrder sortorder = SortOrder.Descending;
   public Date to = null;
   public User.Token token = new User.Token();
   public Set<ArticleType> type = new HashSet<ArticleType>();

   public SearchParams() {
      searchOnlyFields = SearchFields.Any;
   }

   /**
    * Lists and the type set get their own containers but share their elements, and dates are
    * rebuilt from their millisecond value, so editing the copy's collections or dates leaves the
    * source unchanged.
    */
   public SearchParams(SearchParams copy) {
      searchOnlyFields = copy.searchOnlyFields;

      facetFields.addAll(copy.facetFields);
      facetFilters.addAll(copy.facetFilters);
      facetLimit = copy.facetLimit;
      facetPrefix = copy.facetPrefix;
      from = null != copy.from ? new Date(copy.from.getTime()) : null;
      maxSnippets = copy.maxSnippets;
      page = copy.page;
      query = copy.query;
      rowcount = copy.rowcount;
      searchDepth = copy.searchDepth;
      sortfield = copy.sortfield;
      sortorder = copy.sortorder;
      to = null != copy.to ? new Date(copy.to.getTime()) : null;
      // The copy keeps its own Token instance and passes the source token to setValue instead of
      // sharing it.
      token.setValue(copy.token);
      type.addAll(copy.type);
   }
}
