package me.syvirex.pojo.chapter;

import java.util.List;
import java.util.Map;

import me.syvirex.pojo.Citation;

/**
 * Looks up Citation objects by numeric uid, either one at a time or for a batch of uids.
 */
public interface Citer {
	
	// @param uids - a numeric ID to query by
	// @return - A map whose key is the original uid, and the value is the Citation Object
	Map<Integer, Citation> get (final List<Integer> uids);

	// Will return a citation reference, not a copy, so mutating this object mutates global state .
	// @param - given a uid, return a the associated Citation object
	Citation get(int uid);
}
