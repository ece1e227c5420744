/*
 * Copies a bundled raw audio resource to a timestamped file in external storage while a
 * non-cancelable progress dialog tracks the bytes copied. startDownload must run on the UI thread.
 * It builds the dialog, progress bar and label first, then starts a worker thread whose
 * downloadFile posts every view update back through runOnUiThread. On success the dialog closes
 * and a SettingDialog opens on the new file's path. On any exception showError closes the dialog
 * and shows a toast.
 */
package com.milabex.javafile;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.AssetFileDescriptor;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.milabex.metallicaringtonesfree.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileDownloader {

	String downloadedFileName, localStoreFilePath;
	Dialog dialog;
	ProgressBar pb;
	TextView cur_val;
	int downloadedSize = 0;
	int totalSize = 0, dwnload_file_id;

	Activity activity;

	/**
	 * file_id is a raw resource id; downloadFile both opens it as a stream and measures it through
	 * its file descriptor.
	 */
	public FileDownloader(Activity context, int file_id) {
		activity = context;
		dwnload_file_id = file_id;
	}

	public void startDownload() {
		showProgress(dwnload_file_id);
		new Thread(new Runnable() {
			@Override
			public void run() {
				downloadFile();
			}
		}).start();

	}

	/** 
	 ** Copy the raw ringtone resource to external storage 
	 */
	void downloadFile() {
		try {
			File SDCardRoot = Environment.getExternalStorageDirectory();
			// The elapsed-realtime suffix gives each copy its own name, so repeated copies of the
			// same tone do not overwrite one another.
			downloadedFileName = "tone" + SystemClock.elapsedRealtime()
					+ ".mp3";

			File file = new File(SDCardRoot, downloadedFileName);
			localStoreFilePath = file.getAbsolutePath();

			// open the target file and the raw resource to copy from
			FileOutputStream fileOutput = new FileOutputStream(file);
			InputStream inputStream = activity.getResources()
					.openRawResource(dwnload_file_id);
			AssetFileDescriptor sampleFD = activity.getResources()
					.openRawResourceFd(dwnload_file_id);

			// this is the total size of the file which we are copying
			totalSize = (int) sampleFD.getLength();
			sampleFD.close();

			// The length comes from the resource's descriptor because the stream offers no total.
			// It becomes the bar's maximum in the same byte units that setProgress receives later.
			activity.runOnUiThread(new Runnable() {
				public void run() {
					pb.setMax(totalSize);
				}
			});
			// create a buffer...
			byte[] buffer = new byte[4000];
			int bufferLength = 0;

			while ((bufferLength = inputStream.read(buffer)) > 0) {
				fileOutput.write(buffer, 0, bufferLength);
				downloadedSize += bufferLength;
				// update the progressbar //
				activity.runOnUiThread(new Runnable() {
					public void run() {
						pb.setProgress(downloadedSize);
						float per = ((float) downloadedSize / totalSize) * 100;
						cur_val.setText("Downloaded " + downloadedSize / 4000
								+ "KB / " + totalSize / 4000 + "KB ("
								+ (int) per + "%)");
					}
				});
			}

			// close both streams when complete //
			fileOutput.close();
			inputStream.close();
			activity.runOnUiThread(new Runnable() {
				public void run() {
					dialog.dismiss();
					new SettingDialog(activity, localStoreFilePath)
							.showDialog();
				}
			});

		} catch (Exception e) {
			// Any failure, including a missing storage directory, ends here; showError closes the
			// non-cancelable dialog and shows a toast.
			showError("Error : Please check your internet connection " + e);
		}

	}

	void showError(final String err) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				dialog.dismiss();
				Toast.makeText(activity, err, Toast.LENGTH_LONG).show();
			}
		});
	}

	/** 
	 ** Show progress dialog while downloading file 
	 */
	void showProgress(int file_id) {

		dialog = new Dialog(activity);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.myprogressdialog);

		dialog.setTitle("Download Progress");
		dialog.setCancelable(false);
		TextView text = (TextView) dialog.findViewById(R.id.tv1);
		text.setText(R.string.downloading);
		cur_val = (TextView) dialog.findViewById(R.id.cur_pg_tv);
		cur_val.setText(R.string.downloadring);
		dialog.show();

		pb = (ProgressBar) dialog.findViewById(R.id.progress_bar);
		pb.setProgress(0);

		pb.setProgressDrawable(activity.getResources().getDrawable(
				R.drawable.green_progress));

	}
	
	
}
