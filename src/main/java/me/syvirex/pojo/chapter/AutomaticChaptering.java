/*
 * Sorts articles into keyword-based chapters, merging keywords that sound alike by keying chapters
 * on their Double Metaphone codes. Setters load the article ids, keywords, titles, region data,
 * blacklist names and rename rules. calculate_init must run first, then calculate_work until it
 * returns false, then calculate_final; calculate runs them in that order. Per-article counters in
 * StateInformation track how many chapters hold each article. The final pass drops duplicates and
 * tiny chapters until no article is counted twice, caps the chapter count, and moves leftovers to
 * a catch-all chapter that getChapters returns last.
 */
package me.syvirex.pojo.chapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.codec.language.DoubleMetaphone;
import org.apache.commons.lang3.StringUtils;
import me.syvirex.pojo.KeywordMap;
import me.syvirex.pojo.RegionData;

// Groups a set of articles into chapters based on their keywords.
// To use, create an object, and call setter methods. Call calculate to do the work.
// Then use getChapters to retrieve the result

public class AutomaticChaptering implements ChapterGrouping {

	/**
	 * Orders chapters by title ignoring case and non-word characters, so "U.S. Trade" and "us
	 * trade" compare equal; a null first title returns -1 before the second is checked.
	 */
	private final class AlphanumericStringSorter implements Comparator<ChapterData> {
		@Override
		public int compare(ChapterData o1, ChapterData o2) {
			String t1 = o1.title;
			String t2 = o2.title;
            int i;
			if (t1 == null) {
				i = -1;
			} else if (t2 == null) {
				i = 1;
			} else {
				t1 = t1.replaceAll("\\W", "");
				t2 = t2.replaceAll("\\W", "");

		        i = t1.compareToIgnoreCase(t2);
			}
			return i;
		}
	}

	/**
	 * Orders chapters by article count, largest first, falling back to title order on equal
	 * counts; for sizes 3 and 5 it returns -(3-5) = 2, putting the 5-article chapter first.
	 */
	final class NumberOfArticlesInDescendingOrderComparator implements Comparator<ChapterData> {
		@Override
		public int compare(ChapterData o1, ChapterData o2) {
			return o1.articleids.size() == o2.articleids.size() ?
					chapter_sort_by_name.compare(o1, o2) :
						-(o1.articleids.size() - o2.articleids.size());
		}
	}

	/**
	 * Per-run state replaced by calculate_init; calculate_work, calculate_final and
	 * percentWorkDone dereference it, so calculate_init must run first.
	 */
	StateInformation info;
	/**
	 * Chapters with fewer articles than this are dissolved; the default 0 dissolves none.
	 */
	private int minsize;
	private final RegionData regions;
	private final List<Integer> articleidlist;
	private final List<AutoMergeEntry> automerges;
	private final Set<String> blacklist;
	/**
	 * Chapters keyed by the phonetic hash from lookup; insertion order decides which chapter wins
	 * ties in the dedupe passes.
	 */
	private final Map<String, ChapterData> chapter_map;
	private final Comparator<ChapterData> chapter_sort_by_name;
	private final Comparator<ChapterData> chapter_sort_by_size;
	private final List<ChapterData> chapters;
	private final KeywordMap keywords_map;
	private final Map<Integer, String> titles;

	/**
	 * Maps a trimmed keyword to its hash so lookup runs once per keyword; cleared by
	 * calculate_init.
	 */
	private final Map<String, String> hash_cache;
	/**
	 * Keywords already rejected as regional, blacklisted or all lower case, so those checks are
	 * not repeated for them.
	 */
	private final Set<String> hash_banned;

	private final DoubleMetaphone metaphone;

	private int maxchapters;
	private boolean catchall;

	private String catchall_title;

	public AutomaticChaptering() {

		regions = new RegionData();
		articleidlist = new ArrayList<Integer>();
		automerges = new ArrayList<AutoMergeEntry>();
		blacklist = new LinkedHashSet<String>();
		chapter_map = new LinkedHashMap<String, ChapterData>();
		chapter_sort_by_name = new AlphanumericStringSorter();
		chapter_sort_by_size = new NumberOfArticlesInDescendingOrderComparator();
		chapters = new ArrayList<ChapterData>();
		keywords_map = new KeywordMap();
		titles = new LinkedHashMap<Integer, String>();

		hash_cache = new HashMap<String, String>();
		hash_banned = new HashSet<String>();

		metaphone = new DoubleMetaphone();
		// Allows codes up to 16 characters so long keywords are told apart further than the
		// library's default code length would allow.
		metaphone.setMaxCodeLen(16);

		maxchapters = 30;
		catchall = true;
		catchall_title = "Additional Research";
	}

