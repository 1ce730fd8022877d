/*
 * Request type that carries only the shared Params fields.
 */
package com.renleto.butter.pojo.param;

public class InfoParams extends Params {
	public InfoParams(final Params params) {
		super(params);
	}
	public InfoParams() { }

}
