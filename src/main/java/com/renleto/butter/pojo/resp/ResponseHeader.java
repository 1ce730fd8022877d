/*
 * Status fields for a response; the defaults are not cached, zero timings, errorno 0 and a null
 * error.
 */
package com.renleto.butter.pojo.resp;

import java.io.Serializable;

public class ResponseHeader implements Serializable {
	public boolean cached    = false;
	public long    elapsed   = 0;
	public long    expires   = 0;
	public int       errorno   = 0;
	public String    error     = null;
	public String    tz        = null;
}
