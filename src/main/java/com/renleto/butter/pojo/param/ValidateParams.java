/*
 * Validation request carrying signed data and its signature, both empty by default.
 */
package com.renleto.butter.pojo.param;

public class ValidateParams extends Params {
	public String signedData = "";
	public String signature = "";

}
