package com.dornevia.hnu_abookn;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The month grid's cells: the day number, paler outside the month shown, with the "대학" and
 * "대학원" marks of the day.
 */
public class CalendarAdapter extends BaseAdapter {
	private Context mContext;
	private int mLayoutId;
	private ArrayList<DayInfo> mDayList;

	public CalendarAdapter(Context context, int layoutId, ArrayList<DayInfo> dayList) {
		mContext = context;
		mLayoutId = layoutId;
		mDayList = dayList;
	}

	@Override
	public int getCount() {
		return mDayList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(mLayoutId, null);
		}
		DayInfo day = mDayList.get(position);
		TextView tvDay = v.findViewById(R.id.day_cell_tv_day);
		tvDay.setText(day.getDay());
		tvDay.setTextColor(Color.parseColor(day.isInMonth() ? "#000000" : "#C3C3C3"));
		v.findViewById(R.id.day_cell_iv_tcnt).setVisibility(day.getTcnt() > 0 ? View.VISIBLE : View.INVISIBLE);
		v.findViewById(R.id.day_cell_iv_gcnt).setVisibility(day.getGcnt() > 0 ? View.VISIBLE : View.INVISIBLE);
		return v;
	}
}
