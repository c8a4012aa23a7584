package com.dornevia.hnu_abookn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;

import com.loopj.android.http.PersistentCookieStore;

public class Xidstory_main extends Activity {
	// The signed-in user, restored from XidPreference on start and read by the schedule screens.
	static String xidid, xidpass, xidname, did, xiddeptnm, mac_id, mac_name;
	static String sitename = "hnu";
	static int studentgubun;
	static PersistentCookieStore myCookieStoremain, tempCookieStoremain;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		XidPreference pref = new XidPreference(this);
		pref.get_main_value();
		pref.get_cookie();

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(screenButton("일정 캘린더", ScheduleView.class));
		layout.addView(screenButton("학사 달력", ScheduleView2.class));
		layout.addView(screenButton("이용 안내", anne.class));
		setContentView(layout);
	}

	private Button screenButton(String text, final Class<?> screen) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Xidstory_main.this, screen));
			}
		});
		return button;
	}
}
