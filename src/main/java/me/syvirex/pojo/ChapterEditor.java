package me.syvirex.pojo;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import me.syvirex.pojo.chapter.AutomaticChaptering;
import me.syvirex.pojo.chapter.ChapterData;
import me.syvirex.pojo.chapter.Chapters;

/**
 * Our chapter structure that we use to track all our client-side Ebook info
 * 
 * 
 */
public class ChapterEditor implements Observable<ChapterEditor> {
	/**
	 * Callers get copies: getChapters and getTitles return newly built objects, not these fields,
	 * so changes to the result have to go back through the setters to be resorted and announced.
	 */
	private Chapters chapters = new Chapters();
	private TitleMap titles = new TitleMap();

	private Set<OnChange<ChapterEditor>> handlers = new HashSet<OnChange<ChapterEditor>>();

	public ChapterEditor() {
	}

	/**
	 * Adds an article to a chapter, by id
	 * 
	 * @param chapterid
	 * @param articleid
	 */
	public void addArticleTo(int chapterid, int articleid) {
		// If no chapter has chapterid, nothing changes and no handler is notified.
		for (ChapterData c : chapters.chapters) {
			if (c.id == chapterid) {
				// Remove from all chapters, then add to the target chapter
				for (ChapterData c1 : chapters.chapters) {
					// ids.next() is unboxed and compared as an int. Every chapter is scanned, so
					// after the call the article sits only in the target chapter.
					for (Iterator<Integer> ids = c1.articleids.iterator(); ids.hasNext();) {
						if (ids.next() == articleid) {
							ids.remove();
						}
					}
					// The add comes after this chapter's own removal pass, so moving an article
					// into the chapter it is already in leaves one copy.
					if (c1.id == chapterid) {
						c1.articleids.add(articleid);
					}
				}

				// Resort before notifying so handlers see sorted article lists.
				resort();
				notifyHandlers();
				return;
			}
		}
	}

	/**
	 * Adds a chapter with the given title
	 * 
	 * @param title
	 */
	public int addChapter(String title) {
		// A title already present (case-insensitive) returns its id with no change and no
		// notification.
		int id = getIdByName(title);
		if (id <= 0) {
			// Calculate a new id
			int maxid = 0;
			for (ChapterData c : this.chapters.chapters) {
				if (c.id > maxid) {
					maxid = c.id;
				}
				if (c.title.equalsIgnoreCase(title)) {
					return c.id;
				}
			}

			ChapterData chapterData = new ChapterData();
			chapterData.id = maxid + 1;
			chapterData.title = title;

			chapters.chapters.add(chapterData);

			resort();
			notifyHandlers();
			return chapterData.id;
		} else {
			return id;
		}
	}

	public void addOnChangeHandler(OnChange<ChapterEditor> handler) {
		handlers.add(handler);
	}

	public void clearOnChangeHandlers() {
		handlers.clear();
	}

	public Chapters getChapters() {
		return new Chapters(chapters);
	}

	/**
	 * Returns the live set; getOnChangeHandlers returns a copy instead.
	 */
	public Set<OnChange<ChapterEditor>> getHandlers() {
		return handlers;
	}

	/**
	 * Search for and return the id of a chapter by title.
	 * 
	 * @param name
	 * @return An id of -1 if not found
	 */
	public int getIdByName(String name) {
		// Case-insensitive; the first match in list order wins.
		for (ChapterData c : this.chapters.chapters) {
			if (c.title.equalsIgnoreCase(name)) {
				return c.id;
			}
		}
		return -1;
	}

	public Collection<OnChange<ChapterEditor>> getOnChangeHandlers() {
		return new HashSet<OnChange<ChapterEditor>>(handlers);
	}

	public TitleMap getTitles() {
		return new TitleMap(titles);
	}

