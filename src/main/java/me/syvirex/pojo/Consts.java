/*
 * Shared compile-time constants: limits, export folder and MIME names, a stock XHTML page header
 * and footer, time spans in milliseconds, regex character classes and facet wildcards. The class
 * has no instance state and serves only as a holder.
 */
package me.syvirex.pojo;

import java.io.Serializable;

public class Consts implements Serializable {
	public static final int MAX_RECENT_SUBHEADS = 20;

	public static final String DB_PUBZPRO_EXPORT = "/var/tmp/tmp-pubzpro-export";
	/**
	 * Built by prefixing the export path, so changing that path changes both constants.
	 */
	public static final String DB_PUBZPRO_EXPORT_TCP = "tcp://127.0.0.1"
			+ DB_PUBZPRO_EXPORT;

	public static final String UTF_8 = "UTF-8";

	public static final int EPUB_MAX_FILE_SIZE = 8192;

	// Unicode UTF-8 characters
	public static final String trademark_utf8 = "\u2122";
	public static final String copy_utf8 = "\u00A9";
	public static final String registeredmark_utf8 = "\u00AE";
	public static final String mdash_utf8 = "\u2014";
	public static final String soft_hyphen = "\u00ad";
	public static final String LSQUOTE = "\u2018";
	public static final String RSQUOTE = "\u2019";

	/**
	 * Folder prefixes end in a slash so a file name can be appended directly.
	 */
	public static final String FONTS = "Fonts/";
	public static final String STYLES = "Styles/";
	public static final String IMAGES = "Images/";
	public static final String TEXT = "Text/";
	public static final String AUDIO = "Audio/";
	public static final String VIDEO = "Video/";
	public static final String MISC = "Misc/";

	public static final String DEFAULT_ICON = "news_icon.png";

	public static final String INDEX_HTML = "/VerticalNews.html";

	public static final String MIME_XML = "application/xml";
	public static final String MIME_SITEMAP = MIME_XML;

	public static final String MIME_HTML = "text/html";

	public static final String Export = "export";
	public static final String API = "API";

	public static final String ESCAPED_FRAGMENT = "_escaped_fragment_";

	/**
	 * Opens an XHTML 1.1 page up to the opening body tag and links ../Styles/stylesheet.css, one
	 * level up into the STYLES folder; content placed after it must be followed by STOCK_FOOTER,
	 * which closes body and html.
	 */
	public static final String STOCK_HEADER = "<?xml version=\"1.0\" encoding=\"utf-8\" standalone=\"no\"?>\n"
			+ "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.1//EN\"\n"
			+ "            \"http://www.w3.org/TR/xhtml11/DTD/xhtml11.dtd\">\n"
			+ "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n"
			+ "<head>\n"
			+ "<meta http-equiv=\"content-type\"\n"
			+ "\tcontent=\"application/xhtml+xml; charset=UTF-8\" />\n"
			+ "<title>.</title>\n"
			+ "<link rel=\"stylesheet\" type=\"text/css\" href=\"../Styles/stylesheet.css\" />\n"
			+ "</head>\n" + "<body>\n";
	public static final String STOCK_FOOTER = "\n</body>\n" + "</html>";

	public static final int MaxArticles_per_ebook = 55;

	public static final int MaxSessions = 5;

	public static final long ONE_HOUR_ms = 60 * 60 * 1000;

	/**
	 * 365 * 24 is the int 8760, and multiplying by the long hour gives 31,536,000,000 as a long;
	 * leap days are not counted.
	 */
	public static final long ONE_YEAR_ms = 365 * 24 * ONE_HOUR_ms;

	public static final int BITERATIONS = 10;

	public static final String SYSTEM_WIDE_TZ = "EST5EDT";

	public static final String SITEMAP = "sitemap";

	/**
	 * Unlike the hour and year spans, these are int.
	 */
	public static final int _1_MIN = 60 * 1000; // milliseconds
	public static final int _1_SEC = 1000; // milliseconds

	public static final int MAX_SUBHEAD_TOC_SIZE = 30;

	/**
	 * Character class matching any one character that is not an ASCII letter or space; replacing
	 * its matches with an empty string keeps only letters and spaces.
	 */
	public static final String NOT_AZaz_space = "[^A-Za-z ]";

	public static final String ICON = "icon";

	public static final int TOC_PREVIEW_SIZE = 32;

	public static final String APOSTROPHE = "'";

	/**
	 * Lowercase-only counterpart of NOT_AZaz_space, so it also matches uppercase letters.
	 */
	public static final String NOT_az_space = "[^a-z ]";

	public static final int cover_width_in = 6;
	public static final int cover_height_in = 9;

	public static final int cover_dpi = 144;
	/**
	 * 6 inches at 144 dpi gives 864 pixels.
	 */
	public static final int cover_width_px = cover_width_in * cover_dpi;

	// Frequently used facets
	public static final String ALL_KEYWORDS = "*";
	/**
	 * All the facet wildcards share the same "*" value.
	 */
	public static final String ALL_SUBTOPICS = "*";
	public static final String ALL_COUNTRIES = "*";
	public static final String ALL_COMPANIES = "*";
	public static final String ALL_FORMS = "*";

	// API related
	public static final String GetPublication = "getPublication";
}
