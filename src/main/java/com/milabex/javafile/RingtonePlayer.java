/*
 * Plays a raw audio resource by building a new MediaPlayer on each startPlaying call, starting it,
 * and releasing that player from its completion listener once playback ends.
 */
package com.milabex.javafile;

import android.app.Activity;
import android.media.MediaPlayer;

/**
 * Plays one raw ringtone resource once, releasing the player when it ends.
 */
public class RingtonePlayer {

	private MediaPlayer mediaPlayer;
	private int ringtoneid;
	private Activity activity;

	public RingtonePlayer(int ringtoneid, Activity activity) {
		this.ringtoneid = ringtoneid;
		this.activity = activity;
	}

	public void startPlaying() {
		// MediaPlayer.create returns a player that is already prepared, so start can follow
		// directly.
		mediaPlayer = MediaPlayer.create(activity, ringtoneid);
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		mediaPlayer.start();
	}
}
