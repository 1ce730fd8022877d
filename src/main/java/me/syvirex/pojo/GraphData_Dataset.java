/*
 * Named set of subsets keyed by string, with helpers that return a copy of the keys and the
 * sorted, distinct dates across every subset.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GraphData_Dataset implements Serializable {
	public String name = "";
	public Map<String, GraphData_Subset> data = new HashMap<String, GraphData_Subset>();

	public Set<String> subset_keylist() {
		Set<String> s = new HashSet<String>();
		s.addAll(data.keySet());
		return s;
	}

	/**
	 * Gathers every subset's date keys, sorts them, then drops adjacent equal dates, so subsets
	 * [d2, d1] and [d1] yield [d1, d2].
	 */
	public List<Date> datelist() {
		ArrayList<Date> list = new ArrayList<Date>();
		for (GraphData_Subset subset : data.values()) {
			list.addAll(subset.data.keySet());
		}
		Collections.sort(list);
		for (int ix = 1; ix < list.size(); ix++) {
			if (list.get(ix - 1).equals(list.get(ix))) {
				list.remove(ix);
				// Steps back so the element shifted into ix is also compared.
				ix--;
			}
		}
		return list;
	}
}
