package me.syvirex.pojo.chapter;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import me.syvirex.pojo.RegionData;

/**
 * Configure the instance with the setters, then call calculate, then read the result with
 * getChapters.
 */
public interface ChapterGrouping {

	void setRegionData(RegionData data);

	// All black lists
	void addAllBlacklistNames(Collection<String> list);

	void addAutoMerge(boolean partialMatch, String match,
			String merge_into);

	void addBlacklistName(String name);

	// Calculate the chapter map.
	void calculate();

	// Get the internal ID set by setArticleIds - i.e. the IDs of all the articles to evaluate
	Collection<Integer> getArticleIds();

	String getCatchAllChapterTitle();

	Chapters getChapters();

	int getMaxChapters();

	boolean isCatchAllChapter();

	// Percentage amount of the system has been processed
	int percentWorkDone();

	// Set the internal ID's 
	void setArticleIds(Collection<Integer> articleIds);

	void setCatchAllChapter(boolean catchAll);

	void setCatchAllChapterTitle(String title);

	void setKeywords(Map<Integer, List<String>> keywords);

	void setMaxChapters(int count);

	void setMinSize(int i);

	void setTitles(Map<Integer, String> titles);

}
