/*
 * Keeps the book's pages, bookmarks and reading state in one SQLite database, spread over three
 * tables that this helper creates and recreates. Page rows are wiped with clearBookData, refilled
 * with insertBookData and read back as cursors. Bookmarks are keyed by PageIndex: insertBookMark
 * skips an index that is already present, and deleteBookMarkRecord removes it. The system table is
 * kept at one row, because the update methods and initSystemInfo first add an all-zero row when
 * the table is empty and then update every row with no WHERE clause. Each method catches
 * SQLException and only logs it, so a caller gets no failure signal, and the read methods return
 * null when their query throws.
 */
package com.cytelix.book.NBABook004;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {
	
	private String TAG = "DatabaseHelper";
	
	private static final String DATABASE = "NSC.db";
	private static final String BOOK_DATA_INFO_TABLE = "book_data_info";
	private static final String BOOKMARK_INFO_TABLE = "bookmark_info";
	private static final String SYSTEM_INFO_TABLE = "system_info";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on devices whose database file was
	 * built with an older number.
	 */
	private static final int DATABASE_VERSION = 2;
	
	/**
	 * Nothing is opened here; the file is created or opened on the first getWritableDatabase or
	 * getReadableDatabase call, which runs onCreate if needed.
	 */
	DatabaseHelper(Context context) {
		super(context, DATABASE, null, DATABASE_VERSION);
	}
		
	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			//Create book data info Table
			String create_book_data_info_sql = "CREATE TABLE " + BOOK_DATA_INFO_TABLE + " (_id INTEGER PRIMARY KEY autoincrement," +
					"Page TEXT,Content TEXT,Audio1 TEXT,Audio2 TEXT);";
			// Dropping before creating lets onCreate also rebuild tables that already exist, as
			// when it is called from onUpgrade.
			db.execSQL("DROP TABLE IF EXISTS " + BOOK_DATA_INFO_TABLE);
			db.execSQL(create_book_data_info_sql);
			
			//Create book mark info Table
			String create_bookmark_info_sql = "CREATE TABLE " + BOOKMARK_INFO_TABLE + " (_id INTEGER PRIMARY KEY autoincrement," +
					"PageIndex INTEGER,Page TEXT,Content TEXT);";
			db.execSQL("DROP TABLE IF EXISTS " + BOOKMARK_INFO_TABLE);
			db.execSQL(create_bookmark_info_sql);
			
			//Create system info Table
			String create_system_info_sql = "CREATE TABLE " + SYSTEM_INFO_TABLE + " (_id INTEGER PRIMARY KEY autoincrement," +
					"FirstTime INTEGER,CurrentPage INTEGER,TotalPagedAudioNum INTEGER,CurrentPagedAudioNum INTEGER,CurrentPosition INTEGER);";
			db.execSQL("DROP TABLE IF EXISTS " + SYSTEM_INFO_TABLE);
			db.execSQL(create_system_info_sql);
			
			android.util.Log.v("onCreate", "create table Successfully");
		} 
		catch (SQLException e) {
			// A failure here is only logged, so the database can be left without some tables, and
			// later queries on them fail inside their own catch blocks.
			android.util.Log.v("onCreate", "create table err");
		}
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		android.util.Log.w("onUpgrade", "Upgrading database from version " + oldVersion + 
				" to " + newVersion + ", which will destroy all old data");
		db.execSQL("DROP TABLE IF EXISTS " + DATABASE);
		// onCreate drops and recreates all three tables, so every stored page, bookmark and system
		// value is lost on upgrade.
		onCreate(db);
	}
	
	/**
	 * Empties the page table by dropping and recreating it instead of deleting rows, which also
	 * drops the table's autoincrement counter, so new rows start again from _id 1.
	 */
	public void clearBookData() {
		SQLiteDatabase sdb = getWritableDatabase();
		try {
			// This schema must match the one in onCreate, or the table's columns would depend on
			// which path built it last.
			String create_book_data_info_sql = "CREATE TABLE " + BOOK_DATA_INFO_TABLE + " (_id INTEGER PRIMARY KEY autoincrement," +
					"Page TEXT,Content TEXT,Audio1 TEXT,Audio2 TEXT);";
			sdb.execSQL("DROP TABLE IF EXISTS " + BOOK_DATA_INFO_TABLE);
			sdb.execSQL(create_book_data_info_sql);
			
			Log.v(TAG, "clearBookData Successfully");
		} 
		catch (SQLException e) {
			Log.v(TAG, "clearBookData Error");
		}
	}
	
	public void insertBookData(String page, String content, String audio1, String audio2) {
		SQLiteDatabase sdb = getWritableDatabase();
		try 
		{
			// _id is given as null so SQLite assigns the next key, and the four values are bound
			// as arguments, so quotes inside page text need no escaping.
			String insert_book_data_info_sql = "INSERT INTO " + BOOK_DATA_INFO_TABLE + 
					" (_id, Page, Content, Audio1, Audio2) VALUES" +
					"(null, ?, ?, ?, ?);";
			sdb.execSQL(insert_book_data_info_sql, new Object[] { page, content, audio1, audio2 });
			
			Log.v(TAG, "insertBookData Successfully");
		} 
		catch (SQLException e) 
		{
			Log.v(TAG, "insertBookData Error");
		}
	}
	
	/**
	 * Returns an open cursor over every page row, which the caller must close; it is null if the
	 * query throws.
	 */
	public Cursor readBookData() {
		Cursor c = null;
		SQLiteDatabase mDb = getReadableDatabase();
		
		try 
		{
			String read_book_data_info_sql = "SELECT * FROM " + BOOK_DATA_INFO_TABLE;
			
			c = mDb.rawQuery(read_book_data_info_sql, null);
			
			Log.v(TAG, "readBookData Successfully");
		} 
		catch (SQLException e) 
		{
			Log.v(TAG, "readBookData Error");
		}
		
		return c;
	}
	
	/**
	 * Keeps only rows whose Content is a non-empty string; a NULL Content is also dropped, because
	 * NULL <> '' yields NULL, not true.
	 */
	public Cursor readContentFromBookData() {
		Cursor c = null;
		SQLiteDatabase mDb = getReadableDatabase();
		
		try 
		{
			String read_book_data_info_sql = "SELECT * FROM " + BOOK_DATA_INFO_TABLE + 
				" WHERE Content <> ''";
			
			c = mDb.rawQuery(read_book_data_info_sql, null);
			
			Log.v(TAG, "readBookData Successfully");
		} 
		catch (SQLException e) 
		{
			Log.v(TAG, "readBookData Error");
		}
				
		return c;
	}
	
	/**
	 * Same drop-and-recreate pattern as clearBookData, and this schema must likewise match
	 * onCreate.
	 */
	public void clearBookMark() {
		SQLiteDatabase sdb = getWritableDatabase();
		try 
		{
			String create_bookmark_info_sql = "CREATE TABLE " + BOOKMARK_INFO_TABLE + " (_id INTEGER PRIMARY KEY autoincrement," +
					"PageIndex INTEGER,Page TEXT,Content TEXT);";
			sdb.execSQL("DROP TABLE IF EXISTS " + BOOKMARK_INFO_TABLE);
			sdb.execSQL(create_bookmark_info_sql);
			
			Log.v(TAG, "clearBookmark Successfully");
		} 
		catch (SQLException e) 
		{
			Log.v(TAG, "clearBookmark Error");
		}
	}
	
	/**
	 * Adds a bookmark only when no row has this PageIndex. Calling it twice with index 7 leaves
	 * one row, and the second call still logs success. PageIndex is an int joined into the SQL
	 * text, while page and content are bound.
	 */
	public void insertBookMark(int PageIndex, String page, String content) {
		SQLiteDatabase sdb = getWritableDatabase();
		
		try 
		{
			String insert_bookmark_info_sql = "INSERT INTO " + BOOKMARK_INFO_TABLE + "" +
					" (_id, PageIndex, Page, Content)" +
					" SELECT null, " + PageIndex + ", ?, ?" +
					" WHERE NOT EXISTS" +
					" (SELECT 1 FROM " + BOOKMARK_INFO_TABLE + " WHERE PageIndex = " + PageIndex + ");";	
			
			sdb.execSQL(insert_bookmark_info_sql, new Object[] { page, content });
			
			Log.v(TAG, "insertBookMark Successfully");
		} 
		catch (SQLException e) 
		{
			Log.v(TAG, "insertBookMark Error");
		}
	}
	
	public Cursor readBookMark() {
		Cursor c = null;
		SQLiteDatabase mDb = getReadableDatabase();
		
		try 
		{
			String read_bookmark_info_sql = "SELECT * FROM " + BOOKMARK_INFO_TABLE;
			
			c = mDb.rawQuery(read_bookmark_info_sql, null);
			
			Log.v(TAG, "readBookMark Successfully");
		} 
		catch (SQLException e) 
		{
			Log.v(TAG, "readBookMark Error");
		}
		
		return c;
	}
	
	/**
	 * Removes each bookmark row with the given PageIndex. A DELETE yields no result rows, so the
	 * returned cursor is empty, but the caller must still close it.
	 */
	public Cursor deleteBookMarkRecord(int PageIndex) {
		Cursor c = null;
		SQLiteDatabase sdb = getWritableDatabase();
		
		try 
		{
			String delete_bookmark_info_sql = "DELETE FROM " + BOOKMARK_INFO_TABLE 
				+ " WHERE PageIndex = " + PageIndex;
			c = sdb.rawQuery(delete_bookmark_info_sql, null);
			
			Log.v(TAG, "deleteBookMarkRecord Successfully");
		} 
		catch (SQLException e) 
		{
			Log.v(TAG, "deleteBookMarkRecord Error");
		}
		
		// getCount() also runs the DELETE statement held by the cursor
		Log.v(TAG, "cursor.getCount: " + c.getCount());
		
		return c;
	}
	
	/**
	 * Inserts the given values only when the system table has no rows. If a row already exists,
	 * nothing changes and success is still logged.
	 */
	public void insertSystemInfo(int FirstTime, int CurrentPage, int TotalPagedAudioNum, int CurrentPagedAudioNum, int CurrentPosition) {
		SQLiteDatabase sdb = getWritableDatabase();
		
		try 
		{
			String insert_system_info_sql = "INSERT INTO " + SYSTEM_INFO_TABLE + " " +
					"(_id, FirstTime, CurrentPage, TotalPagedAudioNum, CurrentPagedAudioNum, CurrentPosition)" +
					" SELECT null, " + FirstTime + ", " + CurrentPage + ", " + TotalPagedAudioNum + ", " + CurrentPagedAudioNum + ", " + CurrentPosition + 
					" WHERE NOT EXISTS" +
					" (SELECT 1 FROM " + SYSTEM_INFO_TABLE + ");";	
			
			sdb.execSQL(insert_system_info_sql);
			
			Log.v(TAG, "insertSystemInfo Successfully");
		} 
		catch (SQLException e) 
		{
			Log.v(TAG, "insertSystemInfo Error");
		}
	}
	
	/**
	 * Returns a cursor over the system row, normally just one; it is null if the query throws, and
	 * the caller closes it.
	 */
	public Cursor readSystemInfo() {
		Cursor c = null;
		SQLiteDatabase mDb = getReadableDatabase();
		
		try 
		{
			String read_system_info_sql = "SELECT * FROM " + SYSTEM_INFO_TABLE;
			
			c = mDb.rawQuery(read_system_info_sql, null);
			
			Log.v(TAG, "readSystemInfo Successfully");
		} 
		catch (SQLException e) 
		{
			Log.v(TAG, "readSystemInfo Error");
		}
		
		return c;
	}
	
	/**
	 * Makes sure a row exists, then writes FirstTime into it. For example, on an empty table
	 * updateFirstTime(1) leaves a single row holding 1,0,0,0,0.
	 */
	public void updateFirstTime(int FirstTime) {
		SQLiteDatabase sdb = getWritableDatabase();
		
		try 
		{
			String query_system_info_sql = "SELECT * FROM " + SYSTEM_INFO_TABLE;
			// This cursor is used only for its row count, and it is not closed if an SQLException
			// skips the close below.
			Cursor mCursor = sdb.rawQuery(query_system_info_sql, null);
			
			if(mCursor.getCount() == 0) {
				String insert_system_info_sql = "INSERT INTO " + SYSTEM_INFO_TABLE + " " +
						"(_id, FirstTime, CurrentPage, TotalPagedAudioNum, CurrentPagedAudioNum, CurrentPosition)" +
						" SELECT null, " + 0 + ", " + 0 + ", " + 0 + ", " + 0 + ", " + 0 + ";";
				
				sdb.execSQL(insert_system_info_sql);
			}
			
			ContentValues mContentValues = new ContentValues();
			mContentValues.put("FirstTime", FirstTime);
			// With null where arguments, every row in the table is updated; the single-row rule
			// keeps that to one.
			sdb.update(SYSTEM_INFO_TABLE, mContentValues, null, null);
			
			Log.v(TAG, "updateFirstTime Successfully");
			mCursor.close();
		} 
		catch (SQLException e) 
		{
			Log.v(TAG, "updateFirstTime Error");
		}
	}
	
	/**
	 * Same insert-if-empty-then-update pattern, touching only CurrentPage.
	 */
	public void updateCurrentPage(int CurrentPage) {
		SQLiteDatabase sdb = getWritableDatabase();
		
		try 
		{
			String query_system_info_sql = "SELECT * FROM " + SYSTEM_INFO_TABLE;
			Cursor mCursor = sdb.rawQuery(query_system_info_sql, null);
			
			if(mCursor.getCount() == 0) {
				String insert_system_info_sql = "INSERT INTO " + SYSTEM_INFO_TABLE + " " +
						"(_id, FirstTime, CurrentPage, TotalPagedAudioNum, CurrentPagedAudioNum, CurrentPosition)" +
						" SELECT null, " + 0 + ", " + 0 + ", " + 0 + ", " + 0 + ", " + 0 + ";";
				
				sdb.execSQL(insert_system_info_sql);
			}
			
			ContentValues mContentValues = new ContentValues();
			mContentValues.put("CurrentPage", CurrentPage);
			sdb.update(SYSTEM_INFO_TABLE, mContentValues, null, null);
			
			Log.v(TAG, "updateCurrentPage Successfully");
			mCursor.close();
		} 
		catch (SQLException e) 
		{
			Log.v(TAG, "updateCurrentPage Error");
		}
	}
	
	/**
	 * Writes the three audio fields in one update, so they change together; the other columns keep
	 * their values.
	 */
	public void updatePagedAudioInfo(int TotalPagedAudioNum, int CurrentPagedAudioNum, int CurrentPosition) {
		SQLiteDatabase sdb = getWritableDatabase();
		
		try 
		{
			String query_system_info_sql = "SELECT * FROM " + SYSTEM_INFO_TABLE;
			Cursor mCursor = sdb.rawQuery(query_system_info_sql, null);
			
			if(mCursor.getCount() == 0) {
				String insert_system_info_sql = "INSERT INTO " + SYSTEM_INFO_TABLE + " " +
						"(_id, FirstTime, CurrentPage, TotalPagedAudioNum, CurrentPagedAudioNum, CurrentPosition)" +
						" SELECT null, " + 0 + ", " + 0 + ", " + 0 + ", " + 0 + ", " + 0 + ";";
				
				sdb.execSQL(insert_system_info_sql);
			}
			
			ContentValues mContentValues = new ContentValues();
			mContentValues.put("TotalPagedAudioNum", TotalPagedAudioNum);
			mContentValues.put("CurrentPagedAudioNum", CurrentPagedAudioNum);
			mContentValues.put("CurrentPosition", CurrentPosition);
			sdb.update(SYSTEM_INFO_TABLE, mContentValues, null, null);
			
			Log.v(TAG, "updatePagedAudioInfo Successfully");
			mCursor.close();
		} 
		catch (SQLException e) 
		{
			Log.v(TAG, "updatePagedAudioInfo Error");
		}
	}
	
	/**
	 * Resets the reading state. On an empty table it inserts FirstTime 1 with zeros elsewhere;
	 * otherwise it zeroes the page and audio fields.
	 */
	public void initSystemInfo() {
		SQLiteDatabase sdb = getWritableDatabase();
		
		try 
		{
			String query_system_info_sql = "SELECT * FROM " + SYSTEM_INFO_TABLE;
			Cursor mCursor = sdb.rawQuery(query_system_info_sql, null);
			
			if(mCursor.getCount() == 0) {
				String insert_system_info_sql = "INSERT INTO " + SYSTEM_INFO_TABLE + " " +
						"(_id, FirstTime, CurrentPage, TotalPagedAudioNum, CurrentPagedAudioNum, CurrentPosition)" +
						" SELECT null, " + 1 + ", " + 0 + ", " + 0 + ", " + 0 + ", " + 0 + ";";
				
				sdb.execSQL(insert_system_info_sql);
			}
			
			// FirstTime is not in this update, so an existing row keeps its FirstTime value.
			ContentValues mContentValues = new ContentValues();
			mContentValues.put("CurrentPage", 0);
			mContentValues.put("TotalPagedAudioNum", 0);
			mContentValues.put("CurrentPagedAudioNum", 0);
			mContentValues.put("CurrentPosition", 0);
			sdb.update(SYSTEM_INFO_TABLE, mContentValues, null, null);
			
			Log.v(TAG, "initSystemInfo Successfully");
			mCursor.close();
		} 
		catch (SQLException e) 
		{
			Log.v(TAG, "initSystemInfo Error");
		}
	}
	
}
