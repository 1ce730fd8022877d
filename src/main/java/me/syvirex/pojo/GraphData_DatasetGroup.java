/*
 * Groups datasets by string key in a map that starts empty.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class GraphData_DatasetGroup implements Serializable {
	public Map<String, GraphData_Dataset> data = new HashMap<String, GraphData_Dataset>();
}
