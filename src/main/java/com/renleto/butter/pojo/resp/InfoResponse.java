/*
 * Account info response: basic and premium flags, both false by default, plus order data.
 */
package com.renleto.butter.pojo.resp;

import com.renleto.butter.pojo.OrderData;

public class InfoResponse extends Response {
	public boolean		isBasic   = false;
	public boolean		isPremium = false;
	public OrderData	    od        = new OrderData();
}
