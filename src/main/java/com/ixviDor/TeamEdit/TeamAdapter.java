/*
 * Adapts a list of TeamList entries for a list view. Each row shows its 1-based position, avatar,
 * name, number and attribute. Rows whose focus flag is true get a blue background on the three
 * text fields, and the rest get white. The list is kept by reference, not copied, so the caller's
 * later changes are what getView reads.
 */
package com.ixviDor.TeamEdit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixviDor.R;

import java.util.List;

public class TeamAdapter extends BaseAdapter {

	private Context mContext;
	private List<TeamList> mTeamList;

	public TeamAdapter(Context context, List<TeamList> TeamList) {
		this.mContext = context;
		this.mTeamList = TeamList;
	}

	@Override
	public int getCount() {
		return mTeamList.size();
	}

	@Override
	public Object getItem(int pos) {
		return mTeamList.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The id is simply the position, so ids change when entries are reordered.
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		TeamList entry = mTeamList.get(pos);
		
		// Rows are recycled, so every field, including both background colors, is set on each
		// call; skipping one would leave the previous row's value showing.
		if (convertView == null) {
			LayoutInflater inflater =
	                LayoutInflater.from(mContext);
			convertView = inflater.inflate(R.layout.team_list, null);
		}
		
		// Seperator
		TextView tvSeperator = (TextView) convertView.findViewById(R.id.tvSeperator);
		// The first row shows "1".
		tvSeperator.setText(String.valueOf(pos + 1));

		// mIsFocus must not be null, because it is unboxed in each focus check below.
		
		// Avatar
		ImageView ivAvatar = (ImageView) convertView.findViewById(R.id.imgAvatar);
		ivAvatar.setImageBitmap(entry.getBitmap());

		// Name
		TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
		// String concatenation turns a null name into "Name : null".
		tvName.setText("Name : " + entry.getName());
		
		if (entry.getmIsFocus()){
			tvName.setBackgroundResource(R.color.blue);
		} else {
			tvName.setBackgroundResource(R.color.white);
		}
		
		// Number
		TextView tvNumber = (TextView) convertView.findViewById(R.id.tvNumber);
		tvNumber.setText("Number : " + entry.getNumber());

		if (entry.getmIsFocus()){
			tvNumber.setBackgroundResource(R.color.blue);
		} else {
			tvNumber.setBackgroundResource(R.color.white);
		}
		
		// Attribut (Position)
		TextView tvPosition = (TextView) convertView.findViewById(R.id.tvPosition);
		tvPosition.setText("Attribut : " + entry.getPosition());
		if (entry.getmIsFocus()){
			tvPosition.setBackgroundResource(R.color.blue);
		} else {
			tvPosition.setBackgroundResource(R.color.white);
		}
		
		return convertView;
	}

}
