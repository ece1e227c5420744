/*
 * Covers the five choices of the Save As dialog. Options 0 to 2 set the default ringtone, alarm or
 * notification, option 3 picks a contact, and option 4 shares the file. Error paths are covered
 * too. Deleting the copy gives "Error--404" with no insert at all. A MediaStore provider whose
 * insert returns null keeps the previous default and shows an error toast. The defaults helper
 * reads the three defaults in KINDS order, so its indexes line up with option numbers.
 */
package com.milabex.metallicaringtonesfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import com.milabex.javafile.SettingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SaveOptionsTest {

	/**
	 * The order matches options 0, 1 and 2, so KINDS[option] is the default that the option should
	 * change.
	 */
	private static final int[] KINDS = { RingtoneManager.TYPE_RINGTONE,
			RingtoneManager.TYPE_ALARM, RingtoneManager.TYPE_NOTIFICATION };

	@Test
	public void ringtoneAlarmAndNotificationEachSetOnlyTheirOwnDefault() throws Exception {
		MainActivity activity = AppDriver.start();

		// Row and option share one index, so pass 1 saves row 1 and chooses Alarm. The before
		// values are read again on each pass, so changes from earlier passes become the baseline.
		for (int option = 0; option < 3; option++) {
			Uri[] before = defaults(activity);
			AppDriver.choose(AppDriver.save(activity, option), option);
			Uri[] after = defaults(activity);

			for (int kind = 0; kind < 3; kind++) {
				if (kind == option) {
					assertNotNull(after[kind]);
					// On the first pass, before can be null, and a new non-null URI still counts
					// as changed.
					assertNotEquals(before[kind], after[kind]);
				} else {
					assertEquals(before[kind], after[kind]);
				}
			}
			// Every successful choice ends with the toast "Set".
			assertEquals("Set", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void missingCopyGivesError404AndNoDefault() throws Exception {
		MainActivity activity = AppDriver.start();
		Dialog options = AppDriver.save(activity, 0);
		// The copy is deleted after the dialog opens, so filePath points at nothing and Ringtone
		// must fail before any MediaStore insert.
		new File(SettingDialog.filePath).delete();

		AppDriver.choose(options, 0);

		assertEquals("Error--404", ShadowToast.getTextOfLatestToast());
		assertNull(defaults(activity)[0]);
		assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
	}

	@Test
	public void failedInsertKeepsTheDefaultAndShowsAnError() throws Exception {
		MainActivity activity = AppDriver.start();
		// A working ringtone default is set first, so the test can check that the failed save
		// keeps it.
		AppDriver.choose(AppDriver.save(activity, 0), 0);
		Uri ringtone = defaults(activity)[0];
		// The refusing provider is registered only now, so the first save still succeeds and later
		// MediaStore inserts return null.
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new RefusingProvider());

		// Row 1 is saved and Ringtone chosen, but the insert returns null, so the default must
		// stay the URI from row 0's save.
		AppDriver.choose(AppDriver.save(activity, 1), 0);

		assertEquals(ringtone, defaults(activity)[0]);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error : "));
	}

	@Test
	public void pickedContactGetsTheToneAndCancelledPickChangesNothing() throws Exception {
		MainActivity activity = AppDriver.start();
		ShadowActivity shadow = shadowOf(activity);
		ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
		Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");

		// The first pick is cancelled with null data and must produce no update, because
		// MainActivity acts only on RESULT_OK.
		AppDriver.choose(AppDriver.save(activity, 0), 3);
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertTrue(resolver.getUpdateStatements().isEmpty());

		AppDriver.choose(AppDriver.save(activity, 1), 3);
		ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
		// The request code must equal the constant that MainActivity.onActivityResult filters on,
		// or the result would be ignored.
		assertEquals(SettingDialog.CONTACT_CHOOSER_ACTIVITY_CODE, started.requestCode);
		assertEquals(Intent.ACTION_PICK, started.intent.getAction());
		shadow.receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(contact));

		List<ShadowContentResolver.UpdateStatement> updates = resolver.getUpdateStatements();
		assertEquals(1, updates.size());
		assertEquals(contact, updates.get(0).getUri());
		// filePath is read after the second save, so the expected value is row 1's copy.
		assertEquals(Uri.fromFile(new File(SettingDialog.filePath)).toString(), updates.get(0)
				.getContentValues().getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
	}

	@Test
	public void shareSendsTheSavedFile() throws Exception {
		MainActivity activity = AppDriver.start();

		AppDriver.choose(AppDriver.save(activity, 0), 4);

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("audio/*", send.getType());
		assertEquals(Uri.fromFile(new File(SettingDialog.filePath)),
				send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	/** A media provider whose inserts fail, as MediaStore's do when it can't add the file. */
	private static class RefusingProvider extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		public String getType(Uri uri) {
			return null;
		}

		/**
		 * A null return from insert is how the app learns that the insert failed.
		 */
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private static Uri[] defaults(Activity activity) {
		Uri[] uris = new Uri[3];
		for (int kind = 0; kind < 3; kind++) {
			// The position in the array follows KINDS, so uris[0] is the ringtone default and
			// uris[2] is the notification default.
			uris[kind] = RingtoneManager.getActualDefaultRingtoneUri(activity, KINDS[kind]);
		}
		return uris;
	}
}
