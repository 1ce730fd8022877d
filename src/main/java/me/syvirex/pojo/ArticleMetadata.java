/*
 * A compact, serializable summary of an article: id, publication code, date, page, headings, type,
 * formatted citation and two ranking numbers, weight and score. It can be built empty, from
 * another summary, or from a full ArticleVn. The non-empty constructors intern the text fields so
 * that summaries with the same code or title share one pooled String.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.Date;

public class ArticleMetadata implements Serializable {
    public int articleid;
    public String code;
    public Date issuedate;
    public int pageno;
    public String subhead;
    public String title;
    /**
     * This default applies only to the no-argument constructor; the other constructors overwrite
     * it with the source's type, which may be null.
     */
    public ArticleType type = ArticleType.PressRelease;
    public int weight;
    public String formattedCitation;
    public float score;

    public ArticleMetadata() {}

    /**
     * Copy constructor
     * 
     * @param metadata
     */
    public ArticleMetadata(ArticleMetadata metadata) {
        // Copy constructor: a null metadata throws NullPointerException, while null fields inside
        // it are copied as null.
        this.articleid = metadata.articleid;
        // new String(...).intern() returns the pooled instance of that text, so many summaries
        // with the same code hold one shared String.
        this.code = metadata.code == null ? null : new String(metadata.code).intern();
        // Rebuilt from milliseconds so the copy's mutable Date is separate from the source's.
        this.issuedate = metadata.issuedate == null ? null : new Date(metadata.issuedate.getTime());
        this.pageno = metadata.pageno;
        this.subhead = metadata.subhead == null ? null : new String(metadata.subhead).intern();
        this.title = metadata.title == null ? null : new String(metadata.title).intern();
        this.type = metadata.type;
        this.weight = metadata.weight;
        this.formattedCitation = metadata.formattedCitation == null ? null : new String(metadata.formattedCitation)
                .intern();
        this.score = metadata.score;
    }

    /**
     * Builds a summary from a full article, keeping only the listed fields. weight is set to 0,
     * and score is taken from the article's private score through getScore.
     */
    public ArticleMetadata(ArticleVn article) {
        this.articleid = article.getArticleid();
        this.code = article.getCode() == null ? null : new String(article.getCode()).intern();
        this.issuedate = article.getIssuedate() == null ? null : new Date(article.getIssuedate().getTime());
        this.pageno = article.getPageno();
        this.subhead = article.getSubhead() == null ? null : new String(article.getSubhead()).intern();
        this.title = article.getTitle() == null ? null : new String(article.getTitle()).intern();
        this.type = article.getType();
        this.weight = 0;
        this.score = article.getScore();
        // Here intern() is applied to the formatted citation and the result is wrapped in new
        // String, so the stored object is a separate copy with the same text. A null citation
        // gives null.
        this.formattedCitation = article.getCitation() == null ? null : new String(article.getCitation()
                .getFormatted().intern());
    }
    
    /**
     * Maps the article the same way as the single-argument constructor, but weight and score come
     * from the caller. For example, passing 3.5f and 12 gives score 3.5 and weight 12, whatever
     * the article's own score is.
     */
    public ArticleMetadata(ArticleVn article, float solrscore, int sphinxweight) {
        this.articleid = article.getArticleid();
        this.code = article.getCode() == null ? null : new String(article.getCode()).intern();
        this.issuedate = article.getIssuedate() == null ? null : new Date(article.getIssuedate().getTime());
        this.pageno = article.getPageno();
        this.subhead = article.getSubhead() == null ? null : new String(article.getSubhead()).intern();
        this.title = article.getTitle() == null ? null : new String(article.getTitle()).intern();
        this.type = article.getType();
        this.weight = sphinxweight;
        this.score = solrscore;
        this.formattedCitation = article.getCitation() == null ? null : new String(article.getCitation()
                .getFormatted().intern());
    }
    
}
