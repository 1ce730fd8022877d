/*
 * Wraps a list of country strings; the list starts as null.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.List;

public class StatsCountryList implements Serializable {
	public List<String> list;
}
