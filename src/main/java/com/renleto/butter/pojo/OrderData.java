/*
 * Serializable list of order items plus a nonce string, which starts empty.
 */
package com.renleto.butter.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderData implements Serializable {
	public List<OrderItem> orders = new ArrayList<OrderItem>();
	public String nonce = "";
}
