/*
 * Holds a keyword with its document and hit counts; copying interns the keyword, which therefore
 * must not be null.
 */
package me.syvirex.pojo;

import java.io.Serializable;

public class SphinxKeywordInfo implements Serializable {
   public long docs = 0L;
   public long hits = 0L;
   public String keyword = "";
   
   public SphinxKeywordInfo() { }
   
   public SphinxKeywordInfo(SphinxKeywordInfo key) {
      this.docs = key.docs;
      this.hits = key.hits;
      this.keyword = key.keyword.intern();
   }
}
