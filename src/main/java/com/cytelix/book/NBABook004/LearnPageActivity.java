/*
 * Shows one page of the book at a time, as an image plus a caption built from the matching row of
 * the book-data cursor. onCreate reads the saved page index, opens that cursor and hands it to the
 * activity, then draws the page. The fling listener, the bookmark button and showPage all read
 * mCurrentPage and expect mCursor to sit on that row. Every page turn is written back to the
 * database, so the next start of this screen resumes there.
 */
package com.cytelix.book.NBABook004;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Reading page. Opens on the page saved as CurrentPage; page index i is row i of readBookData and
 * shows the drawable p01 + i. A fling turns the page and saves it. The control bar opens the
 * contents, bookmarks and help screens and bookmarks the page shown.
 */
public class LearnPageActivity extends Activity{
	
	private ImageView mImageView;
	private TextView mTextView;
	private GestureDetector mGestureDetector;
	/**
	 * Static, so each onCreate replaces the helper that every instance of this screen uses.
	 */
	private static DatabaseHelper mDatabaseHelper;
	private Cursor mCursor;
	private int mCurrentPage;
	
	public void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, since a window feature can no longer be requested once
		// content is set.
		setFullDisplay();
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.learn_page);
    	
    	mImageView = findViewById(R.id.switcher);
    	mTextView = findViewById(R.id.top_control_bar_text);
    	
    	mDatabaseHelper = new DatabaseHelper(this);
    	
    	Cursor systemCursor = mDatabaseHelper.readSystemInfo();
    	systemCursor.moveToFirst();
    	// Assumes the system-info table holds at least one row; a saved value of 3 opens on the
    	// fourth book row.
    	mCurrentPage = systemCursor.getInt(systemCursor.getColumnIndex("CurrentPage"));
    	systemCursor.close();
    	
    	mCursor = mDatabaseHelper.readBookData();
    	// Lets the activity deactivate, requery and close the cursor along with its own lifecycle,
    	// so it is never closed by hand here.
    	startManagingCursor(mCursor);
    	showPage();
    	
    	mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener(){
    		/**
    		 * A fling to the left shows the next page, to the right the previous one, never past
    		 * the first or the last row. Each turn is saved as CurrentPage.
    		 */
    		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    			// A negative horizontal velocity means the finger moved left. From index 4 of a
    			// five-row book this gives 5, which fails the bound below, so both the page and
    			// the saved value stay at 4.
    			int page = (velocityX < 0) ? mCurrentPage + 1 : mCurrentPage - 1;
    			if(page >= 0 && page < mCursor.getCount()){
    				mCurrentPage = page;
    				mDatabaseHelper.updateCurrentPage(mCurrentPage);
    				showPage();
    			}
    			// Returns true even when the turn is refused, so the fling is consumed either way.
    			return true;
    		}
    	});
    	
    	setScreenButton(R.id.category_button, CategoryActivity.class);
    	setScreenButton(R.id.favorite_button, BookMarkActivity.class);
    	setScreenButton(R.id.help_button, HelpActivity.class);
    	
    	findViewById(R.id.add_favorite_button).setOnClickListener(new Button.OnClickListener() {  
            public void onClick(View v) {  
            	// insertBookMark keeps one row a page, so a second press adds nothing.
            	mDatabaseHelper.insertBookMark(mCurrentPage, mCursor.getString(mCursor.getColumnIndex("Page")), mCursor.getString(mCursor.getColumnIndex("Content")));
            	// The toast shows on every press, including one that adds no row.
            	Toast.makeText(getApplicationContext(), R.string.favorite_added_toast, Toast.LENGTH_SHORT).show();
            }  
        });
	}
	
	/**
	 * The button opens the screen the way that screen opens this one: start it, then finish.
	 */
	private void setScreenButton(int buttonId, final Class<? extends Activity> screen){
		findViewById(buttonId).setOnClickListener(new Button.OnClickListener() {  
            public void onClick(View v) {  
            	Intent intent = new Intent();
            	intent.setClass(LearnPageActivity.this, screen);
    	    	startActivity(intent);
    	    	finish();
            }  
        });
	}
	
	private void showPage(){
		// Keeps the cursor on the shown row, which the bookmark button reads from.
		mCursor.moveToPosition(mCurrentPage);
		// Relies on the page drawables having consecutive resource ids in page order, so index 3
		// gives p04.
		mImageView.setImageResource(R.drawable.p01 + mCurrentPage);
		// Content values carry their own leading space, so Page "4" and Content " A slam dunk"
		// read "P.4 A slam dunk".
		mTextView.setText("P." + mCursor.getString(mCursor.getColumnIndex("Page")) + mCursor.getString(mCursor.getColumnIndex("Content")));
	}
	
	private void setFullDisplay(){
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	public boolean onTouchEvent(MotionEvent event){
		// Only touches that no view consumed reach here, and the detector's answer is passed back
		// as whether the event was handled.
		return mGestureDetector.onTouchEvent(event);
	}
}
