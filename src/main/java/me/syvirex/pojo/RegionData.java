/*
 * Keeps a set of region strings and decides whether a keyword is regional, adding keywords to the
 * set as they match.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class RegionData implements Serializable {
   
   public Set<String> regions = new HashSet<String>();
   
   public RegionData() {}
   
   public RegionData(RegionData regions) {
      this.regions.addAll(regions.regions);
   }
   
   /**
    * Lowercases the keyword, then accepts an exact member or any region that contains it as a
    * substring, storing a substring hit so the next call matches directly. E.g. {"north carolina"}
    * and "Carolina" returns true and adds "carolina". Stored regions are compared as given, and an
    * empty keyword matches any non-empty set.
    */
   public boolean isRegional(String keyword) {
      boolean matched = true;
      keyword = StringUtils.lowerCase( keyword );
      
      if(!regions.contains(keyword)) {
         matched = false;
         Iterator<String> iter = regions.iterator();
         while(iter.hasNext()) {
            String region = iter.next();
            if(region.contains(keyword)) {
               
               regions.add( keyword );
               
               matched = true;
               break;
            }
         }
      }
      
      return matched;
   }
}
