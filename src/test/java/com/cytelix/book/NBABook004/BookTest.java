/*
 * Robolectric tests that walk the reading app's screens through the same database those screens
 * use, checking both the views and the stored rows. Each test first starts the cover screen so the
 * book rows are loaded, then sets state with DatabaseHelper calls and starts a screen. It drives
 * that screen with clicks, key events or synthetic touches, then reads the result back from the
 * database, toasts, dialogs or the intent the screen launched. The helpers close every cursor they
 * open and check that a screen finishes as it starts the next one.
 */
package com.cytelix.book.NBABook004;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BookTest {

	/**
	 * Built on the application context, so it shares storage with the helpers the activities
	 * create.
	 */
	private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

	private static <T extends Activity> T start(Class<T> screen) {
		// setup takes the activity through create, start, resume and becoming visible, so its
		// listeners are attached before the test touches it.
		return Robolectric.buildActivity(screen).setup().get();
	}

	private int systemInfo(String column) {
		Cursor c = db.readSystemInfo();
		c.moveToFirst();
		int value = c.getInt(c.getColumnIndex(column));
		c.close();
		return value;
	}

	private int count(Cursor c) {
		int n = c.getCount();
		c.close();
		return n;
	}

	private static Class<?> nextScreen(Activity activity) throws Exception {
		// Every screen here hands off by starting the next one and then finishing, so both are
		// checked together.
		assertTrue(activity.isFinishing());
		return Class.forName(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * With equal x values this is a tap. Otherwise the 250 px move in 20 ms is about 12500 px/s,
	 * fast enough to count as a fling, and it goes leftward when toX is smaller.
	 */
	private static void touch(Activity activity, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
		if (fromX != toX) {
			activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
		}
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 200, 0));
		// Advances the main looper by a second so any message posted with a delay during the
		// gesture runs before the assertions.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void coverLoadsTheBookOnFirstLaunchOnlyAndATapOpensTheReadingPage() throws Exception {
		CoverActivity cover = start(CoverActivity.class);
		Cursor book = db.readBookData();
		assertEquals(5, book.getCount());
		book.moveToFirst();
		assertEquals("1", book.getString(book.getColumnIndex("Page")));
		book.close();
		assertEquals(1, systemInfo("FirstTime"));
		assertTrue(ReflectionHelpers.<Cursor>getField(cover, "mCursor").isClosed());

		// FirstTime is already 1, so the next cover start leaves this added sixth row in place.
		db.insertBookData("6", " Extra", "a", "b");
		start(CoverActivity.class);
		assertEquals(6, count(db.readBookData()));
		// With FirstTime cleared the cover loads the book again, and the count returning to 5
		// shows the load replaces the rows rather than adding to them.
		db.updateFirstTime(0);
		start(CoverActivity.class);
		assertEquals(5, count(db.readBookData()));

		touch(cover, 100, 100);
		assertEquals(LearnPageActivity.class, nextScreen(cover));
	}

	@Test
	public void readingPageOpensOnTheSavedPageAndAFlingTurnsWithinTheBook() {
		start(CoverActivity.class);
		db.updateCurrentPage(3);
		LearnPageActivity page = start(LearnPageActivity.class);
		assertEquals("P.4 A slam dunk", text(page, R.id.top_control_bar_text));
		assertEquals(R.drawable.p04, shadowOf(((ImageView) page.findViewById(R.id.switcher)).getDrawable()).getCreatedFromResId());

		// From index 3 a leftward fling reaches index 4, the last row; the second fling is
		// refused, so the saved page stays 4.
		touch(page, 300, 50);
		assertEquals("P.5 The final buzzer", text(page, R.id.top_control_bar_text));
		assertEquals(4, systemInfo("CurrentPage"));
		touch(page, 300, 50);
		assertEquals(4, systemInfo("CurrentPage"));

		db.updateCurrentPage(0);
		page = start(LearnPageActivity.class);
		// A rightward fling on index 0 is refused, so the caption stays on page 1.
		touch(page, 50, 300);
		assertEquals("P.1 The tip-off", text(page, R.id.top_control_bar_text));
		touch(page, 300, 50);
		assertEquals(1, systemInfo("CurrentPage"));
	}

	@Test
	public void controlBarOpensEachScreen() throws Exception {
		start(CoverActivity.class);
		int[] buttons = { R.id.category_button, R.id.favorite_button, R.id.help_button };
		Class<?>[] screens = { CategoryActivity.class, BookMarkActivity.class, HelpActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			LearnPageActivity page = start(LearnPageActivity.class);
			page.findViewById(buttons[i]).performClick();
			assertEquals(screens[i], nextScreen(page));
		}
	}

	@Test
	public void contentsListEveryPageAndATapOpensIt() throws Exception {
		start(CoverActivity.class);
		CategoryActivity contents = start(CategoryActivity.class);
		ListView list = contents.findViewById(R.id.category_list);
		assertEquals(5, list.getAdapter().getCount());
		assertEquals(" The tip-off", ((TextView) list.getChildAt(0).findViewById(R.id.category_item_text)).getText().toString());

		// Tapping the third entry saves index 2, which the reading page then shows as "P.3".
		shadowOf(list).performItemClick(2);
		assertEquals(2, systemInfo("CurrentPage"));
		assertEquals(LearnPageActivity.class, nextScreen(contents));
		assertEquals("P.3 The jump shot", text(start(LearnPageActivity.class), R.id.top_control_bar_text));
	}

	@Test
	public void bookmarksAreAddedOnceListedOpenedAndDeleted() throws Exception {
		start(CoverActivity.class);
		db.updateCurrentPage(1);
		LearnPageActivity page = start(LearnPageActivity.class);
		page.findViewById(R.id.add_favorite_button).performClick();
		// The second press on the same page must not add a second bookmark.
		page.findViewById(R.id.add_favorite_button).performClick();
		assertEquals(1, count(db.readBookMark()));
		assertEquals("Bookmark added", ShadowToast.getTextOfLatestToast());
		db.updateCurrentPage(3);
		start(LearnPageActivity.class).findViewById(R.id.add_favorite_button).performClick();

		BookMarkActivity marks = start(BookMarkActivity.class);
		ListView list = marks.findViewById(R.id.bookmark_list);
		assertEquals(2, list.getAdapter().getCount());
		// Long-presses the second bookmark, the one for index 3. Item 0 of the menu it opens
		// deletes it, leaving only index 1 and a single list entry.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 2);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(menu.getListView()).performItemClick(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Bookmark deleted", ShadowToast.getTextOfLatestToast());
		Cursor left = db.readBookMark();
		left.moveToFirst();
		assertEquals(1, left.getCount());
		assertEquals(1, left.getInt(left.getColumnIndex("PageIndex")));
		left.close();
		assertEquals(1, list.getAdapter().getCount());

		db.updateCurrentPage(0);
		// The saved page is set to 0 first, so a value of 1 afterwards can only come from the
		// tapped bookmark.
		shadowOf(list).performItemClick(0);
		assertEquals(1, systemInfo("CurrentPage"));
		assertEquals(LearnPageActivity.class, nextScreen(marks));
		// After the delete, the screen's cursor must still be one the activity manages.
		assertTrue(shadowOf(marks).getManagedCursors().contains(ReflectionHelpers.getField(marks, "mCursor")));
	}

	@Test
	public void helpInitClearsBookmarksAndTheReadingPosition() {
		start(CoverActivity.class);
		db.insertBookMark(2, "3", " The jump shot");
		db.updateCurrentPage(2);
		HelpActivity help = start(HelpActivity.class);
		// Init clears the bookmarks and resets the page to 0 but leaves FirstTime at 1, so the
		// book is not loaded again.
		help.findViewById(R.id.init_button).performClick();
		assertEquals(0, count(db.readBookMark()));
		assertEquals(0, systemInfo("CurrentPage"));
		assertEquals(1, systemInfo("FirstTime"));
		assertEquals("Bookmarks and reading position reset", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelAndBackReturnToTheReadingPage() throws Exception {
		start(CoverActivity.class);
		Class<?>[] screens = { CategoryActivity.class, BookMarkActivity.class, HelpActivity.class };
		int[] cancels = { R.id.cancel_button, R.id.cancel_button, R.id.help_cancel_button };
		for (int i = 0; i < screens.length; i++) {
			Activity screen = start(screens[i].asSubclass(Activity.class));
			screen.findViewById(cancels[i]).performClick();
			assertEquals(LearnPageActivity.class, nextScreen(screen));
			screen = start(screens[i].asSubclass(Activity.class));
			// The back key must lead to the same place as the cancel button.
			screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertEquals(LearnPageActivity.class, nextScreen(screen));
		}
	}
}
