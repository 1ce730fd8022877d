/*
 * Wraps an ordered chapter list; the copy constructor and set copy another instance's entries,
 * sharing the same ChapterData objects.
 */
package me.syvirex.pojo.chapter;

import java.util.ArrayList;
import java.util.List;

public class Chapters {
	public List<ChapterData> chapters = new ArrayList<ChapterData>();
	
	public Chapters(final Chapters chapterData) {
		chapters.clear();
		chapters.addAll(chapterData.chapters);
	}
	
	public Chapters () {
		
	}
	
	public void set(Chapters c) {
		chapters.clear();
		chapters.addAll(c.chapters);
	}
}
