/*
 * Presents article metadata as a java.util.List while storing only article ids in an in-memory
 * ordered list and the metadata objects in a MapDB hash map keyed by articleid. The file
 * constructor opens a compressed, asynchronously written database file and uses a map of the same
 * name. The other constructor reuses another list's map. Reads take an id from the order and look
 * it up in the map, and writes put the object into the map and then change the order. Removing and
 * clearing touch only the order, so map entries stay behind. commit() and close() act on the map's
 * engine and the database this list opened.
 */
package com.renleto.news;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import me.syvirex.pojo.ArticleMetadata;

import org.mapdb.DB;
import org.mapdb.DBMaker;
import org.mapdb.HTreeMap;

public class FileBackedListArticleMetadata implements List<ArticleMetadata> {
	/**
	 * Used both as the database file path and as the name of the hash map inside it; null in the
	 * shared-map form.
	 */
	private final String backing_table;
	/**
	 * One entry per articleid, so two list positions holding the same id return the same, most
	 * recently stored object.
	 */
	private final HTreeMap<Integer, ArticleMetadata> cached;
	/**
	 * Defines the list's order and size; ids may repeat, and an id with no map entry reads back as
	 * null.
	 */
	private final List<Integer> sorted_ids;
	private final DB db;
	
	public FileBackedListArticleMetadata(String backing_table) {
		this.backing_table = backing_table;
		DBMaker m;
		// Compression, a cache size of 2000 and asynchronous writes flushed after a 250 ms delay
		// are set before make() builds the database.
		m = DBMaker.newFileDB(new File(backing_table));
		m.compressionEnable();
		m.cacheSize(2000);
		m.asyncWriteEnable();
		m.asyncWriteFlushDelay(250);
		this.db = m.make();
		this.cached = db.getHashMap(backing_table);
		this.sorted_ids = new ArrayList<Integer>();
	}
	
	/**
	 * Shares the caller's map, so puts here are visible through it, but copies the ids so later
	 * changes to either id list stay separate. backing_table and db stay null in this form.
	 */
	public FileBackedListArticleMetadata(List<Integer> sorted_ids, HTreeMap<Integer,ArticleMetadata> backing_cache) {
		this.backing_table = null;
		this.db = null;
        this.cached = backing_cache;
		this.sorted_ids = new ArrayList<Integer>();
		this.sorted_ids.addAll(sorted_ids);
	}
	
	public List<Integer> getSortedIds() {
		// A copy, so callers cannot reorder this list through the returned list.
		return new ArrayList<Integer>(this.sorted_ids);
	}

    public void commit() {
        // Goes through the map's engine, so in the shared-map form it commits the database that
        // owns the shared map.
        this.cached.getEngine().commit();
    }

    /**
     * Closes the database that the file form opened; the shared-map form owns none.
     */
    public void close() {
        if (this.db != null) this.db.close();
    }
    
    public void setSortedIds(List<Integer> ids) {
    	this.sorted_ids.clear();
    	// Replaces the order without touching the map; ids with no entry will read as null.
    	this.sorted_ids.addAll(ids);
    }
	
	public String getBackingTable() {
		return this.backing_table == null ? null : this.backing_table.intern();
	}
	
	public FileBackedListArticleMetadata clearCache() {
        // Empties the map but keeps the ids, so get() then returns null; in the shared-map form
        // every list sharing the map is affected.
        this.cached.clear();
		return this;
	}
	
	@Override
	public void add(int location, ArticleMetadata object) {
		// The id is inserted first, so an out-of-range location throws before the map changes.
		this.sorted_ids.add(location, object.articleid);
		this.cached.put(object.articleid, object);
	}

	@Override
	public boolean add(ArticleMetadata object) {
		this.cached.put(object.articleid, object);
		return this.sorted_ids.add(object.articleid);
	}

	@Override
	public boolean addAll(int location, Collection<? extends ArticleMetadata> collection) {
		// Every item is put into the map before the ids are inserted as one block, so a bad
		// location throws only after the puts are done.
		List<Integer> ids = new ArrayList<Integer>();
		for (ArticleMetadata item : collection) {
			this.cached.put(item.articleid, item);
			ids.add(item.articleid);
		}
		return this.sorted_ids.addAll(location, ids);
	}

	@Override
	public boolean addAll(Collection<? extends ArticleMetadata> collection) {
		List<Integer> ids = new ArrayList<Integer>();
		for (ArticleMetadata item : collection) {
			this.cached.put(item.articleid, item);
			ids.add(item.articleid);
		}
		return this.sorted_ids.addAll(ids);
	}

	@Override
	public void clear() {
		// Only the order is cleared; map entries remain in the database.
		this.sorted_ids.clear();
	}

	@Override
	public boolean contains(Object object) {
		if (!(object instanceof ArticleMetadata))
			return false;
		ArticleMetadata metadata = (ArticleMetadata) object;
		// Matches by articleid only, so any metadata object with the same id counts as contained.
		return this.sorted_ids.contains(metadata.articleid);
	}

	@Override
	public boolean containsAll(Collection<?> collection) {
		List<Integer> ids = new ArrayList<Integer>();
		for (Object item : collection) {
			if (!(item instanceof ArticleMetadata))
				return false;
			ArticleMetadata am = (ArticleMetadata) item; 
			ids.add(am.articleid);
		}
		return this.sorted_ids.containsAll(ids);
	}

	@Override
	public ArticleMetadata get(int location) {
		int articleid = this.sorted_ids.get(location);
		return this.cached.get(articleid);
	}

	@Override
	public int indexOf(Object object) {
		if (!(object instanceof ArticleMetadata))
			return -1;
		ArticleMetadata metadata = (ArticleMetadata) object;
		return this.sorted_ids.indexOf(metadata.articleid);
	}

