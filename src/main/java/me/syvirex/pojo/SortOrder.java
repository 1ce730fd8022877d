/*
 * Ascending and descending order, each carrying the "ASC" or "DESC" keyword from getFieldValue.
 */
package me.syvirex.pojo;

import java.io.Serializable;

public enum SortOrder implements Serializable {
   Ascending( "ASC" ),
   Descending( "DESC" )
   ;
   
   private String fieldValue;
   
   private SortOrder( String fieldValue ) { this.fieldValue = fieldValue; }
   
   public String getFieldValue() { return fieldValue; }
}
