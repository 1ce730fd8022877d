/*
 * Names page formats and converts a string to one without throwing: an unknown, miscased or null
 * name gives the default, which is null in the one-argument form.
 */
package me.syvirex.pojo;

import java.io.Serializable;

public enum PageSize implements Serializable {
   Letter,
   A4,
   Trade,
   Legal,
   Executive,
   Kindle;
   
   public static PageSize getValueOf(String s_pagesize, PageSize _default) { 
      PageSize tmp = _default;
      try{
         tmp = valueOf(s_pagesize);
      } catch (Exception e) {}
      return tmp;
   }
   
   public static PageSize getValueOf(String s_pagesize) {
      return getValueOf( s_pagesize, null );
   }
}
