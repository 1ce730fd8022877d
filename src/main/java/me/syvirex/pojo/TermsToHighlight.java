/*
 * Collects the words to highlight in a HashSet, so duplicates collapse and order is not kept; the
 * set starts empty.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class TermsToHighlight implements Serializable{
	
	public Set<String> words;

	public TermsToHighlight() {
		words = new HashSet<String>();
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("TermsToHighlight [");
		// Guards against words being set to null after construction; in that case the output is
		// just "TermsToHighlight []".
		if (words != null) {
			builder.append("words=");
			builder.append(words);
		}
		builder.append("]");
		return builder.toString();
	}
	
	
}
