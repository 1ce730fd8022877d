/*
 * Maps string keys to integer counts in a map that starts empty.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.HashMap;

public class GraphData_CountSet implements Serializable {
	public HashMap<String, Integer> count = new HashMap<String, Integer>();
}
