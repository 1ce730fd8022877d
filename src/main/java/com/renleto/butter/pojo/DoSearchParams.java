/*
 * Search request parameters: the common Params fields plus a SearchParams object, which starts
 * empty.
 */
package com.renleto.butter.pojo;

import com.renleto.butter.pojo.param.Params;

import me.syvirex.pojo.SearchParams;

public class DoSearchParams  extends Params {
	public DoSearchParams () {
		super();
	}
	/**
	 * Copies only what the Params copy constructor copies; sparams is still a fresh SearchParams.
	 */
	public DoSearchParams (final Params params) {
		super(params);
	}
	public SearchParams sparams = new SearchParams();

}
