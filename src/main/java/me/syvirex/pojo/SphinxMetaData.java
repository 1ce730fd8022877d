/*
 * Holds query metadata: per-keyword statistics, raw string pairs, time and result totals.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class SphinxMetaData implements Serializable {
   public ArrayList<SphinxKeywordInfo> keywords = new ArrayList<SphinxKeywordInfo>();
   public HashMap<String, String> raw = new HashMap<String, String>();
   public float time;
   public long total;
   public long total_found;
   
   public SphinxMetaData() { }
   
   /**
    * Builds each keyword entry anew through SphinxKeywordInfo's copy constructor, copies raw
    * entries into this map, and copies the numbers by value, so later edits to the source's lists
    * or map do not reach this copy.
    */
   public SphinxMetaData(SphinxMetaData sphinx_metadata) {
      Iterator<SphinxKeywordInfo> keys = sphinx_metadata.keywords.iterator();
      while(keys.hasNext()) {
         SphinxKeywordInfo key = keys.next();
         keywords.add(new SphinxKeywordInfo(key));
      }
      
      raw.putAll( sphinx_metadata.raw );
      time = sphinx_metadata.time;
      total = sphinx_metadata.total;
      total_found = sphinx_metadata.total_found;
   }
}
