/*
 * Statistics for one keyword: a list of dates plus per-country results. All fields start as null.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StatsResult implements Serializable 
{
	public List<Date> datelist;
	public String keyword;
	public ArrayList<StatsByCountry> topCountries;
}
