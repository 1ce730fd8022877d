/*
 * A serializable wrapper around a list of ArticleVn records, which starts empty and keeps
 * insertion order.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArticleVnList implements Serializable {
    public List<ArticleVn> list = new ArrayList<ArticleVn>();
}
