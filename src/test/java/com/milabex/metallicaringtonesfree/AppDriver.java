package com.milabex.metallicaringtonesfree;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Starts MainActivity in Robolectric and drives its rows, waiting for the app's own threads. */
final class AppDriver {

	/**
	 * Returns only once all 12 rows are listed and the first dialog shown during startup has
	 * closed.
	 */
	static MainActivity start() throws Exception {
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list(activity).getAdapter().getCount() == 12
						&& !ShadowDialog.getShownDialogs().get(0).isShowing();
			}
		});
		return activity;
	}

	static ListView list(MainActivity activity) {
		return (ListView) activity.findViewById(R.id.main_grid_view);
	}

	/** The row as the list builds it, with its listeners bound. */
	static View row(MainActivity activity, int position) {
		ListView list = list(activity);
		// Builds a fresh row with convertView null, so clicks go through the listeners the adapter
		// binds.
		return list.getAdapter().getView(position, null, list);
	}

	/** Taps Set on the row and waits for the "Save As a" dialog. */
	static Dialog save(MainActivity activity, int position) throws Exception {
		row(activity, position).findViewById(R.id.btn_setting1).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The options dialog is recognised by its list, which reuses the main_grid_view
				// id.
				return ShadowDialog.getLatestDialog().findViewById(R.id.main_grid_view) != null;
			}
		});
		return ShadowDialog.getLatestDialog();
	}

	/** Picks an option of the "Save As a" dialog. */
	static void choose(Dialog options, int position) {
		((ListView) options.findViewById(R.id.main_grid_view)).performItemClick(null, position, position);
		// Runs the work the click posted, so the option's effects are visible on return.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitFor(Callable<Boolean> done) throws Exception {
		// The app's threads run in real time. The loop gives them up to 10 s, idling the main
		// looper and sleeping 10 ms between checks.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}
}
