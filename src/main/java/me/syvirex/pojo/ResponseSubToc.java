/*
 * Serializable wrapper carrying a list of ArticleMetadata, empty by default.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseSubToc implements Serializable {
   public ArrayList<ArticleMetadata> list = new ArrayList<ArticleMetadata>();
}
