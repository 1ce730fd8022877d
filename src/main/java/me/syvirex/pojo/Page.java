/*
 * Lists the site's pages, each with a display name and a title, and maps strings to constants
 * without throwing.
 */
package me.syvirex.pojo;

import java.io.Serializable;

public enum Page implements Serializable {
   Home ( "VerticalNews", "VerticalNews\u2122" ),
   News( "Publications", "VerticalNews\u2122 | Publications" ),
   About( "About", "VerticalNews\u2122 | About" ),
   Contact( "Contact", "VerticalNews\u2122 | Contact" ),
   Subscriptions( "Subscriptions", "VerticalNews\u2122 | Subscriptions" ),
   Trends("Trends", "VerticalNews\u2122 | News Trends");

   public final String englishName;
   public final String title;

   private Page(String english, String title) {
      this.englishName = english;
      this.title = title;
   }

   public static Page getValueOf(String value) {
      return getValueOf(value, null);
   }

   /**
    * valueOf needs the exact, case-sensitive constant name, so "home" or null fall back to
    * _default; the one-argument form passes null as the default.
    */
   public static Page getValueOf(String value, Page _default) {
      Page tmp = _default;

      try {
         tmp = valueOf(value);
      } catch(Exception e) {}

      return tmp;
   }
}
