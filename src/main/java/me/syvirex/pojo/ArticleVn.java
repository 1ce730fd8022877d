/*
 * A full serializable article record holding text fields, dates, import source, citation, extended
 * info and derived properties. Most fields are public and also have getters and setters, which
 * pass references straight through without copying. The copy constructor instead builds new
 * Citation, ArticleVnExtendedInfo, timestamp, Date and ArticleVnProperties objects.
 * ArticleMetadata reads these getters to build its compact summaries.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.Date;

public class ArticleVn implements Serializable {

    public String _abstract;
    public int articleid;
    public Citation citation;
    public String code;
    public ArticleVnExtendedInfo extended;
    public ImportHost importHost;
    public int importID;
    public NrxTimestamp indexed;
    public String institution;
    public boolean isCompleteArticle = false;
    public boolean isFree;
    public Date issuedate;
    public String keywords;
    public String mesh;
    public NrxTimestamp modified;
    public int pageno;
    public ArticleVnProperties properties;
    public String source;
    public String subhead;
    public String title;
    public String titlename;
    public ArticleType type;
    public int wordCount;

    /**
     * Only score is private, so outside code reaches it through getScore and setScore; the
     * ArticleMetadata constructors read it through getScore.
     */
    private float score;

    public ArticleVn() {
    }

    /**
     * Perform a deep copy of ArticleVn
     * 
     * @param _article
     */
    public ArticleVn(ArticleVn _article) {
        // issuedate is dereferenced without a check, so a source without an issue date throws
        // NullPointerException. citation, extended, modified and properties are passed to their
        // copy constructors without any null check.
        this._abstract = _article._abstract;
        this.articleid = _article.articleid;

        // The copy gets a new Citation object instead of sharing the source's reference.
        this.citation = new Citation(_article.citation);

        this.code = _article.code;

        this.extended = new ArticleVnExtendedInfo(_article.extended);

        // importHost and type are shared by reference, as are all the strings.
        this.importHost = _article.importHost;
        this.importID = _article.importID;
        // indexed is the only nested value checked for null; a source with no index time gives a
        // copy whose indexed field is null.
        if (_article.indexed != null) {
            this.indexed = new NrxTimestamp(_article.indexed);
        } else {
            this.indexed = null;
        }

        this.institution = _article.institution;

        this.isCompleteArticle = _article.isCompleteArticle;
        this.isFree = _article.isFree;

        // Copied through getTime because Date is mutable, so later changes to one article's date
        // leave the other's unchanged.
        this.issuedate = new Date(_article.issuedate.getTime());

        this.keywords = _article.keywords;
        this.mesh = _article.mesh;

        this.modified = new NrxTimestamp(_article.modified);

        this.pageno = _article.pageno;

        // The ArticleVnProperties copy constructor gives the copy its own lists for codes,
        // keywords, mesh, regions, sec_form and stype.
        this.properties = new ArticleVnProperties(_article.properties);

        this.source = _article.source;

        this.subhead = _article.subhead;

        this.title = _article.title;
        this.titlename = _article.titlename;

        this.type = _article.type;

        this.wordCount = _article.wordCount;

        // score is private, but it can be read directly here because both objects are ArticleVn
        // instances.
        this.score = _article.score;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getArticleid() {
        return articleid;
    }

    public void setArticleid(int articleid) {
        this.articleid = articleid;
    }

    public ImportHost getImportHost() {
        return importHost;
    }

    public void setImportHost(ImportHost importHost) {
        this.importHost = importHost;
    }

    public int getImportID() {
        return importID;
    }

    public void setImportID(int importID) {
        this.importID = importID;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitlename() {
        return titlename;
    }

    public void setTitlename(String titlename) {
        this.titlename = titlename;
    }

    public int getPageno() {
        return pageno;
    }

    public void setPageno(int pageno) {
        this.pageno = pageno;
    }

    /**
     * Returns the stored Date itself, not a copy, so a caller that changes it changes this
     * article.
     */
    public Date getIssuedate() {
        return issuedate;
    }

    /**
     * Stores the caller's Date by reference; unlike the copy constructor, it makes no defensive
     * copy.
     */
    public void setIssuedate(Date issuedate) {
        this.issuedate = issuedate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubhead() {
        return subhead;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String get_abstract() {
        return _abstract;
    }

    public void set_abstract(String _abstract) {
        this._abstract = _abstract;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getMesh() {
        return mesh;
    }

    public void setMesh(String mesh) {
        this.mesh = mesh;
    }

    public String getInstitution() {
        return institution;
    }

    public void setInstitution(String institution) {
        this.institution = institution;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    /**
     * The method reads the public isFree field of the same name.
     */
    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean isFree) {
        this.isFree = isFree;
    }

    public NrxTimestamp getIndexed() {
        return indexed;
    }

    public void setIndexed(NrxTimestamp indexed) {
        this.indexed = indexed;
    }

    public NrxTimestamp getModified() {
        return modified;
    }

    public void setModified(NrxTimestamp modified) {
        this.modified = modified;
    }

    public boolean isCompleteArticle() {
        return isCompleteArticle;
    }

    public void setCompleteArticle(boolean isCompleteArticle) {
        this.isCompleteArticle = isCompleteArticle;
    }

    public ArticleType getType() {
        return type;
    }

    public void setType(ArticleType type) {
        this.type = type;
    }

    public ArticleVnProperties getProperties() {
        return properties;
    }

    /**
     * Stores the reference as given, so this article and the caller share one ArticleVnProperties
     * object.
     */
    public void setProperties(ArticleVnProperties properties) {
        this.properties = properties;
    }

    public Citation getCitation() {
        return citation;
    }

    public void setCitation(Citation citation) {
        this.citation = citation;
    }

    public ArticleVnExtendedInfo getExtended() {
        return extended;
    }

    public void setExtended(ArticleVnExtendedInfo extended) {
        this.extended = extended;
    }
}
