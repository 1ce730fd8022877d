/*
 * Holds one article's citation details and builds a comma-separated display string from them. The
 * string lives in formatted and is rebuilt from scratch by reformat, which most setters call and
 * getFormatted always calls. So fields whose setters skip it, such as the ids, ISSN and corp,
 * still show up when the string is read. Only non-empty parts are joined, and always in the same
 * order.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.Date;

import me.syvirex.pojo.util.SharedDateFormat;

public class Citation implements Serializable {
	private int articleId = 0;
	private String publicationTitle = "";
	private String publicationCode = "";
	private Date articleIssueDate = null;
	private int articlePageNo = 0;
	private int scPublicationCode = 0;
	private String formatted = "";
	private String articleTitle = "";
	private String issn = "";
	private int id = 0;
	/**
	 * Prefix for the ID part of the formatted string; the constructor taking corpId replaces it.
	 */
	private String corp = "Pubz";

	public Citation() {
	}

	public Citation(String corpId) {
		// Interning lets equal corp ids share one String instance; a null corpId throws
		// NullPointerException here.
		this.corp = corpId.intern();
	}

	public Citation(Citation citation) {
		// A null source leaves every field at its default; formatted is not copied but is rebuilt
		// on the next getFormatted.
		if (citation == null)
			return;
		this.setArticleId(citation.getArticleId());
		this.setArticleIssueDate(citation.getArticleIssueDate());
		this.setArticlePageNo(citation.getArticlePageNo());
		this.setArticleTitle(citation.getArticleTitle());
		this.setId(citation.getId());
		this.setIssn(citation.getIssn());
		this.setPublicationCode(citation.getPublicationCode());
		this.setPublicationTitle(citation.getPublicationTitle());
		this.setScPublicationCode(citation.getScPublicationCode());
		this.setCorp(citation.getCorp());
	}

	public String getCorp() {
		return corp;
	}

	public void setCorp(String corp) {
		this.corp = corp;
	}

	public int getArticleId() {
		return articleId;
	}

	public void setArticleId(int articleID) {
		this.articleId = articleID;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getIssn() {
		return issn;
	}

	public void setIssn(String issn) {
		this.issn = issn;
	}

	/**
	 * Whitespace-only text counts as non-empty.
	 */
	private boolean empty(String text) {
		if (text == null)
			return true;
		if (text.length() == 0)
			return true;
		return false;
	}

	private void formattedAppend(String fragment) {
		if (!empty(fragment)) {
			// The separator goes only between parts: appending A and then B to an empty string
			// gives "A, B".
			if (!empty(formatted)) {
				formatted += ", ";
			}
			formatted += fragment;
		}
	}

	private void formattedClear() {
		this.formatted = "";
	}

	private String padWithZeros(int scid) {
		// Left-pads the decimal form to at least nine digits, so 42 becomes 000000042, while
		// longer numbers are left as they are.
		String x = "" + scid;
		while (x.length() < 9) {
			x = "0" + x;
		}
		return x;
	}

	private void reformat() {
		final SharedDateFormat sdf = new SharedDateFormat("yyyy-MM-dd");

		// Parts are date, article title, publication title in i tags, page, ISSN, then id; a title
		// T with page 12 and nothing else set gives "T, 12".
		formattedClear();
		if (articleIssueDate != null)
			formattedAppend("(" + sdf.format(articleIssueDate) + ")");
		if (!empty(getArticleTitle()))
			formattedAppend(getArticleTitle());
		if (!empty(getPublicationTitle()))
			formattedAppend("<i>" + getPublicationTitle() + "</i>");
		if (getArticlePageNo() > 0)
			formattedAppend("" + getArticlePageNo());
		if (!empty(getIssn()))
			formattedAppend("ISSN: " + getIssn());
		// Ids of zero or below are left out, which also keeps negative numbers away from
		// padWithZeros.
		if (getId() > 0)
			formattedAppend(corp + " ID: " + padWithZeros(getId()));
	}

	public String getFormatted() {
		reformat();
		return formatted;
	}

	public String getArticleTitle() {
		return articleTitle;
	}

	public void setArticleTitle(String articleTitle) {
		this.articleTitle = articleTitle;
		reformat();
	}

	public int getScPublicationCode() {
		return scPublicationCode;
	}

	public void setScPublicationCode(int scPublicationcode) {
		this.scPublicationCode = scPublicationcode;
		reformat();
	}

	public String getPublicationTitle() {
		return publicationTitle;
	}

	public void setPublicationTitle(String publicationTitle) {
		this.publicationTitle = publicationTitle;
		reformat();
	}

	public String getPublicationCode() {
		return publicationCode;
	}

	public void setPublicationCode(String publicationCode) {
		this.publicationCode = publicationCode;
		reformat();
	}

	public Date getArticleIssueDate() {
		return articleIssueDate;
	}

	public void setArticleIssueDate(Date articleIssueDate) {
		if (articleIssueDate == null) {
			this.articleIssueDate = null;
		} else {
			// Stores its own Date with the same time, so later changes to the caller's Date object
			// leave this citation unchanged.
			this.articleIssueDate = new Date(articleIssueDate.getTime());
		}
		reformat();
	}

	public int getArticlePageNo() {
		return articlePageNo;
	}

	public void setArticlePageNo(int articlePageNo) {
		this.articlePageNo = articlePageNo;
		reformat();
	}
}
