package com.renleto.news;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The reading list: one row per saved article, keyed by articleID, so an article is saved once.
 */
public class renleToDB extends SQLiteOpenHelper {

	private static final String TABLE = "readingList";
	private static final String[] COLUMNS = { "articleID", "articleTitle", "articleHTML", "issueDate", "iconCode" };

	public static class SavedArticle {
		public int articleID;
		public String title;
		public String html;
		public String issueDate;
		public String iconCode;
	}

	public renleToDB(Context context) {
		super(context, "renleTo.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (articleID INTEGER PRIMARY KEY, articleTitle TEXT, articleHTML TEXT, issueDate TEXT, iconCode TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * False when the row could not be inserted, for example when its articleID is already saved.
	 */
	public boolean insertArticleValues(ContentValues values) {
		return getWritableDatabase().insert(TABLE, null, values) != -1;
	}

	/**
	 * Null when no saved article has this id.
	 */
	public SavedArticle getArticleById(int articleID) {
		ArrayList<SavedArticle> found = query("articleID = ?", new String[] { String.valueOf(articleID) });
		return found.isEmpty() ? null : found.get(0);
	}

	public ArrayList<SavedArticle> getReadingList() {
		return query(null, null);
	}

	private ArrayList<SavedArticle> query(String selection, String[] args) {
		ArrayList<SavedArticle> list = new ArrayList<SavedArticle>();
		Cursor c = getReadableDatabase().query(TABLE, COLUMNS, selection, args, null, null, null);
		try {
			while (c.moveToNext()) {
				SavedArticle a = new SavedArticle();
				a.articleID = c.getInt(0);
				a.title = c.getString(1);
				a.html = c.getString(2);
				a.issueDate = c.getString(3);
				a.iconCode = c.getString(4);
				list.add(a);
			}
		} finally {
			c.close();
		}
		return list;
	}
}
