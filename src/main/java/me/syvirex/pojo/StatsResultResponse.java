/*
 * Wraps a list of per-keyword statistics results; the list starts as null.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.List;

public class StatsResultResponse implements Serializable 
{
	public List<StatsResult> stats;
}
