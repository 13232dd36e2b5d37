/*
 * Lists saved bookmarks from the helper's readBookMark cursor and lets the user open or delete
 * one. A tap moves the shared cursor to its row, stores that row's PageIndex as the current page
 * and opens LearnPageActivity. A long press records the row position, which both the context menu
 * and onContextItemSelected reuse to find the row again. Deleting rebuilds the cursor and adapter,
 * then a posted runnable requeries and redraws the list. The cancel button and the back key both
 * return to LearnPageActivity and finish this screen.
 */
package com.cytelix.book.NBABook004;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class BookMarkActivity extends Activity{
	
	/**
	 * Id of the single context-menu action, matched in onContextItemSelected.
	 */
	public static final int DELETE = Menu.FIRST ;
	
	private ListView mList;
	private Button mCancelButton;
	/**
	 * Static, so all instances share it, and each onCreate replaces it with a new helper.
	 */
	private static DatabaseHelper mDatabaseHelper;
	/**
	 * Backs the adapter and is also repositioned by the click, long-press and delete handlers, so
	 * each handler moves it to its row before reading a column.
	 */
	private Cursor mCursor;
	private SimpleCursorAdapter mCursorAdapter;
	private Handler mHandler = new Handler(); 
	/**
	 * Set before showContextMenu so the menu builder and the delete handler read the same row.
	 */
	private int mLongPressPosition;

	public List<String> mClassList = new ArrayList<String>();
	public List<String> mClassPathList = new ArrayList<String>();
	
	private String TAG = "BookMarkActivity";
	
	public void onCreate(Bundle savedInstanceState) {
		// Window features can only be requested before setContentView adds content, so this runs
		// first.
		setFullDisplay();
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.bookmark);
    	
    	mList = findViewById(R.id.bookmark_list);
    	mCancelButton = findViewById(R.id.cancel_button);
    	
    	mDatabaseHelper = new DatabaseHelper(this);
    	
    	mCursor = mDatabaseHelper.readBookMark();
		Log.v(TAG, "mCursor: " + mCursor.getCount());
		startManagingCursor(mCursor);
		// Binds Page and Content to each row's two text views; SimpleCursorAdapter also needs an
		// _id column in the cursor.
		mCursorAdapter = new SimpleCursorAdapter(this, R.layout.bookmark_item, mCursor, 
				new String[] { "Page", "Content"}, new int[] { R.id.bookmark_item_pagenum, R.id.bookmark_item_text});
    	mList.setAdapter(mCursorAdapter);
    	
    	mCancelButton.setOnClickListener(new Button.OnClickListener() {  
            public void onClick(View v) {  
            	Intent intent = new Intent();
            	intent.setClass(BookMarkActivity.this, LearnPageActivity.class );
    	    	startActivity(intent);
    	    	finish();
            }  
        });
    	
    	mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    		public void onItemClick(AdapterView<?> parent, View view, int position, long id){
    			mCursor.moveToPosition(position);
    			Log.v(TAG, "PageIndex: " + mCursor.getInt(mCursor.getColumnIndex("PageIndex")));
    			// PageIndex is stored as-is, unlike the category list, which subtracts one from
    			// _id.
    			mDatabaseHelper.updateCurrentPage(mCursor.getInt(mCursor.getColumnIndex("PageIndex")));
    			mDatabaseHelper.updatePagedAudioInfo(0, 0, 0);

    			Intent intent = new Intent();
				intent.setClass(BookMarkActivity.this, LearnPageActivity.class);
				startActivity(intent);
				finish(); 
    		}
    	});
    	
    	mList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
    		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id){
    			mLongPressPosition = position;
    			mList.showContextMenu();
    			return true;
    		}
    	});
    	
    	mList.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener(){
			public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo){
				// The header is read from the pressed row. The list binds its rows through the same
				// cursor, so onContextItemSelected moves back to this row before it reads PageIndex.
				mCursor.moveToPosition(mLongPressPosition);
				menu.setHeaderTitle("P." + mCursor.getString(mCursor.getColumnIndex("Page")) + mCursor.getString(mCursor.getColumnIndex("Content")));
				menu.add(Menu.NONE, DELETE, Menu.NONE, "Delete");
			}
    	});
	}

    public boolean onContextItemSelected(MenuItem aMenuItem){
		switch(aMenuItem.getItemId()){
		    case DELETE:
		    {
		    	mCursor.moveToPosition(mLongPressPosition);
		    	// Deletes by the row's PageIndex and closes the cursor that the delete call
		    	// returns.
		    	mDatabaseHelper.deleteBookMarkRecord(mCursor.getInt(mCursor.getColumnIndex("PageIndex"))).close();
		    	// The old cursor does not show the deletion, so a fresh one is read and wrapped in
		    	// a new adapter.
		    	mCursor = mDatabaseHelper.readBookMark();
		    	startManagingCursor(mCursor);
		    	mCursorAdapter = new SimpleCursorAdapter(this, R.layout.bookmark_item, mCursor, 
						new String[] { "Page", "Content"}, new int[] { R.id.bookmark_item_pagenum, R.id.bookmark_item_text});
		    	mList.setAdapter(mCursorAdapter);
				mHandler.post(mUpdateListViewRunnable); 
				Toast.makeText(getApplicationContext(), R.string.favorite_deleted_toast, Toast.LENGTH_SHORT).show(); 
		    }
		    break ;
		}
		// DELETE still falls through to the superclass result.
		return super.onContextItemSelected(aMenuItem);
	}
    
	private void setFullDisplay(){
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	public Runnable mUpdateListViewRunnable = new Runnable() {
		public void run() {
			// Requeries the current cursor and tells the adapter that its data changed, so the
			// rows are redrawn.
			mCursor.requery();
			mCursorAdapter.notifyDataSetChanged();  
		}
	};

	public boolean onKeyDown(int keyCode, KeyEvent event)  
    {   
        boolean lHasHandledKeyEvent = false; 
        // Only the first Back event opens the reading page in place of the default back
        // navigation; repeats and other keys return false without calling the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))  
        {
        	Intent intent = new Intent();
			intent.setClass(BookMarkActivity.this, LearnPageActivity.class);
			startActivity(intent);
			finish();
        	lHasHandledKeyEvent = true ;
        }
        return lHasHandledKeyEvent;
    }
}
