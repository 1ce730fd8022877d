/*
 * Serializable record of one publication's identifiers, issue dates, name, category and
 * modification time; only mirror has an explicit default, false.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Publication implements Serializable {
   public String code;
   public int pubid;
   public String issn;
   public List<Date> issuedates;
   public Date mostrecent;
   public String name;
   public PublicationCategory category;
   public NrxTimestamp modified;
   public boolean discontinued;
   public boolean mirror = false;
}
