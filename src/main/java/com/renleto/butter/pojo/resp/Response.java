/*
 * Base of every response; each instance starts with a fresh default status header.
 */
package com.renleto.butter.pojo.resp;

import java.io.Serializable;

public class Response implements Serializable {
	public ResponseHeader status;
	public Response() {
		status = new ResponseHeader();
	}
	/**
	 * Returns the runtime simple name, for example "ArticleResponse" for that subclass.
	 */
	public String _class() { return this.getClass().getSimpleName(); }
}
