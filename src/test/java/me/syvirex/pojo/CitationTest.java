/*
 * Tests Citation.getFormatted under the US locale, which is set before each test and restored
 * after it. Fields are joined with commas, and the journal goes in <i> tags. The id is padded to
 * nine digits after "Pubz ID", or after "Acme ID" for a copy made from a Citation built with
 * "Acme". Empty or null fields are left out, and the issue date shows as the New York calendar
 * day.
 */
package me.syvirex.pojo;

import static org.junit.Assert.assertEquals;

import java.time.Instant;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CitationTest {

	private final Citation citation = new Citation();
	/**
	 * This is captured when the test instance is made, before setLocale runs, so restoreLocale
	 * puts back the default that was in place before the test.
	 */
	private final Locale locale = Locale.getDefault();

	// The date is formatted in the default locale, which may not use ASCII digits.
	@Before
	public void setLocale() {
		Locale.setDefault(Locale.US);
	}

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	@Test
	public void getFormattedJoinsTheFields() {
		// 03:00 UTC is still the day before in New York.
		citation.setArticleIssueDate(Date.from(Instant.parse("2020-03-01T03:00:00Z")));
		citation.setArticleTitle("Title");
		citation.setPublicationTitle("Journal");
		citation.setArticlePageNo(12);
		citation.setIssn("1234-5678");
		citation.setId(42);
		assertEquals("(2020-02-29), Title, <i>Journal</i>, 12, ISSN: 1234-5678, Pubz ID: 000000042",
				citation.getFormatted());
	}

	@Test
	public void copyKeepsTheCorpId() {
		Citation acme = new Citation("Acme");
		acme.setId(42);
		assertEquals("Acme ID: 000000042", new Citation(acme).getFormatted());
	}

	@Test
	public void emptyFieldsAreSkippedAndSummerDatesUseDaylightTime() {
		assertEquals("", citation.getFormatted());
		citation.setArticleTitle(null);
		citation.setIssn("1234-5678");
		assertEquals("ISSN: 1234-5678", citation.getFormatted());
		citation.setIssn("");
		citation.setId(42);
		assertEquals("Pubz ID: 000000042", citation.getFormatted());
		// 04:30 UTC is 00:30 EDT.
		citation.setArticleIssueDate(Date.from(Instant.parse("2020-07-01T04:30:00Z")));
		assertEquals("(2020-07-01), Pubz ID: 000000042", citation.getFormatted());
	}
}
