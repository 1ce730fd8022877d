/*
 * Support question request: email, subject and question text on top of the shared Params fields.
 */
package com.renleto.butter.pojo.param;

import java.io.Serializable;

public class SupportQuestion extends Params implements Serializable {
	/**
	 * A fixed id keeps serialized forms compatible when the class is recompiled.
	 */
	private static final long serialVersionUID = 1135406897263304000L;
	public String email = "";
	public String subject = "";
	public String question = "";

}
