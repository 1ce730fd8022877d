package me.syvirex.pojo;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class GraphData_Subset implements Serializable {
	public Map<Date, Long> data = new HashMap<Date, Long>();
}
