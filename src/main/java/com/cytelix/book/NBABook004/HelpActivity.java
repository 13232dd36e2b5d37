/*
 * Shows the help screen. Its init button clears all bookmarks and resets the stored reading state
 * through DatabaseHelper. The cancel button and the Back key both start LearnPageActivity and
 * finish this screen.
 */
package com.cytelix.book.NBABook004;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

public class HelpActivity extends Activity {
		
	/**
	 * Static, so it outlives any one instance and is replaced with a new helper on each onCreate.
	 */
	private static DatabaseHelper mDatabaseHelper = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content, or
		// requestWindowFeature throws.
		this.setFullDisplay();
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.help);
		
		mDatabaseHelper = new DatabaseHelper(this);
		
		Button helpInitButton = findViewById(R.id.init_button);
		Button helpTopBarEndButton = findViewById(R.id.help_cancel_button);
		
		helpInitButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// This runs on the UI thread. It drops every bookmark, then zeroes the page and
				// audio fields, while an existing FirstTime value is kept.
				mDatabaseHelper.clearBookMark();
				mDatabaseHelper.initSystemInfo();
				
				Toast.makeText(
					getApplicationContext(),
					R.string.init_toast, 
					Toast.LENGTH_SHORT
				).show();
			}
		});
		
		helpTopBarEndButton.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(HelpActivity.this, LearnPageActivity.class);
				HelpActivity.this.startActivity(intent);
				HelpActivity.this.finish();
			}
		});
	}
	
	private void setFullDisplay() {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// A repeat count of 0 ignores auto-repeat events from a held Back key. Other keys return
    	// false without calling super, so they are reported as unhandled.
    	if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
    		Intent intent = new Intent();
    	    intent.setClass(this, LearnPageActivity.class);
    	    HelpActivity.this.startActivity(intent);
    	    HelpActivity.this.finish();
    	    return true;
    	}
    	return false;
    }
}
