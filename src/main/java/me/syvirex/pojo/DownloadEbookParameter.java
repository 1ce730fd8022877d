package me.syvirex.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.syvirex.pojo.chapter.ChapteringMode;
import me.syvirex.pojo.chapter.Chapters;
import me.syvirex.pojo.user.User;
import me.syvirex.pojo.util.SharedDateFormat;

/**
 * Parameters for generating an eBook
 * 
 * 
 */
public class DownloadEbookParameter implements Serializable {
	/**
	 * Represents the login token
	 */
	public User.Token token = new User.Token();
	/**
	 * Which chapter labels the user indicated should not be included in the
	 * final eBook
	 */
	public List<String> blacklist_chapter_names = new ArrayList<String>();
	/**
	 * The list of articleids that the user is exporting to an eBook
	 */
	public List<Integer> articleids = new ArrayList<Integer>();
	/**
	 * The export file format. Defaults to EPUB
	 */
	public ExportFormat format = ExportFormat.EPUB;
	/**
	 * The export page size. Defaults to Kindle formatting
	 */
	public PageSize size = PageSize.Kindle;
	/**
	 * The export page printer-sides
	 */
	public PageSides sides = PageSides.Two;
	/**
	 * Whether the user wants a table of contents
	 */
	public boolean doToc = true;
	/**
	 * Whether the user wants an index
	 */
	public boolean doIndex = true;
	/**
	 * The Auto-Chaptering mode flag for this export
	 */
	public ChapteringMode doChaptering;
	/**
	 * The name of this ebook publication (Search Results)
	 */
	public String publicationName = "Search Results";
	/**
	 * The record of the chapters used
	 */
	public Chapters chapters;

	/**
	 * Whether or not we grab the full article content, or just the teaser
	 */
	public boolean full_articles = false;
	/**
	 * Whether or not we should append the site URLs for each article at the
	 * end
	 */
	public boolean embed_site_urls = true;
	/**
	 * Issuedate if a specific issue download is requested
	 */
	public Date issuedate;

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("DownloadEbookParameter [");
		if (token != null) {
			builder.append("authKey=");
			builder.append(token.uid);
			builder.append("|");
			builder.append(token.hash);
			builder.append(", ");
		}
		if (blacklist_chapter_names != null) {
			builder.append("blacklist_chapter_names=");
			builder.append(blacklist_chapter_names);
			builder.append(", ");
		}
		if (articleids != null) {
			builder.append("articleids=");
			builder.append(articleids);
			builder.append(", ");
		}
		if (format != null) {
			builder.append("format=");
			builder.append(format.name());
			builder.append(", ");
		}
		if (size != null) {
			builder.append("size=");
			builder.append(size.name());
			builder.append(", ");
		}
		if (sides != null) {
			builder.append("sides=");
			builder.append(sides.name());
			builder.append(", ");
		}
		// Primitive flags cannot be null, so they are written unconditionally.
		builder.append("doToc=");
		builder.append(doToc);
		builder.append(", doIndex=");
		builder.append(doIndex);
		builder.append(", ");
		if (doChaptering != null) {
			builder.append("doChaptering=");
			builder.append(doChaptering.name());
			builder.append(", ");
		}
		if (publicationName != null) {
			builder.append("publicationName=");
			builder.append(publicationName);
			builder.append(", ");
		}
		builder.append("full_articles=");
		builder.append(full_articles);
		builder.append(", embed_site_urls=");
		builder.append(embed_site_urls);
		builder.append(", ");
		// issuedate comes last, formatted yyyyMMdd, with no separator after it; without it the
		// text ends in ", ]".
		if (issuedate != null) {
			final SharedDateFormat sdf = new SharedDateFormat("yyyyMMdd");
			builder.append("issuedate=");
			builder.append(sdf.format(issuedate));
		}
		builder.append("]");
		return builder.toString();
	}
}
