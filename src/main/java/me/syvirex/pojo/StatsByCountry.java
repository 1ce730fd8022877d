/*
 * Statistics for one country: a total, plus a count for each date key.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

public class StatsByCountry implements Serializable {
	public String country;
	public int total;
	public HashMap<Date, Integer> counts;
}
