package com.milabex.metallicaringtonesfree;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.milabex.adapter.ListAdapter;
import com.milabex.javafile.ResultLoadListner;
import com.milabex.javafile.RingtoneDetails;
import com.milabex.javathread.LoadRingtonThread;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Launcher: lists the bundled ringtones as LoadRingtonThread publishes them.
 */
public class MainActivity extends Activity implements ResultLoadListner {

	private List<RingtoneDetails> ringtoneDetails = new ArrayList<RingtoneDetails>();
	private ListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_listview);

		ListView listView = (ListView) findViewById(R.id.main_grid_view);
		adapter = new ListAdapter(this, ringtoneDetails);
		listView.setAdapter(adapter);

		new LoadRingtonThread(this).execute();
	}

	@Override
	public void onResultLoad(RingtoneDetails[] details) {
		ringtoneDetails.addAll(Arrays.asList(details));
		adapter.notifyDataSetChanged();
	}
}
