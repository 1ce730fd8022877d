/*
 * Holds the settings for one search: a date window, a result limit, search text, source flags, an
 * optional history title and an initial count. The copy constructor gives the copy its own Date
 * and SphinxSourceMatch objects, so changing dates or flags on the copy leaves the source alone.
 * toString renders dates as yyyyMMdd.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.Date;

import me.syvirex.pojo.util.SharedDateFormat;

public class SphinxSearchParameters implements Serializable {
	
	/**
	 * Both dates default to the epoch instant (time 0), not to the current time.
	 */
	public Date dateMax = new Date(0);
	public Date dateMin = new Date(0);
	public int limit = 25;
	public String searchTerms = "";
	public SphinxSourceMatch sourceMatch = new SphinxSourceMatch();
	public String historyTitle = null;
	public int initial = 25;

	public SphinxSearchParameters() {
	}

	/**
	 * Throws NullPointerException if other, or its dateMax, dateMin or sourceMatch, is null,
	 * because each one is dereferenced.
	 */
	public SphinxSearchParameters(SphinxSearchParameters other) {
		dateMax = new Date(other.dateMax.getTime());
		dateMin = new Date(other.dateMin.getTime());
		limit = other.limit;
		searchTerms = other.searchTerms;
		sourceMatch = new SphinxSourceMatch(other.sourceMatch);
		historyTitle = other.historyTitle;
		initial = other.initial;
	}

	@Override
	public String toString() {
		// A new formatter is made on every call; historyTitle and initial are left out of the
		// output.
		SharedDateFormat sdf = new SharedDateFormat("yyyyMMdd");
		StringBuilder builder = new StringBuilder();
		builder.append("SphinxSearchParameters [");
		if (dateMax != null) {
			builder.append("dateMax=");
			builder.append(sdf.format(dateMax));
			builder.append(", ");
		}
		if (dateMin != null) {
			builder.append("dateMin=");
			builder.append(sdf.format(dateMin));
			builder.append(", ");
		}
		builder.append("limit=");
		builder.append(limit);
		builder.append(", ");
		if (searchTerms != null) {
			builder.append("searchTerms=");
			builder.append(searchTerms);
			builder.append(", ");
		}
		if (sourceMatch != null) {
			builder.append("sourceMatch=");
			// Prints as an empty string when the flags are all set or all clear; see
			// SphinxSourceMatch.isActive.
			builder.append(sourceMatch);
			builder.append(", ");
		}
		builder.append("]");
		return builder.toString();
	}
	
	
}
