/*
 * Wraps a list of facet counts; toString prints the list inside brackets and leaves out the counts
 * label when the list is null.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FacetCounts implements Serializable {
	public List<FacetCount> counts = new ArrayList<FacetCount>();

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("FacetCounts [");
		if (counts != null) {
			builder.append("counts=");
			builder.append(counts);
		}
		builder.append("]");
		return builder.toString();
	}
}
