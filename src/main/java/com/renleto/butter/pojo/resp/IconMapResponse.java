/*
 * Response carrying a string-to-string map, which starts empty.
 */
package com.renleto.butter.pojo.resp;

import java.util.HashMap;
import java.util.Map;

public class IconMapResponse extends Response {
	public Map<String, String> map = new HashMap<String,String>();
	
}
