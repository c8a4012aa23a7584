package com.dornevia.hnu_abookn;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * The events of one day (extra gdate, yyyyMMdd), read from scheduledb as ScheduleView stored them.
 */
public class DaySangse extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String gdate = getIntent().getStringExtra("gdate");

		ArrayList<String> items = new ArrayList<String>();
		SQLiteDatabase db = openOrCreateDatabase("xid_menu", Activity.MODE_PRIVATE, null);
		Cursor cursor = db.rawQuery("select schedule_subject,schedule_contents,schedule_start,schedule_end from scheduledb"
				+ " where schedule_start<=? and schedule_end>=? order by schedule_start asc", new String[] { gdate, gdate });
		while (cursor.moveToNext()) {
			String st = cursor.getString(2);
			String ed = cursor.getString(3);
			String contents;
			try {
				contents = URLDecoder.decode(cursor.getString(1), "UTF-8");
			} catch (UnsupportedEncodingException | IllegalArgumentException e) {
				// ScheduleView2 stores the contents as they came
				contents = cursor.getString(1);
			}
			items.add(cursor.getString(0) + " " + contents + " ( " + st.substring(4, 6) + "-" + st.substring(6, 8) + " ~ "
					+ ed.substring(4, 6) + "-" + ed.substring(6, 8) + " )");
		}
		cursor.close();
		db.close();

		TextView title = new TextView(this);
		title.setText(gdate.substring(0, 4) + "년 " + gdate.substring(4, 6) + "월 " + gdate.substring(6, 8) + "일");
		title.setTextSize(18);
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(title);
		layout.addView(list);
		setContentView(layout);
	}
}
