/*
 * Wraps a map from integer keys to ArticleMetadata as one serializable response.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ResponseArticleMetadata implements Serializable {
   public Map<Integer, ArticleMetadata> map = new HashMap<Integer, ArticleMetadata>();
}