	/**
	 * Merges two chapters based on their ids
	 * 
	 * @param fromChapter
	 * @param intoChapter
	 */
	public void mergeChaptersById(int fromChapter, int intoChapter) {
		// Merging a chapter into itself is a no-op.
		if (fromChapter == intoChapter)
			return;

		// Find our two chapters
		ChapterData from = null;
		for (ChapterData c : chapters.chapters) {
			if (c.id == fromChapter) {
				from = c;
				break;
			}
		}
		ChapterData into = null;
		for (ChapterData c : chapters.chapters) {
			if (c.id == intoChapter) {
				into = c;
				break;
			}
		}
		// An unknown id on either side does nothing; mergeChaptersByName passes -1 for titles it
		// cannot find.
		if (from == null || into == null)
			return;
		for (Iterator<Integer> ifrom = from.articleids.iterator(); ifrom.hasNext();) {
			into.articleids.add(ifrom.next());
			ifrom.remove();
		}
		// removeChapterById resorts and notifies on its own, so a merge notifies handlers twice.
		removeChapterById(fromChapter);

		resort();
		notifyHandlers();
	}

	/**
	 * Merges two chapters based on their titles
	 * 
	 * @param fromChapter
	 * @param intoChapter
	 */
	public void mergeChaptersByName(String fromChapter, String intoChapter) {
		mergeChaptersById(getIdByName(fromChapter), getIdByName(intoChapter));
	}

	public void notifyHandlers() {
		// This iterates the live set, so a handler must not add or remove handlers from inside
		// onChange.
		for (OnChange<ChapterEditor> h : handlers) {
			h.onChange();
		}
	}

	/**
	 * Removes an article from all chapters, by id
	 */
	public void removeArticle(int id) {
		boolean success = false;
		for (ChapterData c : this.chapters.chapters) {
			for (Iterator<Integer> ids = c.articleids.iterator(); ids.hasNext();) {
				if (ids.next() == id) {
					ids.remove();
					success = true;
				}
			}
		}

		// Handlers are notified only when at least one id was removed.
		if (success) {
			resort();
			notifyHandlers();
		}
	}

	/**
	 * Remove a chapter by id
	 * 
	 * @param id
	 */
	public void removeChapterById(int id) {
		// Only the first chapter with this id is removed; an unknown id, including -1 from
		// removeChapterByName, does nothing.
		for (Iterator<ChapterData> id_iterator = this.chapters.chapters.iterator(); id_iterator.hasNext();) {
			ChapterData c = id_iterator.next();
			if (c.id == id) {
				id_iterator.remove();
				resort();
				notifyHandlers();
				return;
			}
		}
	}

	/**
	 * Remove a chapter by chapter title
	 * 
	 * @param name
	 */
	public void removeChapterByName(String name) {
		removeChapterById(getIdByName(name));
	}

	public void removeOnChangeHandler(OnChange<ChapterEditor> handler) {
		handlers.remove(handler);
	}

	/**
	 * Article order depends on the title map, so this runs after both chapter and title changes.
	 */
	private void resort() {
		for (Iterator<ChapterData> icd = chapters.chapters.iterator(); icd.hasNext();) {
			ChapterData cd = icd.next();
			Collections.sort(cd.articleids, AutomaticChaptering.sort_articles_by_title(cd.articleids, titles.map));
		}
	}

	public void setChapters(Chapters chapterData) {
		chapters.set(chapterData);
		resort();
		notifyHandlers();
	}

	public void setHandlers(Set<OnChange<ChapterEditor>> handlers) {
		// Stores the caller's set itself; later changes made by either side are seen by both.
		this.handlers = handlers;
	}

	public void setTitles(TitleMap titles) {
		// The existing map is refilled in place rather than replaced.
		this.titles.map.clear();
		this.titles.map.putAll(titles.map);
		resort();
		notifyHandlers();
	}

	@Override
	public void addOnChangeHandlers(
			Collection<OnChange<ChapterEditor>> onChangeHandlers) {
		for (Iterator<OnChange<ChapterEditor>> i = onChangeHandlers.iterator(); i
				.hasNext();) {
			handlers.add(i.next());
		}
	}
}
