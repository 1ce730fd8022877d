/*
 * Serializable wrapper around a map from integer keys to ArticleMetadata.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.HashMap;

public class ResponseDailyNews implements Serializable {
   public HashMap<Integer, ArticleMetadata> map = new HashMap<Integer, ArticleMetadata>();
}
