/*
 * Map from integer keys to ArticleVn that also supplies ArticleMetadata through list().
 */
package me.syvirex.pojo;

import java.util.List;
import java.util.Map;

public interface SavedArticles extends Map<Integer, ArticleVn> {
   List<ArticleMetadata> list();
}
