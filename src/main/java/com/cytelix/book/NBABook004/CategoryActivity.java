/*
 * Shows every page row from the helper's readBookData cursor as a table of contents. Tapping a row
 * turns its _id into a page index, stores it as the current page, passes zeros to
 * updatePagedAudioInfo and opens LearnPageActivity. The cancel button and the first Back press
 * also return to LearnPageActivity and finish this screen.
 */
package com.cytelix.book.NBABook004;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends Activity{
	
	private ListView mList;
	private Button mCancelButton;
	private static DatabaseHelper mDatabaseHelper;
	private Cursor mCursor;

	public List<String> mClassList = new ArrayList<String>();
	public List<String> mClassPathList = new ArrayList<String>();
	
	private String TAG = "CategoryActivity";
	
	public void onCreate(Bundle savedInstanceState) {
		// Runs before setContentView because window features can only be requested before content
		// is added.
		setFullDisplay();
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.category);
    	
    	mList = findViewById(R.id.category_list);
    	mCancelButton = findViewById(R.id.cancel_button);
    	
    	mDatabaseHelper = new DatabaseHelper(this);
    	
    	mCursor = mDatabaseHelper.readBookData();
		Log.v(TAG, "mCursor: " + mCursor.getCount());
		startManagingCursor(mCursor);
		// Kept local because this screen never rebuilds its list after creation.
		SimpleCursorAdapter mCursorAdapter = new SimpleCursorAdapter(this, R.layout.category_item, mCursor, 
				new String[] { "Page", "Content"}, new int[] { R.id.category_item_pagenum, R.id.category_item_text});
    	mList.setAdapter(mCursorAdapter);
    	
    	mCancelButton.setOnClickListener(new Button.OnClickListener() {  
            public void onClick(View v) {  
            	Intent intent = new Intent();
            	intent.setClass(CategoryActivity.this, LearnPageActivity.class );
    	    	startActivity(intent);
    	    	finish();
            }  
        });
    	
    	mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    		public void onItemClick(AdapterView<?> parent, View view, int position, long id){
    			// Adapter positions match cursor rows, so moving here selects the tapped page.
    			mCursor.moveToPosition(position);
    			Log.v(TAG, "PageIndex: " + mCursor.getInt(mCursor.getColumnIndex("_id")));
    			// The page index is _id minus one: the row with _id 1 opens page 0, and _id 12
    			// opens page 11.
    			mDatabaseHelper.updateCurrentPage(mCursor.getInt(mCursor.getColumnIndex("_id")) - 1);
    			mDatabaseHelper.updatePagedAudioInfo(0, 0, 0);
    			
    			Intent intent = new Intent();
				intent.setClass(CategoryActivity.this, LearnPageActivity.class);
				startActivity(intent);
				finish(); 
    		}
    	});
    	
	}
	
	private void setFullDisplay(){
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event)  
    {   
        boolean lHasHandledKeyEvent = false; 
        // Repeated Back events and other keys return false without reaching the superclass
        // handler.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))  
        {
        	Intent intent = new Intent();
			intent.setClass(CategoryActivity.this, LearnPageActivity.class);
			startActivity(intent);
			finish();
        	lHasHandledKeyEvent = true ;
        }
        return lHasHandledKeyEvent;
    }
}