	@Override
	public void setRegionData(final RegionData data) {
		// Copies the given regions so later changes to the caller's list do not affect isRegional
		// checks.
		regions.regions.clear();
		regions.regions.addAll(data.regions);
	}

	@Override
	public void addAllBlacklistNames(final Collection<String> list) {
		for (String badname : list) {
			// Stored lower-cased because the keyword check compares against the lower-cased
			// keyword.
			badname = StringUtils.lowerCase(badname);
			blacklist.add(badname);
		}
	}

	// partialMatch = true if a keyword containing match is renamed to merge_into, false if it must equal match
	// match = String to match on
	@Override
	public void addAutoMerge(final boolean partialMatch, final String match, final String merge_into) {
		// Rules are tried in the order added; see chapterRenaming for how overlapping rules
		// resolve.
		final AutoMergeEntry e = new AutoMergeEntry();
		e.match = match;
		e.merge_into = merge_into;
		e.partial = partialMatch;
		automerges.add(e);
	}

	@Override
	public void addBlacklistName(final String name) {
		final String s = StringUtils.lowerCase (name);
		blacklist.add(s);
	}

	public void calculate_init() {
		// Set up data structures, including a catchall chapter entry

		info = new StateInformation();

		// Clears any previous run's results so calculate can be repeated on the same object with
		// new inputs.
		chapters.clear();
		chapter_map.clear();
		info.chapter_counts_by_article = new LinkedHashMap<Integer,Counter>();
		info.additional_research = new ChapterData();
		info.additional_research.title = getCatchAllChapterTitle();
		// Counts articles handed to _initialStructureSetup; calculate_work uses it as the next
		// start index and percentWorkDone as progress.
		info.calc_init_counter = new Counter();

		hash_cache.clear();
		hash_banned.clear();
	}

	public boolean calculate_work() {
		// Process the next chunk of articles into the initial chapter structure.
		// Returns true while articles remain to be processed.

		final int fromIndex = info.calc_init_counter.val();
		int toIndex;
		// One article per call, so a caller can poll percentWorkDone between calls. With 3 ids the
		// calls cover [0,1), [1,2) and [2,3), and the third returns 3 < 3, false.
		int chunkSize = 1;
		if ((fromIndex + chunkSize) < articleidlist.size()) {
			toIndex = fromIndex + chunkSize;
		} else {
			toIndex = articleidlist.size();
		}

		_initialStructureSetup(articleidlist.subList(fromIndex, toIndex));

		// Advances even for an empty list, where subList(0, 0) processed nothing; percentWorkDone
		// still reports 100 then.
		info.calc_init_counter.inc(chunkSize);

		return toIndex < articleidlist.size();
	}

