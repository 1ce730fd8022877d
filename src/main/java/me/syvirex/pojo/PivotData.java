/*
 * One node of a pivot tree: field, value, count and nested child pivots.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PivotData implements Serializable {
   public ButterFacetField field = null;
   public String value = "";
   public int count = 0;
   public List<PivotData> pivots = new ArrayList<PivotData>();
}
