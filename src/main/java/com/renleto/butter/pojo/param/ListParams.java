/*
 * Request type that carries only the shared Params fields.
 */
package com.renleto.butter.pojo.param;

public class ListParams extends Params {
	public ListParams () { }
	public ListParams (final Params params) { super(params); }

}
