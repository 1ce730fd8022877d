/*
 * Holds a list of publications and picks out the codes of those in one category.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Publications implements Serializable {
   public List<Publication> publications = new ArrayList<Publication>();

   /**
    * Returns a new list in list order; a null category gives an empty list, and null publications
    * or null or empty codes are skipped. Duplicate codes are kept.
    */
   public List<String> getCodesFor(PublicationCategory category) {
      List<String> list = new ArrayList<String>();
      if(null != category) {
         Iterator<Publication> ipubs = publications.iterator();
         while(ipubs.hasNext()) {
            Publication pub = ipubs.next();

            if(null != pub && null != pub.code && 0 != pub.code.length() && category.equals(pub.category)) {
               list.add(pub.code);
            }
         }
      }

      return list;
   }
}
