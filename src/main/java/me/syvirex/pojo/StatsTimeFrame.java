/*
 * The spans that statistics can be grouped by: quarter, half year, year, month or week.
 */
package me.syvirex.pojo;

import java.io.Serializable;

public enum StatsTimeFrame implements Serializable 
{
	Quarter,
	SemiAnnual,
	Annual,
	Month,
	Week;	
}
