/*
 * Five flags that choose which kinds of source a search is limited to, with a constructor that
 * copies them.
 */
package me.syvirex.pojo;

import java.io.Serializable;

public class SphinxSourceMatch implements Serializable {
	public boolean news = false;
	public boolean patent = false;
	public boolean scholarly = false;
	public boolean sec = false;
	public boolean trademarkapp = false;
	
	public SphinxSourceMatch() {
	}

	public SphinxSourceMatch(SphinxSourceMatch other)
    {
		news = other.news;
		patent = other.patent;
		scholarly = other.scholarly;
		sec = other.sec;
		trademarkapp = other.trademarkapp;
    }
	
	/**
	 * Returns false when all five flags are set or none are, and true for any mix. For example,
	 * only patent set gives true, and all five set gives false.
	 */
	public boolean isActive() {
		if (patent && sec && scholarly && news && trademarkapp)
			return false;
		return patent | sec | scholarly | news | trademarkapp;
	}

	@Override
	public String toString() {
		if (!isActive())
			return "";
		return "SphinxSourceMatch [news=" + news + ", patent=" + patent
				+ ", scholarly=" + scholarly + ", sec=" + sec
				+ ", trademarkapp=" + trademarkapp + "]";
	}

}
