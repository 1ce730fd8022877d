/*
 * Fixed publication categories, each carrying a display name from getEnglishName; Other displays
 * as "News Announcements" rather than its constant name.
 */
package me.syvirex.pojo;

import java.io.Serializable;

public enum PublicationCategory implements Serializable {
   BloodDiseases( "Blood Diseases" ),
   Business( "Business" ),
   Cancer( "Cancer" ),
   ComputerTechnology( "Computer Technology" ),
   Diseases( "Diseases" ),
   Ecology( "Ecology" ),
   Education( "Education" ),
   Entertainment( "Entertainment" ),
   Government( "Government" ),
   Health( "Health" ),
   International( "International" ),
   Other( "News Announcements" ),
   Science( "Science" ),
   Security( "Security" ),
   Technology( "Technology" );

   /**
    * Lookups use the exact constant name, and this form defaults to Science, so an unknown string,
    * null, or a display name such as "Blood Diseases" all yield Science.
    */
   public static PublicationCategory getValueOf(String category) {
      return getValueOf(category, Science);
   }
   
   public static PublicationCategory getValueOf(String string, PublicationCategory defaultCategory) {
      PublicationCategory cat = defaultCategory;
      try {
         cat = PublicationCategory.valueOf(string);
      } catch (Exception e) {}
      return cat;
   }

   private String englishName = null;

   private PublicationCategory(String engName) {
      englishName = engName;
   }

   public String getEnglishName() {
      return englishName;
   }
}
