/*
 * Serializable paging totals, defaulting to 0 articles, 1 page and 100 articles per page.
 */
package me.syvirex.pojo;

import java.io.Serializable;

public class ArticleMetadataCount implements Serializable{
    
    public int articleCount = 0;
    public int pageCount = 1;
    public int pageSize = 100;

}
