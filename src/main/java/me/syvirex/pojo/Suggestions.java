/*
 * Holds suggested words with their counts as FacetCount entries; the constructor starts the list
 * empty, not null.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Suggestions implements Serializable {
	
	public List<FacetCount> words;

	public Suggestions() {
		words = new ArrayList<FacetCount>();
	}
}
