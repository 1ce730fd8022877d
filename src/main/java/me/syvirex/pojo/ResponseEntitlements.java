/*
 * Serializable wrapper carrying a list of Entitlement objects, empty by default.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseEntitlements implements Serializable {
   public ArrayList<Entitlement> list = new ArrayList<Entitlement>();
}
