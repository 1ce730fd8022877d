/*
 * Sort choices, each mapped to an index field name from getField, e.g. Title to "title_s".
 */
package me.syvirex.pojo;

import java.io.Serializable;

public enum SortField implements Serializable {
   Score( "score" ),
   Issuedate( "issuedate_tdt" ),
   Title( "title_s" ),
   WordCount( "wordcount_i" ),
   ;
   
   private String field;
   public String getField() { return field; }
   
   private SortField( String field ) { this.field = field; }
}
