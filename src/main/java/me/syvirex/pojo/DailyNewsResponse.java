package me.syvirex.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * This is a compact description of the daily news
 * 
 * 
 */
public class DailyNewsResponse implements Serializable {
	/**
	 * Metadata keyed by article id; the second map groups article ids under a string code.
	 */
	public HashMap<Integer, ArticleMetadata> article_metadata = new HashMap<Integer, ArticleMetadata>();
	public HashMap<String, ArrayList<Integer>> articleids_by_code = new HashMap<String, ArrayList<Integer>>();
}
