/*
 * A visit count that starts at 0, paired with a cookie that starts as null. The fixed
 * serialVersionUID keeps serialized forms compatible.
 */
package me.syvirex.pojo;

import java.io.Serializable;

public class VisitResult implements Serializable {

	private static final long serialVersionUID = 9056712908324345818L;
	public int visits;
    public Cookie cookie;
    
    public VisitResult()
    {
    	visits=0;
    }
}
