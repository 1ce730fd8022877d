/*
 * Tests ChapterEditor's chapter and article edits and counts its change notifications in calls.
 * The instance initializer adds the handler first and then titles articles 1 to 4 as Bravo, Alpha,
 * Charlie and Delta, so any notification from that first setTitles is counted too.
 */
package me.syvirex.pojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import me.syvirex.pojo.chapter.ChapterData;

public class ChapterEditorTest {

	private final ChapterEditor editor = new ChapterEditor();
	private int calls;

	{
		editor.addOnChangeHandler(() -> calls++);
		setTitles("Bravo", "Alpha", "Charlie", "Delta");
	}

	/** Article i+1 gets titles[i]. */
	private void setTitles(String... titles) {
		TitleMap map = new TitleMap();
		for (int i = 0; i < titles.length; i++) {
			map.map.put(i + 1, titles[i]);
		}
		editor.setTitles(map);
	}

	private String chapters() {
		StringBuilder s = new StringBuilder();
		for (ChapterData cd : editor.getChapters().chapters) {
			s.append(cd.title + " " + cd.articleids + "; ");
		}
		return s.toString();
	}

	@Test
	public void editChapters() {
		int vaccines = editor.addChapter("Vaccines");
		int obesity = editor.addChapter("Obesity");
		editor.addArticleTo(vaccines, 1);
		editor.addArticleTo(vaccines, 2);
		editor.addArticleTo(obesity, 3);
		editor.addArticleTo(obesity, 1);
		// Article 1 moves from Vaccines to Obesity, so an article sits in one chapter at a time.
		// Within a chapter, articles run by title: 1 (Bravo) before 3 (Charlie).
		assertEquals("Vaccines [2]; Obesity [1, 3]; ", chapters());
		assertEquals(7, calls);
	}

	@Test
	public void changesThatChangeNothingNotifyNobody() {
		int vaccines = editor.addChapter("Vaccines");
		editor.addArticleTo(vaccines, 1);
		calls = 0;
		// Names match without regard to case, so "VACCINES" gives back the existing id. None of
		// the later calls finds anything to change: there is no chapter vaccines+1, article 2 is
		// in no chapter, there is no Obesity chapter, and one merge is a chapter with itself.
		assertEquals(vaccines, editor.addChapter("VACCINES"));
		editor.addArticleTo(vaccines + 1, 2);
		editor.removeArticle(2);
		editor.removeChapterByName("Obesity");
		editor.mergeChaptersById(vaccines, vaccines);
		editor.mergeChaptersByName("Obesity", "Vaccines");
		editor.mergeChaptersByName("Vaccines", "Obesity");
		assertEquals(0, calls);
		assertEquals("Vaccines [1]; ", chapters());
	}

	@Test
	public void mergeRemoveAndRetitleKeepArticlesSorted() {
		int a = editor.addChapter("A");
		int b = editor.addChapter("B");
		editor.addChapter("C");
		editor.addArticleTo(a, 1);
		editor.addArticleTo(b, 2);
		editor.addArticleTo(b, 3);
		editor.addArticleTo(b, 4);
		editor.mergeChaptersById(a, b);
		// Merging A into B keeps B's name, and the articles sort by title: 2 Alpha, 1 Bravo, 3
		// Charlie, 4 Delta.
		assertEquals("B [2, 1, 3, 4]; C []; ", chapters());
		calls = 0;
		editor.mergeChaptersByName("b", "C");
		assertEquals("C [2, 1, 3, 4]; ", chapters());
		assertTrue(calls > 0);

		calls = 0;
		setTitles("Delta", "Charlie", "Bravo", "Alpha");
		// With article 4 now titled Alpha and article 1 titled Delta, the order reverses.
		assertEquals("C [4, 3, 2, 1]; ", chapters());
		editor.removeArticle(3);
		assertEquals("C [4, 2, 1]; ", chapters());
		editor.removeChapterById(editor.getIdByName("c"));
		assertEquals("", chapters());
		assertEquals(3, calls);
	}
}
