/*
 * Turns a row-button click into an action on one ringtone. The play button starts a new player on
 * the raw resource id, and the settings button starts a copy of it through FileDownloader.
 */
package com.milabex.javafile;

import android.app.Activity;
import android.view.View;

import com.milabex.metallicaringtonesfree.R;

/**
 * One listener type serves both row buttons and dispatches on the clicked view's id.
 */
public class ListviewBtnClickListner implements View.OnClickListener {

	private RingtonePlayer player;
	int position;
	Activity activity;
	int ringtoneid;

	public ListviewBtnClickListner(int ringtoneid, int position, Activity activity) {
		this.position = position;
		this.activity = activity;
		this.ringtoneid = ringtoneid;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_play1:
			// The field keeps only the latest player this listener created.
			player = new RingtonePlayer(ringtoneid,activity);
			player.startPlaying();
			break;
		case R.id.btn_setting1:
			FileDownloader downloader = new FileDownloader(activity, ringtoneid);
			downloader.startDownload();
			break;
		}

	}

}
