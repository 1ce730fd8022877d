/*
 * Kinds of facet filter; the article-id factories use AnyOf and NotAnyOf.
 */
package me.syvirex.pojo;

public enum FacetFilterType {
	Filter, Range, AnyOf, NotAnyOf,
}
