/*
 * Maps each search scope to its index field names; Any spans abstract, title and subhead, and the
 * others name one field each.
 */
package me.syvirex.pojo;

public enum SearchFields {
   Any("plain_abstract_en", "plain_title_en", "plain_subhead_en"),
   Title("plain_title_en"),
   Abstract("plain_abstract_en"),
   Subhead("plain_subhead_en"),
   AbstractHtml("abstract_html_en"),
   ;
   
   private String[] fieldList;
   
   private SearchFields(String...list) {
      fieldList = new String[list.length];
      for(int i=0; i<list.length; i++) {
         fieldList[i] = list[i];
      }
   }
   
   /**
    * Returns a fresh copy on each call, and the constructor copies its varargs too, so no caller
    * can change a constant's fields.
    */
   public String[] getFieldList() {
      String[] tmp = new String[fieldList.length];
      for(int i=0; i<fieldList.length; i++) {
         tmp[i] = fieldList[i];
      }
      return tmp;
   }
}
