/*
 * A serializable record holding every column of an article as public fields. Its copy constructor
 * assigns strings and ints directly, since those are immutable or primitive. It builds new
 * timestamp and Date objects, so a copy holds its own date objects rather than the source's.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.Date;

public class ArticleAllData implements Serializable {

    public String _abstract;
    public String alphadate;
    public int articleid;
    public String code;
    public int conttype;
    public String corrauthor;
    public String fullissue;
    public String id;
    public int idnum;
    public NrxTimestamp imported;
    public Date issuedate;
    public String keywords;
    public String keywords1;
    public String mesh;
    public int meta_rank;
    public NrxTimestamp modified;
    public int orgrecno;
    public String pageno;
    public String sn;
    public int sortorder;
    public String source;
    public int storyorder;
    public String subhead;
    public String summary;
    public String title;
    public String titlename;
    public String witer;
    public String writer;

    public ArticleAllData() {}

    /**
     * Copies every field of article, and a null article throws NullPointerException. Null
     * timestamps and dates stay null in the copy instead of being dereferenced.
     */
    public ArticleAllData(ArticleAllData article) {
        this._abstract = article._abstract;
        this.alphadate = article.alphadate;
        this.articleid = article.articleid;
        this.code = article.code;
        this.conttype = article.conttype;
        this.corrauthor = article.corrauthor;
        this.fullissue = article.fullissue;
        this.id = article.id;
        this.idnum = article.idnum;
        // When the source has no import time, the copy's imported field stays null instead of null
        // being passed to the NrxTimestamp copy constructor.
        if (article.imported != null) {
            this.imported = new NrxTimestamp(article.imported);
        }
        // Rebuilt from the millisecond value because Date is mutable, so changing the copy's
        // issuedate later leaves the source's untouched.
        if (article.issuedate != null) {
            this.issuedate = new Date(article.issuedate.getTime());
        }
        this.keywords = article.keywords;
        this.keywords1 = article.keywords1;
        this.mesh = article.mesh;
        this.meta_rank = article.meta_rank;
        if (article.modified != null) {
            this.modified = new NrxTimestamp(article.modified);
        }
        this.orgrecno = article.orgrecno;
        this.pageno = article.pageno;
        this.sn = article.sn;
        this.sortorder = article.sortorder;
        this.source = article.source;
        this.storyorder = article.storyorder;
        this.subhead = article.subhead;
        this.summary = article.summary;
        this.title = article.title;
        this.titlename = article.titlename;
        this.witer = article.witer;
        this.writer = article.writer;
    }
}
