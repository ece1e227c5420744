/*
 * Drives the row buttons. For Play, each ShadowMediaPlayer is recorded as it is created and its
 * source resource is compared. For Set, the tests check the tone copied to SettingDialog.filePath,
 * the finished progress dialog and the five-option dialog. They also check that a copy into a
 * storage directory that does not exist ends in an error toast with the dialog closed.
 */
package com.milabex.metallicaringtonesfree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.widget.ListView;
import android.widget.TextView;

import com.milabex.javafile.SettingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class RowButtonsTest {

	@Test
	public void playStartsThePlayerOnTheRowsTone() throws Exception {
		final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// Every data source gets a 1000 ms duration and no preparation delay, so
		// MediaPlayer.create can prepare and start under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(1000, 0);
			}
		});
		// This is registered before the activity starts, so every player created later is recorded
		// in creation order.
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				players.add(shadow);
			}
		});
		MainActivity activity = AppDriver.start();

		AppDriver.row(activity, 2).findViewById(R.id.btn_play1).performClick();
		AppDriver.row(activity, 11).findViewById(R.id.btn_play1).performClick();

		assertEquals(2, players.size());
		// Row positions count from zero while raw names count from one, so row 2 plays ringtone_3
		// and row 11 plays ringtone_12.
		assertEquals(R.raw.ringtone_3, players.get(0).getSourceResId());
		assertEquals(R.raw.ringtone_12, players.get(1).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
	}

	@Test
	public void setCopiesTheToneAndOffersTheFiveOptions() throws Exception {
		MainActivity activity = AppDriver.start();

		Dialog options = AppDriver.save(activity, 4);

		File copy = new File(SettingDialog.filePath);
		assertTrue(copy.getName().matches("tone\\d+\\.mp3"));
		// Row 4 maps to ringtone_5, and its copy must match the raw resource byte for byte.
		assertArrayEquals(activity.getResources().openRawResource(R.raw.ringtone_5).readAllBytes(),
				Files.readAllBytes(copy.toPath()));
		// Index 0 is the dialog that AppDriver.start waits to see closed, so the next dialog shown
		// is the progress dialog.
		Dialog progress = ShadowDialog.getShownDialogs().get(1);
		assertFalse(progress.isShowing());
		// The final progress text shows the whole file was copied, and the dialog has already been
		// dismissed.
		assertEquals("Downloaded 1KB / 1KB (100%)",
				((TextView) progress.findViewById(R.id.cur_pg_tv)).getText().toString());
		assertEquals(5, ((ListView) options.findViewById(R.id.main_grid_view)).getAdapter().getCount());
	}

	@Test
	public void failingCopyShowsTheErrorToast() throws Exception {
		MainActivity activity = AppDriver.start();
		// Storage is redirected only after the list has loaded, so only the copy started by Set
		// fails.
		ShadowEnvironment.setExternalStorageDirectory(Paths.get("/missing/storage"));

		AppDriver.row(activity, 0).findViewById(R.id.btn_setting1).performClick();
		// The failure is reported asynchronously, so the test keeps polling until a toast exists.
		AppDriver.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getLatestToast() != null;
			}
		});

		assertTrue(ShadowToast.getTextOfLatestToast()
				.startsWith("Error : Please check your internet connection"));
		// Even after the failure, the latest dialog is closed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
