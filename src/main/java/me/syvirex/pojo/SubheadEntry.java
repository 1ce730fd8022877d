/*
 * One subhead record: a tid, a code, its text, an article count and a modified time.
 */
package me.syvirex.pojo;

import java.io.Serializable;

public class SubheadEntry implements Serializable 
{
	public int tid;
	public String code;
	public String subhead;
	public int articles;
	public NrxTimestamp modified;
}
