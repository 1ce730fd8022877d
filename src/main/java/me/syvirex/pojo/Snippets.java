/*
 * Serializable holder for a list of strings, empty by default.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Snippets implements Serializable {
   public List<String> list = new ArrayList<String>();
}
