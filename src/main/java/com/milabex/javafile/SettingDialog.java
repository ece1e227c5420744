/*
 * Offers a list of uses for a copied ringtone file and acts on the one tapped. It can register the
 * file with the media store as the default ringtone, notification or alarm sound, open the
 * contacts picker, or share the file. Options come from a string-array resource, and their
 * positions, not their text, pick the action in onItemClick. The dialog closes after any tap. The
 * path is kept in a static field, so the most recently constructed dialog decides the file that
 * every instance acts on.
 */
package com.milabex.javafile;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.milabex.metallicaringtonesfree.R;

import java.io.File;

public class SettingDialog implements OnItemClickListener {

	private String optionArray[];
	private Activity act;
	private Dialog dialog;
	public static String filePath;

	/**
	 * Request code for the contact pick; the activity's onActivityResult receives it to tell this
	 * result apart from others.
	 */
	public static final int CONTACT_CHOOSER_ACTIVITY_CODE = 73729;

	public SettingDialog(Activity activity, String path) {
		act = activity;
		filePath = path;
		dialog = new Dialog(activity);
		dialog.setTitle("Save As a");

	}

	public void showDialog() {
		dialog.setContentView(R.layout.layout_listview);

		ListView listView = (ListView) dialog.findViewById(R.id.main_grid_view);

		optionArray = act.getResources().getStringArray(R.array.setting_dialog);

		listView.setAdapter(new ArrayAdapter<String>(act,
				android.R.layout.simple_list_item_1, optionArray));

		listView.setOnItemClickListener(this);

		listView.setBackgroundColor(Color.WHITE);

		dialog.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Positions must match the order of the setting_dialog array. Position 1 selects alarm and
		// 2 selects notification, because useToneAs takes its flags in the order ring,
		// notification, alarm.
		switch (position) {
		case 0:
			useToneAs(true, false, false);
			break;
		case 1:

			useToneAs(false, false, true);
			break;
		case 2:
			useToneAs(false, true, false);
			break;
		case 3:
			contactRingtone();
			break;
		case 4:
			shareRingtone();
			break;

		}

		dialog.dismiss();

	}

	public void shareRingtone() {

		File file = new File(filePath);
		Uri audioUri = Uri.fromFile(file);

		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("audio/*");
		share.putExtra(Intent.EXTRA_STREAM, audioUri);
		act.startActivity(Intent.createChooser(share, "Share Via"));

	}

	public void contactRingtone() {

		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
		act.startActivityForResult(intent, CONTACT_CHOOSER_ACTIVITY_CODE);

	}

	/**
	 * Only the first true flag in the order ring, notification, alarm is applied. With all three
	 * false the file is still inserted and Set is shown.
	 */
	public void useToneAs(boolean ring, boolean notification, boolean alarm) {
		File ringFile = new File(filePath);
		if (ringFile.exists()) {

			ContentValues cv = new ContentValues();

			cv.put(MediaStore.MediaColumns.DATA, ringFile.getAbsolutePath());
			cv.put(MediaStore.MediaColumns.TITLE, "ring");
			cv.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
			cv.put(MediaStore.MediaColumns.SIZE, ringFile.length());
			cv.put(MediaStore.Audio.Media.ARTIST, "tone"
					+ SystemClock.elapsedRealtime());
			// All three usage flags are stored as true whatever the arguments, so the inserted row
			// is marked usable as ringtone, notification and alarm regardless of which default is
			// set below.
			cv.put(MediaStore.Audio.Media.IS_RINGTONE, true);
			cv.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
			cv.put(MediaStore.Audio.Media.IS_ALARM, true);
			cv.put(MediaStore.Audio.Media.IS_MUSIC, false);

			// getContentUriForPath picks the internal or external audio table from the path's
			// prefix.
			Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringFile
					.getAbsolutePath());

			// newUri is null when the insert fails; that is shown as an error and sets no default.
			Uri newUri = act.getContentResolver().insert(uri, cv);

			try {
				if (newUri == null) {
					throw new IllegalStateException("Insert failed: " + uri);
				}
				if (ring) {
					RingtoneManager.setActualDefaultRingtoneUri(act,
							RingtoneManager.TYPE_RINGTONE, newUri);
					Log.i("ring_path", "" + ringFile.getAbsolutePath());
				} else if (notification) {
					RingtoneManager.setActualDefaultRingtoneUri(act,
							RingtoneManager.TYPE_NOTIFICATION, newUri);
					Log.i("notification_path", "" + ringFile.getAbsolutePath());

				} else if (alarm) {
					RingtoneManager.setActualDefaultRingtoneUri(act,
							RingtoneManager.TYPE_ALARM, newUri);
					Log.i("alarm_path", "" + ringFile.getAbsolutePath());
				}
				Toast.makeText(act, "Set", Toast.LENGTH_SHORT).show();

			} catch (Throwable t) {
				t.printStackTrace();
				Toast.makeText(act, "Error : " + t, Toast.LENGTH_SHORT).show();
			}

		} else {
			Log.i("file path", "" + ringFile.getAbsolutePath());
			Toast.makeText(act, "Error--404", Toast.LENGTH_SHORT).show();
		}

	}

}
