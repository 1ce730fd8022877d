/*
 * Serializable wrapper carrying a list of SubheadEntry objects, empty by default.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponsePubSubs implements Serializable {
   public ArrayList<SubheadEntry> list = new ArrayList<SubheadEntry>();
}