	public void calculate_final() {
		final Map<Integer, Counter> chapter_counts_by_article = info.chapter_counts_by_article;
		final ChapterData additional_research = info.additional_research;


		// Dissolving chapters below minsize first removes their memberships from the counters, so
		// the dedupe passes only weigh chapters that already meet minsize.
		merge_tiny_chapters(chapter_map, chapter_counts_by_article, additional_research, minsize);
		while (true) {
			// Each pass removes one duplicated membership from the largest chapter holding a
			// duplicated article and one from the smallest, then dissolves chapters that shrank
			// below minsize; the loop ends once no counter exceeds 1.
			dedupe_from_largest_chapter(chapter_counts_by_article);
			dedupe_from_smallest_chapter(chapter_counts_by_article);
			merge_tiny_chapters(chapter_map, chapter_counts_by_article, additional_research, minsize);

			// All articles should have one and only one chapterdata that is not the catch all chapter

			boolean moredupes = false;
			for (Counter count : chapter_counts_by_article.values()) {
				if (count.val() > 1) {
					moredupes = true;
					break;
				}
			}

			if (!moredupes) {
				break;
			}
		}

		// Chapters emptied by the dedupe passes stay in chapter_map and are skipped here.
		for (ChapterData cd : chapter_map.values()) {
			if (cd.articleids.size() != 0) {
				chapters.add(cd);
			}
		}

		// Sorting by size first lets the cap below keep the largest chapters.
		Collections.sort(chapters, chapter_sort_by_size);

		if (catchall) {
			int startIndex;
			// With maxchapters 30 and 35 chapters, startIndex is 30 and the five smallest
			// chapters' articles move to the catch-all; with catchall off no cap is applied.
			if (maxchapters < chapters.size()) {
				startIndex = maxchapters;
			} else {
				startIndex = chapters.size();
			}
			if (startIndex != chapters.size()) {
				List<ChapterData> toremove = chapters.subList(startIndex, chapters.size());
				for (ChapterData cd : toremove) {
					additional_research.articleids.addAll(cd.articleids);
				}
				// Clearing the subList view removes those entries from chapters itself.
				toremove.clear();
			}
		}

		Collections.sort(chapters, chapter_sort_by_name);

		// The catch-all is appended after the name sort so it always comes last, and only when it
		// holds articles.
		if (additional_research.articleids.size() > 0) {
			chapters.add(additional_research);
		}

		for (int ix = 0; ix < chapters.size(); ix++) {
			// Replaces the creation-order ids from _initialStructureSetup with 1-based positions
			// in the final order.
			chapters.get(ix).id = (ix+1);
		}

		for (ChapterData cd : chapters) {
			Collections.sort(cd.articleids, sort_articles_by_title(cd.articleids, titles));
		}

	}

	@Override
	public void calculate() {

		calculate_init();

		while (calculate_work()) {

		}

		calculate_final();
	}

	private void _initialStructureSetup(final Collection<Integer> ids) {
		final List<Integer> ids_list = new ArrayList<Integer>(ids);
		Collections.sort(ids_list);
		final Map<Integer, Counter> chapter_counts_by_article = info.chapter_counts_by_article;
		final ChapterData additional_research = info.additional_research;

		// Iterate through the article ID's
		for (final int articleid : ids) {

			// Make sure this article has a back mapping if none of the chapters catch it
			if (!chapter_counts_by_article.containsKey(articleid)) {
				chapter_counts_by_article.put(articleid, new Counter());
			}

			List<String> keyword_list = keywords_map.map.get(articleid);
			// Keywords might not exist for this article ID; treat that as an empty keyword list
			if (keyword_list == null) {
				keyword_list = new ArrayList<String>();
			}

			Collections.sort(keyword_list);
			chapterRenaming(keyword_list);

			final Counter chapters_in = chapter_counts_by_article.get(articleid);

			// For each of the Articles keywords, add it to a ChapterData entry based on the normalized keyword
			for (String keyword : keyword_list) {
				keyword = StringUtils.trimToEmpty(keyword);

				// check to see if the keyword should be banned
				// a banned keyword should not be used as a chapter divider
				if (hash_banned.contains(keyword) || keyword.length() < 5) {
					continue;
				}

				// check to see if the hash is cached, to avoid doing more expensive operations below
				String hash = hash_cache.get(keyword);

				// if there is no value in the cache...
				if (StringUtils.isEmpty(hash)) {
					// regional keywords are not used as chapters
					if (regions.isRegional(keyword)) {
						hash_banned.add(keyword);
						continue;
					}
					// if the keyword is in the list of names that should be blacklisted, blacklist
					if (blacklist.contains(StringUtils.lowerCase(keyword))) {
						hash_banned.add(keyword);
						continue;
					}
					// if the keyword is all lower case, consider it banned.
					if (keyword.equals(StringUtils.lowerCase(keyword))) {
						hash_banned.add(keyword);
						continue;
					}
					hash = lookup(keyword);
					hash_cache.put(keyword, hash);
				}

				// Keywords with the same hash share one chapter, titled by the keyword that
				// created it.
				ChapterData cd = chapter_map.get(hash);
				if (cd == null) {
					cd = new ChapterData();
					cd.id =  ++ info.chapter_counter;
					cd.title = keyword;
					chapter_map.put(hash, cd);
				}
				cd.articleids.add(articleid);
				// A keyword repeated for the article, or two of its keywords with the same hash,
				// add the article to that chapter twice and count it twice.
				chapters_in.inc();
			}

			// An article with no accepted keyword goes straight to the catch-all with a count of
			// 1, so the final duplicate check sees it as placed once.
			if (chapters_in.val() == 0) {
				additional_research.articleids.add(articleid);
				chapters_in.inc();
			}
		}
	}

