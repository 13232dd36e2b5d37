package com.cytelix.book.NBABook004;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class CoverActivity extends Activity implements GestureDetector.OnGestureListener{
	
	private Bitmap mBitmap;
	private int mBitmapWidth;
	private int mBitmapHeight;
	private int mDisplayWidth;
	private int mDisplayHeight;
	private int mTextSize;
	private int mTitleTextSize;
	private SQLiteDatabase mDb;
	private Cursor mCursor;
	
	private MyImageView mImageView;
	private GestureDetector mGestureDetector;  
	
	private static DatabaseHelper mDatabaseHelper;
	
	public void onCreate(Bundle savedInstanceState) {
		setFullDisplay();
    	super.onCreate(savedInstanceState);
		getDisplaySize();
		// Text sizes scale with screen width: a 480-pixel-wide display gives a title size of 48
		// and a body size of 24, which setTextSize reads as scaled pixels.
		mTitleTextSize = mDisplayWidth / 10;
		mTextSize = mDisplayWidth / 20;
		
		mDatabaseHelper = new DatabaseHelper(this);
    	
		mImageView = new MyImageView(this);
    	mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cover);
    	mBitmapWidth = mBitmap.getWidth();  
        mBitmapHeight = mBitmap.getHeight();
        mImageView.setImageBitmap(mBitmap);  
        setContentView(mImageView);
        ViewGroup.LayoutParams lp = mImageView.getLayoutParams();
        lp.width = mDisplayWidth;
        // Ratios are height over width, and comparing them decides which side fills the screen. A
        // 800x1200 bitmap has a rate of 1.5 and a 480x800 display has 1.667, so the else branch
        // sets the height to 800 and the width to 800 / 1.5 = 533.
        float bitmapRate = (float)mBitmapHeight / (float)mBitmapWidth;
        float displayRate = (float)mDisplayHeight / (float)mDisplayWidth;
        if(bitmapRate > displayRate){
        	lp.width = mDisplayWidth;
        	// The image is taller in proportion than the screen, so its width fills the display
        	// and its height runs past it to keep the aspect ratio.
        	lp.height = (int)(mDisplayWidth * bitmapRate);
        }else{
        	lp.height = mDisplayHeight;
        	lp.width = (int)(mDisplayHeight / bitmapRate);
        }
        mImageView.setLayoutParams(lp);
        
        mCursor = mDatabaseHelper.readSystemInfo();
        // No system-info row means a first run, so a zeroed row is inserted before loading.
        if(mCursor.getCount() == 0){
        	mDatabaseHelper.insertSystemInfo(0, 0, 0, 0, 0);
        	initBookDatabase();
        }else{
        	mCursor.moveToFirst();
        	if(mCursor.getInt(mCursor.getColumnIndex("FirstTime")) == 0)
        		initBookDatabase();
        }
        // The cursor is only needed for this check, so it is closed here.
        mCursor.close();
        
        addText();
        
        mGestureDetector = new GestureDetector(this);  
        mGestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener(){

			public boolean onDoubleTap(MotionEvent e) {
				return false;
			}

			public boolean onDoubleTapEvent(MotionEvent e) {
				return false;
			}

			public boolean onSingleTapConfirmed(MotionEvent e) {
				Intent intent = new Intent();
            	intent.setClass(CoverActivity.this, LearnPageActivity.class );
    	    	startActivity(intent);
    	    	finish();
				return false;
			}
        });
	}
	
	/**
	 * Reads R.raw.data as UTF-8 lines and replaces the book table's rows with one insert per line.
	 */
	private void initBookDatabase(){
		InputStream is = null;
		BufferedReader br = null;
		try {
			is = this.getResources().openRawResource(R.raw.data);
			br = new BufferedReader(new InputStreamReader(is, "UTF8"));
			mDatabaseHelper.clearBookData();
			// The first line is read and discarded before the loop, so it is never inserted.
			String str = br.readLine();
			while((str = br.readLine()) != null){
				Log.v("#####", str);
				// Field 0 is ignored and fields 1 to 4 become page, content, audio and audio path,
				// so each line needs at least five fields and its content cannot itself contain a
				// comma.
				String[] sub = str.split(",");
				String page = sub[1];
				String content = sub[2];
				String audio = sub[3];
				String audioPath = sub[4];
				mDatabaseHelper.insertBookData(page, content, audio, audioPath);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				is.close();
				br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Marks the load as done, so later launches see FirstTime 1 and skip reloading.
		mDatabaseHelper.updateFirstTime(1);
	}
	
	private void addText(){
		// addContentView later lays this inflated layout over the image view, so the text is drawn
		// on top of the cover.
		View coverTextLayout = getLayoutInflater().inflate(R.layout.cover_text, findViewById(R.id.cover_text_layout)); 
        TextView tv1 = coverTextLayout.findViewById(R.id.title); 
        tv1.setTextSize(mTitleTextSize);
        tv1 = coverTextLayout.findViewById(R.id.copyright); 
        tv1.setTextSize(mTextSize);
        addContentView(coverTextLayout, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.FILL_PARENT)); 
	}
	
	private void setFullDisplay(){
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	private void getDisplaySize(){  
        Display display = getWindowManager().getDefaultDisplay();
        mDisplayWidth = display.getWidth();
        mDisplayHeight = display.getHeight();
        Log.v("#####", "WindowManager Width: " + mDisplayWidth);
        Log.v("#####", "WindowManager Height: " + mDisplayHeight);
    }
	
	public boolean onTouchEvent(MotionEvent event){
		// Every touch goes to the detector, which calls back into this class's gesture methods and
		// the double-tap listener.
		return mGestureDetector.onTouchEvent(event);
	}
	
    public void onPause(){
    	super.onPause();
    }

    public void onResume(){
    	super.onResume();
    }
    
    public void onStop(){
    	super.onStop();
    }

	public boolean onDown(MotionEvent e) {
		return false;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		Intent intent = new Intent();
		intent.setClass(CoverActivity.this, LearnPageActivity.class );
		startActivity(intent);
		finish();
		// Any fling, whatever its direction or speed, leaves the cover the same way a confirmed
		// single tap does.
		return false;
	}

	public void onLongPress(MotionEvent e) {}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	public void onShowPress(MotionEvent e) {}

	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	class MyImageView extends ImageView {
		  public MyImageView(Context context){
			  super(context);  
		  }  
		  
		  protected void onDraw(Canvas canvas) { 
		  	super.onDraw(canvas); 
		  } 
		  
		  public void destroyBitmap() {
			  // Casts to BitmapDrawable, which setImageBitmap produces. The check skips a null or
			  // already recycled bitmap.
			  BitmapDrawable bitmapDrawable = (BitmapDrawable) getDrawable();
			  Bitmap bitmap = bitmapDrawable.getBitmap();
			  if (bitmap != null && !bitmap.isRecycled()) {
				  bitmap.recycle();
			  }
		  }
	};
}
