package com.dornevia.hnu_abookn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** ScheduleView against the stand-in server (stubs/run.sh starts it). */
@RunWith(RobolectricTestRunner.class)
public class ScheduleViewTest {
	private ScheduleView view;

	@Before
	public void signIn() {
		Xidstory_main.xidid = "student1";
	}

	private ScheduleView open() {
		view = Robolectric.buildActivity(ScheduleView.class).setup().get();
		Net.await(() -> rows("select * from scheduledb") > 0);
		Net.goToMonth(view, 2026, 12);
		return view;
	}

	private int rows(String sql) {
		SQLiteDatabase db = view.openOrCreateDatabase("xid_menu", 0, null);
		Cursor c = db.rawQuery(sql, null);
		int n = c.getCount();
		c.close();
		db.close();
		return n;
	}

	/** ju, line, startc and totc of the bar that scheduledb3 holds for an event in a week. */
	private String bar(String num, int week) {
		SQLiteDatabase db = view.openOrCreateDatabase("xid_menu", 0, null);
		Cursor c = db.rawQuery("select line,startc,totc from scheduledb3 where schedule_num=? and ju=?", new String[] { num, "" + week });
		String s = c.moveToFirst() ? c.getString(0) + "/" + c.getString(1) + "/" + c.getString(2) : null;
		c.close();
		db.close();
		return s;
	}

	@Test
	public void fetchesAndDrawsTheMonthAsBars() {
		open();
		assertEquals(10, rows("select * from scheduledb"));
		assertEquals("2026.12", ((TextView) view.findViewById(R.id.gv_calendar_activity_tv_title)).getText().toString());
		ExpandableListView cal = view.findViewById(R.id.cmlist);
		assertEquals(6, cal.getExpandableListAdapter().getGroupCount());
		View header = cal.getExpandableListAdapter().getGroupView(2, true, null, cal);
		assertEquals("17", ((TextView) header.findViewById(R.id.day5)).getText().toString());
		View week = cal.getExpandableListAdapter().getChildView(2, 0, false, null, cal);
		LinearLayout line1 = week.findViewById(R.id.line1);
		// a spacer for Sunday, then the Monday-to-Saturday bar of 기말고사
		assertEquals(2, line1.getChildCount());
		LinearLayout exam = (LinearLayout) line1.getChildAt(1);
		assertEquals("기말고사", ((TextView) exam.getChildAt(0)).getText().toString());
		assertEquals(6 * (cal.getWidth() / 7), exam.getLayoutParams().width);
		// binding the same row again draws the bars once
		cal.getExpandableListAdapter().getChildView(2, 0, false, week, cal);
		assertEquals(2, line1.getChildCount());
	}

	@Test
	public void barsTakeFreeLinesAndSplitAtWeekEnds() {
		open();
		// week 0 starts on Sun Nov 29: 수강 정정 is clipped to it, the notice goes below it
		assertEquals("0/0/5", bar("101", 0));
		assertEquals("1/2/1", bar("102", 0));
		// Thu Dec 17: longer bars first, each on the first line free over its whole span
		assertEquals("0/1/6", bar("103", 2));
		assertEquals("1/4/3", bar("104", 2));
		assertEquals("2/4/2", bar("201", 2));
		assertEquals("3/4/1", bar("105", 2));
		// a bar per week for events that cross a week
		assertEquals("0/0/4", bar("104", 3));
		assertEquals("0/1/6", bar("106", 4));
		assertEquals("0/0/3", bar("106", 5));
	}

	@Test
	public void listGroupsByMonthWithTheYearOnItsFirstMonth() {
		open();
		View home = view.findViewById(R.id.homebutton);
		home.performClick();
		assertEquals("캘린더형", ((TextView) home).getText().toString());
		assertEquals(View.VISIBLE, view.findViewById(R.id.pline).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.cline).getVisibility());
		ExpandableListView list = view.findViewById(R.id.pmlist);
		String[] labels = { "2026년 11월", "12월", "2027년 1월" };
		assertEquals(3, list.getExpandableListAdapter().getGroupCount());
		for (int g = 0; g < labels.length; g++) {
			View v = list.getExpandableListAdapter().getGroupView(g, true, null, list);
			String year = v.findViewById(R.id.ltop0).getVisibility() == View.VISIBLE
					? ((TextView) v.findViewById(R.id.idtext0)).getText() + " " : "";
			assertEquals(labels[g], year + Integer.parseInt(((TextView) v.findViewById(R.id.idtext)).getText().toString().replace("월", "")) + "월");
			assertTrue(list.isGroupExpanded(g));
		}
		View child = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
		assertEquals("11-24 ~ 12-03", ((TextView) child.findViewById(R.id.midtext)).getText().toString());
		assertEquals("수강 정정", ((TextView) child.findViewById(R.id.idtext)).getText().toString());
		home.performClick();
		assertEquals(View.VISIBLE, view.findViewById(R.id.cline).getVisibility());
	}

	@Test
	public void monthButtonsRedrawTheCalendar() {
		open();
		view.findViewById(R.id.gv_calendar_activity_b_next).performClick();
		assertEquals("2027.1", ((TextView) view.findViewById(R.id.gv_calendar_activity_tv_title)).getText().toString());
		// January 2027 starts on a Friday: week 0 is Dec 27 - Jan 2
		assertEquals("0/1/6", bar("106", 0));
		view.findViewById(R.id.gv_calendar_activity_b_last).performClick();
		assertEquals("0/1/6", bar("106", 4));
	}

	@Test
	public void tappingADayWithEventsOpensItsDetail() {
		open();
		ExpandableListView cal = view.findViewById(R.id.cmlist);
		View header = cal.getExpandableListAdapter().getGroupView(1, true, null, cal);
		header.findViewById(R.id.day3).performClick(); // Tue Dec 8: nothing
		assertNull(shadowOf(view).getNextStartedActivity());

		View week = cal.getExpandableListAdapter().getChildView(2, 0, false, null, cal);
		week.findViewById(R.id.line15).performClick(); // Thu Dec 17
		Intent detail = shadowOf(view).getNextStartedActivity();
		assertEquals(DaySangse.class.getName(), detail.getComponent().getClassName());
		assertEquals("20261217", detail.getStringExtra("gdate"));

		DaySangse day = Robolectric.buildActivity(DaySangse.class, detail).setup().get();
		ListView list = Net.find(day.getWindow().getDecorView(), ListView.class);
		assertEquals(4, list.getAdapter().getCount());
		assertTrue(list.getAdapter().getItem(3).toString().startsWith("스터디 모임 도서관 3층 #301 ( 12-17 ~ 12-18 )"));
	}

	@Test
	public void offlineShowsAToastAndSendsNothing() {
		Net.wifiOnly();
		open(); // a device with no mobile radio still fetches over Wi-Fi
		Net.offline();
		view = Robolectric.buildActivity(ScheduleView.class).setup().get();
		assertEquals("인터넷이 연결되지 않았습니다.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, view.scheduleget());
	}

	@Test
	public void failedRequestClosesTheScreen() {
		Xidstory_main.xidid = null; // the server refuses a request without user_id
		view = Robolectric.buildActivity(ScheduleView.class).setup().get();
		Net.await(() -> view.isFinishing());
		assertEquals(view.getText(R.string.all_message2).toString(), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void otherStatusChangesNothing() {
		open();
		Xidstory_main.xidid = "";
		view.scheduleget();
		Net.settle();
		assertEquals(10, rows("select * from scheduledb"));
		assertFalse(view.isFinishing());
	}
}
