/*
 * Holds one dated group of article metadata entries, with two integer id sets kept alongside the
 * list; it is Serializable, so it can be sent or stored as a unit.
 */
package com.renleto.butter.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.syvirex.pojo.ArticleMetadata;

public class Bucket implements Serializable {
	public Date issuedate;
	public List<ArticleMetadata> articles = new ArrayList<ArticleMetadata>();
	public Set<Integer> free = new HashSet<Integer>();
	public Set<Integer> articleids = new HashSet<Integer>();
}
