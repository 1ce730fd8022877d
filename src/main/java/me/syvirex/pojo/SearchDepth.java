/*
 * Search levels, each tied to a millisecond value from 1000 for Fast to 9000 for Deepest.
 */
package me.syvirex.pojo;

import java.io.Serializable;

public enum SearchDepth implements Serializable {
   Fast( 1000 ),
   Medium( 3000 ),
   Deep( 5000 ),
   Deeper( 7000 ),
   Deepest( 9000 );

   private long ms;
   public long getMs() { return ms; }

   private SearchDepth( long ms ) { this.ms = ms; }
}
