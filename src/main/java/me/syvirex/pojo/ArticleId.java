/*
 * A serializable wrapper around one integer article id, which is 0 when built with no argument.
 */
package me.syvirex.pojo;

import java.io.Serializable;

public class ArticleId implements Serializable {

    public int articleid = 0;

    public ArticleId() {}

    public ArticleId(int id) {
        articleid = id;
    }

}
