package me.syvirex.pojo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeywordMap {

	public Map<Integer, List<String>> map = new HashMap<Integer, List<String>>();
}
