/*
 * Tests AutomaticChaptering under CommonSettings' common defaults. calculate turns
 * "title|keyword..." strings into articles 1, 2 and so on, and renders each chapter as its id,
 * title and article ids. Chapters come out sorted by title, and so do the articles within each
 * chapter. Articles that get no chapter land in the catch-all, "Additional Research". The cases
 * cover sound-alike keywords, the minimum size, keywords that make no chapter, merges, a chapter
 * cap, recalculation and the renaming of a lone catch-all.
 */
package me.syvirex.pojo;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import me.syvirex.pojo.chapter.AutomaticChaptering;
import me.syvirex.pojo.chapter.ChapterData;
import me.syvirex.pojo.util.CommonSettings;

public class ChapteringTest {

	private final AutomaticChaptering c = new AutomaticChaptering();

	{
		CommonSettings.setCommonChapteringDefaults(c);
	}

	/** Article i+1 is "title|keyword|keyword..."; returns "id title [articles]; " per chapter. */
	private String calculate(String... articles) {
		Map<Integer, String> titles = new HashMap<Integer, String>();
		Map<Integer, List<String>> keywords = new HashMap<Integer, List<String>>();
		for (int i = 0; i < articles.length; i++) {
			// split takes a regex, so the bar is escaped. The first part is the title and any
			// remaining parts are keywords.
			List<String> parts = new ArrayList<String>(Arrays.asList(articles[i].split("\\|")));
			titles.put(i + 1, parts.remove(0));
			keywords.put(i + 1, parts);
		}
		c.setArticleIds(titles.keySet());
		c.setTitles(titles);
		c.setKeywords(keywords);
		c.calculate();
		return chapters();
	}

	private String chapters() {
		StringBuilder s = new StringBuilder();
		for (ChapterData cd : c.getChapters().chapters) {
			s.append(cd.id + " " + cd.title + " " + cd.articleids + "; ");
		}
		return s.toString();
	}

	@Test
	public void calculateGroupsArticlesIntoChapters() {
		// Vaccines and Vaccins sound alike; Cardiology is under the minimum size of 3.
		assertEquals("1 Vaccines [2, 3, 1]; 2 Additional Research [4]; ",
				calculate("Charlie|Vaccines", "Alpha|Vaccins", "Bravo|Vaccines", "Delta|Cardiology"));
	}

	@Test
	public void blacklistedLowerCaseShortAndRegionalKeywordsMakeNoChapter() {
		// With a minimum size of 1, any single article could make a chapter, so only the keyword
		// rules keep the first four out, and Obese alone gets a chapter.
		c.setMinSize(1);
		RegionData regions = new RegionData();
		regions.regions.add("north carolina");
		c.setRegionData(regions);
		assertEquals("1 Obese [5]; 2 Additional Research [1, 2, 3, 4]; ",
				calculate("A|Technology", "B|vaccines", "C|AIDS", "D|Carolina", "E|Obese"));
	}

	@Test
	public void autoMergedSharedArticleEndsInOneChapterAndAllIsSortedByTitle() {
		c.setMinSize(1);
		// Article 2 carries both Zoology and Gene Therapy but is listed only once, under Drugs and
		// Therapies together with article 5's Drug Treatment.
		assertEquals("1 Drugs and Therapies [5, 2]; 2 Zoology [4, 3, 1]; ",
				calculate("Delta|Zoology", "Echo|Zoology|Gene Therapy", "Charlie|Zoology", "Bravo|Zoology",
						"Alpha|Drug Treatment"));
	}

	@Test
	public void aSecondCalculationStartsAfresh() {
		c.setMinSize(1);
		calculate("A|Vaccines", "B|Obesity");
		assertEquals("1 Obesity [1]; ", calculate("A|Obesity"));
	}

	@Test
	public void maxChaptersFoldsTheSmallestIntoTheCatchAll() {
		c.setMinSize(1);
		c.setMaxChapters(1);
		// With a cap of one chapter, the two-article Vaccines stays, and Obesity's single article
		// goes to the catch-all.
		assertEquals("1 Vaccines [1, 2]; 2 Additional Research [3]; ",
				calculate("A|Vaccines", "B|Vaccines", "C|Obesity"));
	}

	@Test
	public void finalAdjustmentsRenamesOnlyALoneCatchAll() {
		// Under the default minimum, one article makes no chapter, so the catch-all is the only
		// chapter and FinalAdjustments renames it Research.
		calculate("A|Vaccines");
		CommonSettings.FinalAdjustments(c);
		assertEquals("1 Research [1]; ", chapters());
		assertEquals("Research", c.getCatchAllChapterTitle());

		ChapteringTest other = new ChapteringTest();
		other.c.setMinSize(1);
		other.calculate("A|Vaccines");
		CommonSettings.FinalAdjustments(other.c);
		assertEquals("1 Vaccines [1]; ", other.chapters());
		assertEquals("Additional Research", other.c.getCatchAllChapterTitle());
	}
}
