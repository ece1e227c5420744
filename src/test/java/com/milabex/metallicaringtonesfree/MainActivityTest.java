/*
 * Starts the app through AppDriver and checks that the list holds twelve rows in order. The first
 * and last titles are compared, along with the labels of the last row's two buttons.
 */
package com.milabex.metallicaringtonesfree;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void listsTheTwelveTonesInOrderWithPlayAndSet() throws Exception {
		MainActivity activity = AppDriver.start();

		assertEquals(12, AppDriver.list(activity).getAdapter().getCount());
		assertEquals("Nothing Else Matters", text(AppDriver.row(activity, 0), R.id.txt_grid_item1));
		View last = AppDriver.row(activity, 11);
		assertEquals("Welcome Home", text(last, R.id.txt_grid_item1));
		assertEquals("Play", text(last, R.id.btn_play1));
		assertEquals("Set", text(last, R.id.btn_setting1));
	}

	/**
	 * Looks up the view by id and reads its text. Buttons work here as well, because Button
	 * extends TextView.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
