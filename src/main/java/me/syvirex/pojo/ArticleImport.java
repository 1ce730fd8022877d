/*
 * A serializable flat record of an article's imported columns, with public fields and no
 * behaviour. Unlike ArticleAllData it has no timestamps and no copy constructor, and its id field
 * is spelled articleID, so code mapping between the two must match it by hand.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.Date;

public class ArticleImport implements Serializable{

    public int articleID;
    public int idnum;
    public String code;
    public String titlename;
    public String pageno;
    /**
     * Held by reference, so instances that share a Date see each other's changes to it.
     */
    public Date issuedate;
    public String title;
    public String subhead;
    public int sortorder;
    public String source;
    public String keywords;
    public String keywords1;
    public String _abstract;
    public String summary;
    public int orgrecno;
    public String alphadate;
    public String witer;
    public String writer;
    public String corrauthor;
    public int conttype;
    public String mesh;
    public String sn;
    public String fullissue;
    public int meta_rank;
    public String id;
    public int storyorder;


}
