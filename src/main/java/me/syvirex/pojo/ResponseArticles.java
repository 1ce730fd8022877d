/*
 * Serializable wrapper around a map from integer keys to ArticleVn.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.HashMap;

public class ResponseArticles implements Serializable {
   public HashMap<Integer, ArticleVn> articles = new HashMap<Integer, ArticleVn>();
}
