/*
 * Backs a list view with ringtone entries: each row shows an entry's title and two buttons, play
 * and settings. Both buttons get a listener built from that entry's raw resource id, its position
 * and the activity. The list is held by reference in a public field, and getCount and getView read
 * it on every call.
 */
package com.milabex.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.milabex.javafile.ListviewBtnClickListner;
import com.milabex.javafile.RingtoneDetails;
import com.milabex.metallicaringtonesfree.R;

import java.util.List;

public class ListAdapter extends BaseAdapter {
	private Activity mContext;
	private LayoutInflater inflater;
	public List<RingtoneDetails> ringtoneDetails;

	public ListAdapter(Activity context, List<RingtoneDetails> details) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		ringtoneDetails = details;
	}

	@Override
	public int getCount() {
		return ringtoneDetails.size();
	}

	@Override
	public Object getItem(int position) {
		return ringtoneDetails.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.layout_ringtome_list_items, parent, false);
		}

		TextView textView = (TextView) convertView
				.findViewById(R.id.txt_grid_item1);

		Button btn_play = (Button) convertView.findViewById(R.id.btn_play1);
		Button btn_setting = (Button) convertView
				.findViewById(R.id.btn_setting1);

		btn_play.setOnClickListener(new ListviewBtnClickListner(
				ringtoneDetails.get(position).getRingtoneid(), position,
				mContext));

		btn_setting.setOnClickListener(new ListviewBtnClickListner(
				ringtoneDetails.get(position).getRingtoneid(), position,
				mContext));

		textView.setText(ringtoneDetails.get(position).getTitle());
		Log.i("media_url", "" + ringtoneDetails.get(position).getTitle());
		return convertView;
	}
}
