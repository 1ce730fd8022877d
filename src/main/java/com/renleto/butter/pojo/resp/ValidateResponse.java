/*
 * Validation response returning a token and optional account info.
 */
package com.renleto.butter.pojo.resp;

public class ValidateResponse extends Response {
	public long token;
	public InfoResponse info;

}
