/*
 * Holds first, full and last name as three independent public strings.
 */
package me.syvirex.pojo;

import java.io.Serializable;

public class PersonName implements Serializable {
   public String first;
   public String full;
   public String last;
}
