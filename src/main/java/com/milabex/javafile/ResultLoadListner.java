package com.milabex.javafile;

/**
 * Receives the ringtones that LoadRingtonThread publishes, on the UI thread.
 */
public interface ResultLoadListner {

	/**
	 * MainActivity appends each array it receives, so delivering the same tones twice lists them
	 * twice.
	 */
	void onResultLoad(RingtoneDetails[] details);
}
