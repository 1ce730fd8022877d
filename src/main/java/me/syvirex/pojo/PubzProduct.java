/*
 * Describes a subscription product and builds the fixed catalogue of four products, each linking a
 * display name, a PubzSKU and a ProductShortName. Lookup by short name rebuilds the catalogue on
 * every call, so each caller gets fresh objects that it can change without affecting later
 * lookups.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PubzProduct implements Serializable {

   public String name;
   public String description;
   public PubzSKU sku;
   public int price;
   public String duration;
   public String frequency;
   public String renewalTxt;

   public ProductShortName shortName;

   /**
    * Only name, sku and shortName are set; description, price, duration, frequency and renewalTxt
    * stay null or zero.
    */
   public static List<PubzProduct> getPubzProductList() {

      List<PubzProduct> tmp = new ArrayList<PubzProduct>();

      PubzProduct value = new PubzProduct();
      value.name = "Pubz\u00AE Value Subscription";
      value.sku = PubzSKU.SKU21552995679;
      value.shortName = ProductShortName.VALUE;
      tmp.add(value);

      PubzProduct premium = new PubzProduct();
      premium.name = "Pubz\u00AE Premium Subscription";
      premium.sku = PubzSKU.SKU79625447285;
      premium.shortName = ProductShortName.PREMIUM;
      tmp.add(premium);

      PubzProduct ultimate = new PubzProduct();
      ultimate.name = "Pubz\u00AE Ultimate Subscription";
      ultimate.sku = PubzSKU.SKU32316669040;
      ultimate.shortName = ProductShortName.ULTIMATE;
      tmp.add(ultimate);

      PubzProduct student = new PubzProduct();
      student.name = "Pubz\u00AE Student Subscription";
      student.sku = PubzSKU.SKU81925449475;
      student.shortName = ProductShortName.STUDENT;
      tmp.add(student);

      return tmp;

   }

   /**
    * Returns the first catalogue entry whose shortName equals name. The == test would also match a
    * null name to a null shortName, but all four entries have one, so null returns null.
    */
   public static PubzProduct getProductByShortName(ProductShortName name) {
      PubzProduct tmp = null;

      Iterator<PubzProduct> iter = getPubzProductList().iterator();
      while(iter.hasNext()) {
         PubzProduct next = iter.next();
         if(next.shortName == name || (null != next.shortName && next.shortName.equals(name))) {
            tmp = next;
            break;
         }
      }

      return tmp;
   }

   /**
    * Keys for choosing a product; each has exactly one catalogue entry.
    */
   public enum ProductShortName implements Serializable {
      VALUE,
      PREMIUM,
      ULTIMATE,
      STUDENT;
   }
}
