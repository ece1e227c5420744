/*
 * Supplies the fixed catalogue of twelve bundled ringtones to the hosting activity without
 * blocking the UI. The constructor shows a progress dialog, and doInBackground builds the list and
 * hands each entry to publishProgress. onProgressUpdate forwards the entries on the UI thread to
 * the activity, cast to ResultLoadListner, and onPostExecute closes the dialog. Entries arrive in
 * list order, one listener call per entry, not as one batch.
 */
package com.milabex.javathread;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.milabex.javafile.ResultLoadListner;
import com.milabex.javafile.RingtoneDetails;
import com.milabex.metallicaringtonesfree.R;

import java.util.ArrayList;
import java.util.List;

/**
 * AsyncTask that builds the list of bundled ringtones and publishes each one
 * to the listener, showing a progress dialog meanwhile.
 */
public class LoadRingtonThread extends AsyncTask<String, RingtoneDetails, Void> {

	private ProgressDialog dialog;
	private ResultLoadListner resultLoadListner;

	/**
	 * The activity must implement ResultLoadListner or the cast throws. The dialog is shown here,
	 * so the task must be created on the UI thread.
	 */
	public LoadRingtonThread(Activity activity) {
		resultLoadListner = (ResultLoadListner) activity;
		dialog = new ProgressDialog(activity);
		dialog.setMessage("Loading...");
		dialog.show();
	}

	@Override
	protected Void doInBackground(String... params) {

		List<RingtoneDetails> _details = getRingtoneDetails();

		int length = _details.size();

		for (int i = 0; i < length; i++) {
			publishProgress(_details.get(i));
		}

		return null;
	}

	@Override
	protected void onProgressUpdate(RingtoneDetails... values) {

		resultLoadListner.onResultLoad(values);

		super.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute(Void result) {
		// Progress updates are queued ahead of this call on the same thread, so the dialog stays
		// up until every published entry has been delivered.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onPostExecute(result);
	}

	/**
	 * Builds twelve entries in a fixed order, each pairing a raw resource id with the title
	 * constant of the same number. A new list is built on each call, so callers may change it
	 * freely.
	 */
	public List<RingtoneDetails> getRingtoneDetails() {

		List<RingtoneDetails> details = new ArrayList<RingtoneDetails>();

		RingtoneDetails ringtone_1 = new RingtoneDetails();
		ringtone_1.setRingtoneid(R.raw.ringtone_1);
		ringtone_1.setTitle(RINGTONE_TITLE_1);
		details.add(ringtone_1);

		RingtoneDetails ringtone_2 = new RingtoneDetails();
		ringtone_2.setRingtoneid(R.raw.ringtone_2);
		ringtone_2.setTitle(RINGTONE_TITLE_2);
		details.add(ringtone_2);

		RingtoneDetails ringtone_3 = new RingtoneDetails();
		ringtone_3.setRingtoneid(R.raw.ringtone_3);
		ringtone_3.setTitle(RINGTONE_TITLE_3);
		details.add(ringtone_3);

		RingtoneDetails ringtone_4 = new RingtoneDetails();
		ringtone_4.setRingtoneid(R.raw.ringtone_4);
		ringtone_4.setTitle(RINGTONE_TITLE_4);
		details.add(ringtone_4);

		RingtoneDetails ringtone_5 = new RingtoneDetails();
		ringtone_5.setRingtoneid(R.raw.ringtone_5);
		ringtone_5.setTitle(RINGTONE_TITLE_5);
		details.add(ringtone_5);

		RingtoneDetails ringtone_6 = new RingtoneDetails();
		ringtone_6.setRingtoneid(R.raw.ringtone_6);
		ringtone_6.setTitle(RINGTONE_TITLE_6);
		details.add(ringtone_6);

		RingtoneDetails ringtone_7 = new RingtoneDetails();
		ringtone_7.setRingtoneid(R.raw.ringtone_7);
		ringtone_7.setTitle(RINGTONE_TITLE_7);
		details.add(ringtone_7);

		RingtoneDetails ringtone_8 = new RingtoneDetails();
		ringtone_8.setRingtoneid(R.raw.ringtone_8);
		ringtone_8.setTitle(RINGTONE_TITLE_8);
		details.add(ringtone_8);

		RingtoneDetails ringtone_9 = new RingtoneDetails();
		ringtone_9.setRingtoneid(R.raw.ringtone_9);
		ringtone_9.setTitle(RINGTONE_TITLE_9);
		details.add(ringtone_9);

		RingtoneDetails ringtone_10 = new RingtoneDetails();
		ringtone_10.setRingtoneid(R.raw.ringtone_10);
		ringtone_10.setTitle(RINGTONE_TITLE_10);
		details.add(ringtone_10);

		RingtoneDetails ringtone_11 = new RingtoneDetails();
		ringtone_11.setRingtoneid(R.raw.ringtone_11);
		ringtone_11.setTitle(RINGTONE_TITLE_11);
		details.add(ringtone_11);

		RingtoneDetails ringtone_12 = new RingtoneDetails();
		ringtone_12.setRingtoneid(R.raw.ringtone_12);
		ringtone_12.setTitle(RINGTONE_TITLE_12);
		details.add(ringtone_12);

		return details;
	}

	/**
	 * Titles shown in the list rows; each is paired with the raw resource of the same number in
	 * getRingtoneDetails.
	 */
	private static final String RINGTONE_TITLE_1 = "Nothing Else Matters";
	private static final String RINGTONE_TITLE_2 = "Turn the page";
	private static final String RINGTONE_TITLE_3 = "in the Jar";
	private static final String RINGTONE_TITLE_4 = "One";
	private static final String RINGTONE_TITLE_5 = "Master Of Puppets";
	private static final String RINGTONE_TITLE_6 = "All Around The World";
	private static final String RINGTONE_TITLE_7 = "I Disappear";
	private static final String RINGTONE_TITLE_8 = "Mama Said";
	private static final String RINGTONE_TITLE_9 = "Di,My Darling ";
	private static final String RINGTONE_TITLE_10 = "Sad But True";
	private static final String RINGTONE_TITLE_11 = "Fade to Black";
	private static final String RINGTONE_TITLE_12 = "Welcome Home";

}
