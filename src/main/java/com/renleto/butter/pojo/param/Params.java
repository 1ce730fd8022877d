/*
 * Base for request parameters: app version and build strings, the app identity and a token list,
 * with a copy constructor that subclasses use to carry identity forward.
 */
package com.renleto.butter.pojo.param;

import com.renleto.butter.pojo.IpaperAppId;
import com.renleto.butter.pojo.TokenList;

import java.io.Serializable;

public class Params implements Serializable {
	public String appVersion = null;

	public String appBuildTime = null;
	
	public IpaperAppId app = IpaperAppId.Invalid;

	public TokenList tokens = new TokenList();
	
	public Params() { }
	/**
	 * Copies only app and the token values into this object's own new set, so later changes to
	 * either set do not affect the other. appVersion and appBuildTime stay null.
	 */
	public Params(final Params params) {
		this.app = params.app;
		this.tokens.set.addAll(params.tokens.set);
	}
}
