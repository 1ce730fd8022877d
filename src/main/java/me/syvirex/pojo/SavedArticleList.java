/*
 * Serializable holder for a list of ArticleMetadata entries, starting empty.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SavedArticleList implements Serializable {
   public List<ArticleMetadata> meta = new ArrayList<ArticleMetadata>();
}
