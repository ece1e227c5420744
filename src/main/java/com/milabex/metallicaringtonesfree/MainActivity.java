/*
 * Backs a ListView with ringtoneDetails and starts LoadRingtonThread, whose results arrive in
 * onResultLoad to be appended and redrawn. It also receives the contact picker's result and writes
 * the saved tone file to the picked contact as its custom ringtone.
 */
package com.milabex.metallicaringtonesfree;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.ListView;

import com.milabex.adapter.ListAdapter;
import com.milabex.javafile.ResultLoadListner;
import com.milabex.javafile.RingtoneDetails;
import com.milabex.javafile.SettingDialog;
import com.milabex.javathread.LoadRingtonThread;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Launcher: lists the bundled ringtones as LoadRingtonThread publishes them.
 */
public class MainActivity extends Activity implements ResultLoadListner {

	/**
	 * Created with the activity and passed to ListAdapter in onCreate. After that, onResultLoad
	 * only appends to it and then notifies the adapter.
	 */
	private List<RingtoneDetails> ringtoneDetails = new ArrayList<RingtoneDetails>();
	private ListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_listview);

		ListView listView = (ListView) findViewById(R.id.main_grid_view);
		adapter = new ListAdapter(this, ringtoneDetails);
		listView.setAdapter(adapter);

		// The adapter is built before the loader starts, so onResultLoad always finds it set. The
		// activity itself is passed as the loader's ResultLoadListner.
		new LoadRingtonThread(this).execute();
	}

	@Override
	public void onResultLoad(RingtoneDetails[] details) {
		// Each call appends to the list, and rows already present stay.
		ringtoneDetails.addAll(Arrays.asList(details));
		adapter.notifyDataSetChanged();
	}

	/**
	 * The contact picked from SettingDialog gets the tone it last saved.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a pick that carries the chooser's request code and RESULT_OK writes anything. A
		// cancelled pick, which can carry null data, skips the block, so data is never read in
		// that case.
		if (requestCode == SettingDialog.CONTACT_CHOOSER_ACTIVITY_CODE
				&& resultCode == RESULT_OK) {
			ContentValues values = new ContentValues();
			// SettingDialog.filePath is a static that is read when the result arrives, so the
			// contact gets whichever copy was saved last.
			values.put(ContactsContract.Contacts.CUSTOM_RINGTONE,
					Uri.fromFile(new File(SettingDialog.filePath)).toString());
			getContentResolver().update(data.getData(), values, null, null);
		}
	}
}
