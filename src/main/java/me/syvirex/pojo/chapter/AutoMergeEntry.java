/*
 * A match string, a merge target and a partial flag, which default to empty strings and false.
 */
package me.syvirex.pojo.chapter;

public class AutoMergeEntry 
{
	public String match,merge_into;
	public boolean partial;
	
	public AutoMergeEntry()
	{
		this.match = "";
		this.merge_into = "";
		this.partial = false;
	}
}