	/**
	 * Tests each keyword against every rename rule in the order added; since the original keyword
	 * is tested each time, the last matching rule wins. A partial rule "Ford" to "Ford Motor"
	 * renames "Fordham" as well as "Ford".
	 */
	private void chapterRenaming(final List<String> keyword_list) {

		final ListIterator<String> iter = keyword_list.listIterator();
		while (iter.hasNext()) {
			final Iterator<AutoMergeEntry> aiter = automerges.iterator();
			final String keyword = iter.next();
			while (aiter.hasNext()) {
				final AutoMergeEntry e = aiter.next();
				if (e.partial ? keyword.contains(e.match) : keyword.equals(e.match)) {
					iter.set(e.merge_into);
				}
			}
		}

	}

	/**
	 * Finds chapters holding at least one article counted more than once and picks the largest,
	 * keeping the earlier one on equal sizes, then removes its first duplicated article and
	 * decrements that counter; with no duplicates largest_chapter stays null and nothing changes.
	 */
	public void dedupe_from_largest_chapter(final Map<Integer, Counter> chapter_counts_by_article) {
		int size = Integer.MIN_VALUE;
		String largest_chapter = null;


		for (String hash : chapter_map.keySet()) {
			final ChapterData cd = chapter_map.get(hash);
			for (int articleid : cd.articleids) {
				final Counter counter = chapter_counts_by_article.get(articleid);
				if (counter.val() > 1) {
					if (cd.articleids.size() > size) {
						size = cd.articleids.size();
						largest_chapter = hash;
					}
					break;
				}
			}
		}

		if (!StringUtils.isEmpty(largest_chapter)) {
			final ChapterData cd = chapter_map.get(largest_chapter);
			for (int ix = 0; ix < cd.articleids.size(); ix ++) {
				final int articleid = cd.articleids.get(ix);
				final Counter counter = chapter_counts_by_article.get(articleid);
				if (counter.val() >= 2) {
					cd.articleids.remove(ix);
					counter.dec();
					break;
				}
			}
		}
	}

	/**
	 * Same as dedupe_from_largest_chapter but picks the smallest qualifying chapter, the earlier
	 * one on ties, removing one membership per call.
	 */
	public void dedupe_from_smallest_chapter(final Map<Integer, Counter> chapter_counts_by_article) {
		int size = Integer.MAX_VALUE;
		String smallest_chapter = null;

		for (String hash : chapter_map.keySet()) {
			final ChapterData cd = chapter_map.get(hash);
			for (int articleid : cd.articleids) {
				final Counter counter = chapter_counts_by_article.get(articleid);
				if (counter.val() > 1) {
					if (cd.articleids.size() < size) {
						size = cd.articleids.size();
						smallest_chapter = hash;
					}
					break;
				}
			}
		}

		if (!StringUtils.isEmpty(smallest_chapter)) {
			final ChapterData cd = chapter_map.get(smallest_chapter);
			for (int ix = 0; ix < cd.articleids.size(); ix ++) {
				final int articleid = cd.articleids.get(ix);
				final Counter counter = chapter_counts_by_article.get(articleid);
				if (counter.val() >= 2) {
					cd.articleids.remove(ix);
					counter.dec();
					break;
				}
			}
		}

	}

	@Override
	public List<Integer> getArticleIds() {
		// Returns a copy so callers cannot change the list calculate_work walks.
		List<Integer> list = new ArrayList<Integer>();
		list.addAll(articleidlist);
		return list;
	}

	@Override
	public String getCatchAllChapterTitle() {
		return catchall_title;
	}

	@Override
	public Chapters getChapters() {
		Chapters c = new Chapters();
		// The new Chapters holds the same ChapterData objects, so editing one changes this
		// object's result too.
		c.chapters.addAll(chapters);
		return c;
	}

	@Override
	public int getMaxChapters() {
		return maxchapters;
	}

	@Override
	public boolean isCatchAllChapter() {
		return catchall;
	}

