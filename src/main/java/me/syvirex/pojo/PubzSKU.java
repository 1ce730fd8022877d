/*
 * Enumerates SKUs, each carrying a short name, a user count, a subscription flag, a billing period
 * and a student flag. All five constants go through the two constructors that fix isSubscription
 * to true and the period to Month; the four-argument constructor is what would let a constant set
 * both itself.
 */
package me.syvirex.pojo;

import java.io.Serializable;

public enum PubzSKU implements Serializable {
   SKU79625447285( "Premium", 25 ),
   SKU32316669040( "Ultimate", 50 ),
   SKU21552995679( "Value", 5 ),
   SKU85007331769( "AdditionalUser", 1 ),
   SKU81925449475( "Student", 1, true);

   private final boolean isSubscription;
   private final SubscriptionPeriod period;
   private final String shortname;
   private final int count;
   private final boolean isStudent;
   
   public String getShortname() { return shortname; }

   private PubzSKU( String shortname, int count ) {
      this.shortname = shortname;
      this.isSubscription = true;
      this.period = SubscriptionPeriod.Month;
      this.count = count;
      this.isStudent = false;
   }
   
   /**
    * Same as the two-argument form, but takes the student flag; only the "Student" SKU passes
    * true.
    */
   private PubzSKU( String shortname, int count, boolean isStudent ) {
      this.shortname = shortname;
      this.isSubscription = true;
      this.period = SubscriptionPeriod.Month;
      this.count = count;
      this.isStudent = isStudent;
   }

   private PubzSKU( String shortname, boolean issubscription, SubscriptionPeriod period, int count ) {
      this.shortname = shortname;
      this.isSubscription = issubscription;
      this.period = period;
      this.count = count;
      this.isStudent = false;
   }
   
   public boolean isSubscription() { return isSubscription; }
   
   public SubscriptionPeriod getPeriod() { return period; }
   
   /**
    * Exact constant-name lookup; null or an unknown name returns null instead of throwing.
    */
   public static PubzSKU getValueOf( String name ) {
      PubzSKU tmp = null;

      try {
         tmp = PubzSKU.valueOf( name );
      } catch ( Exception e ) { }

      return tmp;
   }
   
   /**
    * The count given at construction, e.g. 25 for "Premium" and 1 for "AdditionalUser".
    */
   public int getUserCount() {
      return count;
   }
   
   public boolean isStudent() {
      return isStudent;
   }
   
   public enum SubscriptionPeriod { Day, Week, TwoWeek, Month, Year };
}