	@Override
	public boolean isEmpty() {
		return this.sorted_ids.isEmpty();
	}

	@Override
	public Iterator<ArticleMetadata> iterator() {
		return new Iterator<ArticleMetadata>() {
			// Walks the ids, so remove() drops only the id and leaves the map entry.
			private final Iterator<Integer> iids = sorted_ids.iterator();
			
			@Override
			public void remove() {
				this.iids.remove();
			}
			
			@Override
			public ArticleMetadata next() {
				final int articleid = this.iids.next();
				return cached.get(articleid);
			}
			
			@Override
			public boolean hasNext() {
				return this.iids.hasNext();
			}
		};
	}

	@Override
	public int lastIndexOf(Object object) {
		if (!(object instanceof ArticleMetadata))
			return -1;
		return this.sorted_ids.lastIndexOf(((ArticleMetadata) object).articleid);
	}

	@Override
	public ListIterator<ArticleMetadata> listIterator() {
		return this.listIterator(0);
	}

	@Override
	public ListIterator<ArticleMetadata> listIterator(int location) {
		return new ListIterator<ArticleMetadata>() {
			private final ListIterator<Integer> lii;
			{
				// Taken once at construction, so an out-of-range location throws when listIterator
				// is called.
				lii = sorted_ids.listIterator(location);
			}
			
			@Override
			public void set(ArticleMetadata object) {
				// The map is written before the id is replaced, so if the id iterator rejects
				// set(), the map change stays.
				cached.put(object.articleid, object);
				lii.set(object.articleid);
			}
			
			@Override
			public void remove() {
				lii.remove();
			}
			
			@Override
			public int previousIndex() {
				return lii.previousIndex();
			}
			
			@Override
			public ArticleMetadata previous() {
				final int p_articleid = lii.previous();
				return cached.get(p_articleid);
			}
			
			@Override
			public int nextIndex() {
				return lii.nextIndex();
			}
			
			@Override
			public ArticleMetadata next() {
				final int next = lii.next();
				return cached.get(next);
			}
			
			@Override
			public boolean hasPrevious() {
				return lii.hasPrevious();
			}
			
			@Override
			public boolean hasNext() {
				return lii.hasNext();
			}

			@Override
			public void add(ArticleMetadata object) {
				lii.add(object.articleid);
				cached.put(object.articleid, object);
			}
		};
	}

	@Override
	public ArticleMetadata remove(int location) {
		// The object is read after its id is removed; the map entry itself is kept.
		int articleid = this.sorted_ids.remove(location);
		return cached.get(articleid);
	}

	@Override
	public boolean remove(Object object) {
		if (!(object instanceof ArticleMetadata))
			return false;
		ArticleMetadata metadata = (ArticleMetadata) object;
		// Boxing selects List.remove(Object) rather than remove(int index); only the first
		// occurrence of the id goes.
		return this.sorted_ids.remove(Integer.valueOf(metadata.articleid));
	}

	@Override
	public boolean removeAll(Collection<?> collection) {
		List<Integer> ids = new ArrayList<Integer>();
		Iterator<?> icol = collection.iterator();
		while (icol.hasNext()) {
			Object next = icol.next();
			// Elements that are not ArticleMetadata are skipped here, unlike containsAll, which
			// returns false on them.
			if (next instanceof ArticleMetadata)
				ids.add(((ArticleMetadata)next).articleid);
		}
		return this.sorted_ids.removeAll(ids);
	}

	@Override
	public boolean retainAll(Collection<?> collection) {
		List<Integer> ids = new ArrayList<Integer>();
		Iterator<?> icol = collection.iterator();
		while (icol.hasNext()) {
			Object next = icol.next();
			if (next instanceof ArticleMetadata)
				ids.add(((ArticleMetadata)next).articleid);
		}
		// A collection with no ArticleMetadata in it yields an empty id list, so every id is
		// dropped.
		return this.sorted_ids.retainAll(ids);
	}

	@Override
	public ArticleMetadata set(int location, ArticleMetadata object) {
		// The replaced id comes back from set(), and its object is read before the put, so the old
		// object is returned even when both ids are equal.
		ArticleMetadata previous = this.cached.get(this.sorted_ids.set(location, object.articleid));
		this.cached.put(object.articleid, object);
		return previous;
	}

	@Override
	public int size() {
		return this.sorted_ids.size();
	}

	@Override
	public List<ArticleMetadata> subList(int start, int end) {
		// A separate list with its own copy of the ids over this list's map, not a view; changes to
		// either order do not reach the other.
		return new FileBackedListArticleMetadata(this.sorted_ids.subList(start, end), this.cached);
	}

	@Override
	public Object[] toArray() {
		// Sized from the id count; slots for ids with no map entry stay null.
		ArticleMetadata[] meta = new ArticleMetadata[this.sorted_ids.size()];
		for (int i = 0; i < this.sorted_ids.size(); i++) {
			meta[i] = this.cached.get(this.sorted_ids.get(i));
		}
		return meta;
	}

	@Override
	public <T> T[] toArray(T[] array) {
		// Returns the ArticleMetadata array built by toArray(); the argument is not read.
		return (T[]) this.toArray();
	}
	
	public HTreeMap<Integer,ArticleMetadata> getCache() {
		// The live map, so writes through it reach the database.
		return this.cached;
	}
	
	public void putAll(HTreeMap<Integer,ArticleMetadata> map) {
		// Copies entries into the map, overwriting equal ids; the order is unchanged, so new
		// entries are not visible until their ids are added.
		this.cached.putAll(map);
	}

}
