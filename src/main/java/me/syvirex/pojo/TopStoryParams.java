/*
 * Default request settings for top stories: the Business category, at most 10 results, a new
 * token, the query "*", no facet grouping, and one NotAnyOf filter on the Type facet.
 */
package me.syvirex.pojo;

import java.util.ArrayList;
import java.util.List;

import me.syvirex.pojo.user.User;

public class TopStoryParams {
	
	public PublicationCategory category;
	public int max;
	public User.Token token;
	public String query;
	public List<ButterFacetField> facetBy;
	public List<FacetFieldFilter> facetFilters;
	
	public TopStoryParams()
	{
		category = PublicationCategory.Business;
		max = 10;
		token = new User.Token();
		query = "*";
		facetBy = new ArrayList<ButterFacetField>();
		facetFilters = new ArrayList<FacetFieldFilter>(); 
		// The filter stores type names as strings by calling name(): Patent, TrademarkApp and SEC.
		// A filter matching these names needs the exact enum spelling.
		List<String> vals = new ArrayList<String>();
		vals.add(ArticleType.Patent.name());
		vals.add(ArticleType.TrademarkApp.name());
		vals.add(ArticleType.SEC.name());
		FacetFieldFilter typeFilter = new FacetFieldFilter(FacetFilterType.NotAnyOf, ButterFacetField.Type, vals);
		facetFilters.add(typeFilter);
	}

	
}
