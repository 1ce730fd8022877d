/*
 * Classifies a source line by marker strings: a type flagged atstart matches when the line begins
 * with one of its markers, and any other type when a marker appears anywhere in the line.
 */
package me.syvirex.pojo;

import java.util.ArrayList;
import java.util.List;

public enum SourceType {
   AIJ( true, "..AIJ", ".. AIJ", "...AIJ", "..from AIJ", "..from AIWriter", "..from datadroid", "..from AIWriter" ),
   Business( "[b]"),
   BW_XML( true, ".. BW-XML" ),
   Consumer( "[a]" ),
   Eurekalert( "[eurekalert]" ),
   Marketwire( "[marketwire]" ),
   Newswire( "[newswire]" ),
   Patent( "[patent]" ),
   PatentApplication( "[patent application]" ),
   PRN( true, ".. PRN", "...PRN" ),
   Professional( "[p]" ),
   SecFiling( "[sec filing]" ),
   Web( "[web]" ),
   Webwire( "[webwire]" ),
   NewswireCa( "[newswireca]" ),
   TrademarkApplication( "[trademark application]" ),
   ;
   
   private final boolean atstart;
   private final String[] matches;
   
   /**
    * The varargs-only constructor below sets atstart to false, so only the AIJ, BW_XML and PRN
    * constants test line starts.
    */
   private SourceType( boolean atstart, String...match) {
      this.atstart = atstart;
      this.matches = match;
   }
   
   private SourceType(String...match) {
      this.atstart = false;
      this.matches = match;
   }
   
   /**
    * Tests every type in declaration order and adds each at most once, stopping at its first
    * matching marker, so a line can give several types or none. E.g. ".. PRN [web]" begins with
    * ".. PRN" and contains "[web]", giving [PRN, Web]. A null line throws NullPointerException.
    */
   public static List<SourceType> getTypesOf(String sourceline) {
      List<SourceType> types = new ArrayList<SourceType>();
      
      for(SourceType type: values()) {
         if(type.atstart) {
            for (String match: type.matches) {
               if(sourceline.startsWith( match )) { 
                  types.add(type);
                  break;
               }
            }
         } else {
            for (String match: type.matches) {
               if(sourceline.contains( match )) {
                  types.add(type);
                  break;
               }
            }
         }
      }
      
      return types;
   }
   
   public boolean isAtstart() {
      return atstart;
   }
}
