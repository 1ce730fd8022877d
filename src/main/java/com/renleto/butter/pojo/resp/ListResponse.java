/*
 * List response: the app, its article buckets and an ending date.
 */
package com.renleto.butter.pojo.resp;

import com.renleto.butter.pojo.Bucket;
import com.renleto.butter.pojo.IpaperAppId;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ListResponse extends Response {
	public IpaperAppId app = IpaperAppId.Invalid;
	public List<Bucket> buckets = new ArrayList<>();
	/**
	 * Stays null unless it is set.
	 */
	public Date endingDate = null;
	/**
	 * Starts at 0; nothing in this class derives it from buckets.
	 */
	public int _size            = 0;
}
