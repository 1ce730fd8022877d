/*
 * Serializable wrapper carrying a list of Publication objects, empty by default.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponsePublications implements Serializable {
   public ArrayList<Publication> list = new ArrayList<Publication>();
}
