/*
 * Describes one filter on a facet field as a type plus either one or two values or a set of
 * strings to match. Each constructor fills a different subset of these fields. The static
 * factories build article-id filters by turning integer ids into decimal strings. anyList is a
 * HashSet, so duplicates collapse and insertion order is not kept.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class FacetFieldFilter implements Serializable {
	public FacetFilterType type;
	public ButterFacetField field;
	public String value1;
	public String value2;
	public Set<String> anyList = new HashSet<String>();

	public FacetFieldFilter() {
	}

	/**
	 * Special, for any of a specific set of values
	 * 
	 * @param field
	 * @param or_list
	 */
	public FacetFieldFilter(ButterFacetField field, Collection<String> or_list) {
		// The type is always AnyOf here; a null or_list throws NullPointerException from addAll.
		super();
		this.type = FacetFilterType.AnyOf;
		this.field = field;
		this.anyList.addAll(or_list);
	}

	public FacetFieldFilter(FacetFilterType type, ButterFacetField field,
			String value) {
		super();
		this.type = type;
		this.field = field;
		this.value1 = value;
	}

	public FacetFieldFilter(FacetFilterType type, ButterFacetField field,
			String value1, String value2) {
		super();
		this.type = type;
		this.field = field;
		this.value1 = value1;
		this.value2 = value2;
	}

	public FacetFieldFilter(FacetFilterType type, ButterFacetField field,
			Collection<String> or_list) {
		super();
		this.type = type;
		this.field = field;
		this.anyList.addAll(or_list);
	}

	/**
	 * Each id becomes its decimal string under NotAnyOf, so [3, 3, 7] gives the set {"3", "7"}; an
	 * empty collection gives an empty set, and a null element fails on unboxing.
	 */
	public static FacetFieldFilter getArticleExclusionFilter(
			Collection<Integer> articleids) {

		FacetFieldFilter new_filter = new FacetFieldFilter();

		for (int articleid : articleids) {
			new_filter.anyList.add(String.valueOf(articleid));
		}
		new_filter.field = ButterFacetField.ArticleId;
		new_filter.type = FacetFilterType.NotAnyOf;
		return new_filter;
	}

	/**
	 * Same conversion as the exclusion filter, but with AnyOf to keep only the listed articles.
	 */
	public static FacetFieldFilter getArticleOnlyFilter(
			Collection<Integer> articleids) {

		FacetFieldFilter new_filter = new FacetFieldFilter();
		for (int articleid : articleids) {
			new_filter.anyList.add(String.valueOf(articleid));
		}
		new_filter.field = ButterFacetField.ArticleId;
		new_filter.type = FacetFilterType.AnyOf;
		return new_filter;
	}
}
