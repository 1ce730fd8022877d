/*
 * Serializable wrapper around a set of long tokens; two lists are equal when their sets hold the
 * same values.
 */
package com.renleto.butter.pojo;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class TokenList implements Serializable {
	public Set<Long> set = new HashSet<Long>();

	@Override
	public boolean equals(final Object o) {
		boolean bReturn = false;
		if (o != null && o instanceof TokenList) {
			final TokenList t = (TokenList) o;
			// Set equality ignores order and the set's concrete type, so {1, 2} equals {2, 1}.
			bReturn = this.set.equals(t.set);
		}
		return bReturn;
	}

}
