package me.syvirex.pojo.chapter;

import java.util.ArrayList;
import java.util.List;

// Describes a single chapter: its id, title and the article ids it contains

public class ChapterData {
	/**
	 * Starts with an empty, mutable id list so that articles can be appended directly.
	 */
	public ChapterData() {
		articleids = new ArrayList<Integer>();
	}

	/**
	 * Copies the id list so the copy can be changed independently. The title string is shared.
	 */
	public ChapterData(final ChapterData chapterData) {
		articleids = new ArrayList<Integer>();
		articleids.addAll(chapterData.articleids);
		id = chapterData.id;
		title = chapterData.title;
	}

	public List<Integer> articleids;
	public int id;
	public String title;
}