	private String lookup(final String keyword) {
		// Joins the primary and alternate Double Metaphone codes with "|", so two keywords share a
		// chapter only when both codes match.
		String hash = metaphone.doubleMetaphone(keyword, false);
		hash += "|";
		hash += metaphone.doubleMetaphone(keyword, true);
		return hash;
	}

	private void merge_tiny_chapters(final Map<String, ChapterData> chapters, final Map<Integer, Counter> chapter_counts_by_article, final ChapterData additional_research, final int minSize) {
		// Iterates over a copy of the keys because chapters are removed from the map inside the
		// loop.
		final List<String> chapterhashes = new ArrayList<String>();
		chapterhashes.addAll(chapters.keySet());
		for (String hash : chapterhashes) {
			final ChapterData cd = chapters.get(hash);
			if (cd.articleids.size() < minSize) {
				for (final int articleid: cd.articleids) {
					final Counter chapters_in = chapter_counts_by_article.get(articleid);
					chapters_in.dec();
					// Reaching zero means the article has no other chapter left, so it moves to
					// the catch-all with its counter left at 0.
					if (chapters_in.val() == 0) {
						additional_research.articleids.add(articleid);
					}
				}
				chapters.remove(hash);
			}
		}

	}


	@Override
	public void setArticleIds(final Collection<Integer> articles) {
		articleidlist.clear();
		articleidlist.addAll(articles);
		// Sorted so calculate_work visits ids in ascending order, which decides whose keyword
		// titles each new chapter.
		Collections.sort(articleidlist);
	}


	@Override
	public void setCatchAllChapter(final boolean catchall) {
		this.catchall = catchall;
	}

	@Override
	public void setCatchAllChapterTitle(final String title) {
		catchall_title = title;
	}

	@Override
	public void setKeywords(final Map<Integer, List<String>> keywords) {
		keywords_map.map.clear();
		keywords_map.map.putAll(keywords);

		for (List<String> k: keywords_map.map.values()) {
			if (k != null) {
				Collections.sort(k);
			}
		}
	}

	@Override
	public void setMaxChapters(final int count) {
		// Counts below 1 are ignored, keeping the previous limit.
		if (count >= 1) {
			maxchapters = count;
		}
	}

	@Override
	public void setMinSize(final int size) {
		minsize = size;
	}

	@Override
	public void setTitles(final Map<Integer, String> title_sets) {
		titles.clear();
		titles.putAll(title_sets);
	}

	/**
	 * Builds a comparator over a snapshot of titles taken now, so later changes to the map do not
	 * affect it. Untitled articles sort first, and titles equal after removing non-word characters
	 * fall back to ascending id, so "Cats!" and "Cats" compare by id.
	 */
	public static Comparator<Integer> sort_articles_by_title(final List<Integer> articleids, final Map<Integer, String> titles) {
		final HashMap<Integer, String> map = new HashMap<Integer, String>();
		map.putAll(titles);
		final Comparator<Integer> sort_by_title = new Comparator<Integer>() {
			@Override
			public int compare(Integer o1, Integer o2) {
				String t1 = map.get(o1);
				String t2 = map.get(o2);
                int i;
				if (t1 == null) {
					// Two untitled articles are ordered by ascending id.
					i = t2 == null ? o1 - o2 : -1;
				} else if (t2 == null) {
					i = 1;
				} else {
					t1 = t1.replaceAll("\\W", "");
					t2 = t2.replaceAll("\\W", "");
					
					if (t1.equals(t2)) {
						// match up articles by article ID if the non-whitespace and non-punctuation
						// equal each other, sorting by who comes first
						i = o1 - o2;
					} else {
						i = t1.compareToIgnoreCase(t2);
					}
				}
				return i;
			}
		};

		return sort_by_title;
	}

	@Override
	public int percentWorkDone() {
		// Integer percentage of articles processed, 100 for an empty list; 3 of 8 done gives 300 /
		// 8 = 37.
		return articleidlist.size() == 0 ? 100 : info.calc_init_counter.val() * 100 / articleidlist.size();
	}

	/**
	 * chapter_counts_by_article holds, per article, how many chapters currently contain it, the
	 * catch-all included; chapter_counter numbers chapters as they are created.
	 */
	private static class StateInformation {
		public ChapterData additional_research;
		public Counter calc_init_counter;
		public int chapter_counter;
		public Map<Integer, Counter> chapter_counts_by_article;
	}
}
