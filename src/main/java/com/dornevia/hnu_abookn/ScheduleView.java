/*
 * Shows one user's schedule for a month in two forms: a six-week calendar whose week rows carry
 * event bars, and a list grouped by month, with a local SQLite cache between the server and the
 * views. On the first resume, getCalendar builds the 42 day cells and the six weeks in m_week for
 * the current month, and scheduleget downloads the user's events into scheduledb. listshow then
 * clips each week's events, packs them into at most five rows stored in scheduledb3, and calls
 * listshow3, which builds the month groups in m_ordersg and rebinds both expandable lists. The
 * adapters read the shared static lists, and the week adapter queries scheduledb3 while drawing,
 * so getCalendar must be followed by listshow after any month change. Tapping a day opens a detail
 * screen when that day has events, and a delete confirmed from a long-press asks the server to
 * remove the event and then downloads the list again.
 */
package com.dornevia.hnu_abookn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleView extends Activity implements OnTouchListener {
	/**
	 * These numbers equal java.util.Calendar's DAY_OF_WEEK values (Sunday 1 through Saturday 7),
	 * so the adapters compare them directly with Calendar.get(Calendar.DAY_OF_WEEK).
	 */
	public static int FRIDAY = 6, SUNDAY = 1, SATURDAY = 7, MONDAY = 2,
			TUESDAY = 3, WEDNESDAY = 4, THURSDAY = 5;
	/**
	 * Rows behind mylistview. listshow2 refills it and Chkday clears it, while FeedAdapter and the
	 * long-press handler reach it by position through m_adapter.
	 */
	static ArrayList<Feed> m_orders;
	/**
	 * Feeds of the month group that listshow3 is currently filling. It is handed to a GFeed when
	 * the month changes and then replaced by a new list, so each GFeed keeps a list of its own.
	 */
	static ArrayList<Feed> m_ordersp;
	/**
	 * Month groups behind pmlist. MyExpandableListAdapter reads this static field on every call,
	 * so reassigning it in listshow3 is enough for the adapter to see the new list once it is
	 * notified.
	 */
	static ArrayList<GFeed> m_ordersg;
	/**
	 * The six displayed weeks, each with seven SDay cells starting from the Sunday column.
	 * getCalendar rebuilds it, and listshow, both week-adapter views and Chkday index into it, so
	 * it must hold six full weeks before listshow runs.
	 */
	static ArrayList<SWeek> m_week;
	static FeedAdapter m_adapter;
	LinearLayout pline,cline;
	static Button homebutton, backbutton;
	String Lurl = "list";
	String gnum, glnum, gubun;
	String hyear, hmonth, hday;
	/**
	 * startd, endd and ssday are set by getCalendar to yyyyMM01, yyyyMM31 and yyyyMM for the shown
	 * month. onCreate blanks them, which is how onResume tells the first show apart from a later
	 * one.
	 */
	static String startd;
	static String endd;
	static String ssday;
	private ArrayList<DayInfo> mDayList;
	private ArrayList<SDay> mDayList2;
	private TextView mTvCalendarTitle;
	private ViewFlipper m_viewFlipper;
	private GridView mGvCalendar;
	private CalendarAdapter mCalendarAdapter;
	Calendar mThisMonthCalendar, mLastMonthCalendar, mNextMonthCalendar;
	static ListView mylistview;
	static ExpandableListView pmlist,pmlist2;
	static MyExpandableListAdapter m_adapter_sangsed;
	static MyExpandableListAdapter2 m_adapter_sangsed2;
	static String viewopt = "2";
	String[] mSections;
	static int spos;
	/**
	 * lastpos ends up holding the g_num of the last row that listshow2 or listshow3 read.
	 */
	static String lastpos, hpos, dpos;
	Toast t = null;

	/**
	 * Reuses a single Toast, so a new message replaces the text of one still on screen instead of
	 * queueing behind it. The toast is centred and shifted 100 pixels down.
	 */
	public void toastshow(String msg) {
		if (t == null) {
			t = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		} else {
			t.setText(msg);
		}
		t.setGravity(Gravity.CENTER, 0, 100);
		t.show();
	}

	static int oldpos=-1;

	/**
	 * Wires the buttons and lists, then empties the local cache. No month or data is loaded here;
	 * onResume does that while startd, endd and ssday are still blank.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gv_calendar_activity);
		Button b_lastMonth = findViewById(R.id.gv_calendar_activity_b_last);
		Button b_nextMonth = findViewById(R.id.gv_calendar_activity_b_next);
		mTvCalendarTitle = findViewById(R.id.gv_calendar_activity_tv_title);
		m_viewFlipper = findViewById(R.id.viewFlipper);

	 // cline holds the calendar view and pline the month-grouped list; homebutton shows one and
	 // hides the other.
	 cline=findViewById(R.id.cline);
	 pline=findViewById(R.id.pline);
		
		pmlist = findViewById(R.id.pmlist);
		pmlist2 = findViewById(R.id.cmlist);

		// Each month button moves mThisMonthCalendar in place, rebuilds the 42 cells and six
		// weeks, then reruns listshow so scheduledb3 describes the new weeks. The cached
		// scheduledb is reused and no request is sent.
		b_lastMonth.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mThisMonthCalendar = getLastMonth(mThisMonthCalendar);
				getCalendar(mThisMonthCalendar);
				listshow(startd, endd, "1");
			}
		});

		b_nextMonth.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mThisMonthCalendar = getNextMonth(mThisMonthCalendar);
				getCalendar(mThisMonthCalendar);
				listshow(startd, endd, "1");

			}
		});

		backbutton = findViewById(R.id.backbutton);
		backbutton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		homebutton=findViewById(R.id.homebutton);
		homebutton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The label names the mode a tap switches to. While it reads "리스트형" the calendar
				// is showing, so a tap shows the month list, relabels the button "캘린더형" and
				// notifies the list adapter. The next tap goes back to the calendar.
				if(homebutton.getText().toString().equals("리스트형")){
					homebutton.setText("캘린더형");
					m_adapter_sangsed.notifyDataSetChanged();
					cline.setVisibility(View.GONE);
					pline.setVisibility(View.VISIBLE);
				} else {
					homebutton.setText("리스트형");
					pline.setVisibility(View.GONE);
					cline.setVisibility(View.VISIBLE);
				}
			}
		});
		
		
		mDayList = new ArrayList<DayInfo>();
		mDayList2 = new ArrayList<SDay>();

		lastpos = "0";
		hpos = "0";
		dpos = "0";

		mylistview = findViewById(R.id.mlist);

		mylistview.setOnItemClickListener(itemClickListener);
		mylistview.setOnItemLongClickListener(LitemClickListener);

		// Each creation starts with fresh lists. They are held in static fields, so the inner
		// adapters and the later listeners all work on the same instances.
		m_orders = new ArrayList<Feed>(1);
		m_ordersp = new ArrayList<Feed>(1);
		m_ordersg = new ArrayList<GFeed>(1);
		m_week = new ArrayList<SWeek>(1);

		// Neither adapter copies data. Both read the shared static lists at draw time, so they
		// only need notifyDataSetChanged, or a rebind, after those lists change.
		m_adapter_sangsed = new MyExpandableListAdapter(this);
		m_adapter_sangsed2 = new MyExpandableListAdapter2(this);
		startd = "";
		endd = "";
		ssday = "";
		// hyear, hmonth and hday get today's year, month and day as zero-padded strings in the
		// formats "yyyy", "MM" and "dd".
		SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy", Locale.KOREA);
		SimpleDateFormat simpleDate2 = new SimpleDateFormat("MM", Locale.KOREA);
		SimpleDateFormat simpleDate3 = new SimpleDateFormat("dd", Locale.KOREA);

		long now = System.currentTimeMillis();
		Date date = new Date(now);
		this.hyear = simpleDate.format(date);
		this.hmonth = simpleDate2.format(date);
		this.hday = simpleDate3.format(date);

		// Dropping and recreating all three tables gives every creation an empty cache. scheduledb
		// is refilled by scheduleget, and scheduledb2 and scheduledb3 by listshow. The code reads
		// cursors by column index (in scheduledb: 4 start, 5 end, 6 subject, 7 contents, 11
		// gubun), so the column order in these statements must not change.
		SQLiteDatabase db = openOrCreateDatabase("xid_menu",Activity.MODE_PRIVATE, null);
		db.execSQL("drop table if exists scheduledb");
		db.execSQL("CREATE TABLE if not exists scheduledb (sun INTEGER PRIMARY KEY AUTOINCREMENT,g_num TEXT,gl_num TEXT,schedule_num TEXT,schedule_start TEXT,schedule_end TEXT,schedule_subject TEXT,schedule_contents TEXT,schedule_alarm TEXT,schedule_whether TEXT,modify_date TEXT,gubun TEXT)");
		
		db.execSQL("drop table if exists scheduledb2");
		db.execSQL("CREATE TABLE if not exists scheduledb2 (sun INTEGER PRIMARY KEY AUTOINCREMENT,line TEXT,gl_num TEXT,schedule_num TEXT,schedule_start TEXT,schedule_end TEXT,schedule_subject TEXT,schedule_contents TEXT,schedule_alarm TEXT,schedule_whether TEXT,modify_date TEXT,gubun TEXT)");
		
		db.execSQL("drop table if exists scheduledb3");
		db.execSQL("CREATE TABLE if not exists scheduledb3 (sun INTEGER PRIMARY KEY AUTOINCREMENT,ju TEXT,line TEXT,startc TEXT,totc TEXT,schedule_num TEXT,schedule_start TEXT,schedule_end TEXT,schedule_subject TEXT,schedule_contents TEXT,gubun TEXT)");


		db.close();

	}

	private int m_nPreTouchPosX = 0;
	
	
	OnTouchListener MyTouchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				
				m_nPreTouchPosX = (int) event.getX();

			}
			if(event.getAction() == MotionEvent.ACTION_UP){
				 int nCurTouchPosx = (int) event.getX();

				 if (m_nPreTouchPosX - nCurTouchPosx > 100) { 
						MoveNextView(); 
					}
					else if (nCurTouchPosx - m_nPreTouchPosX > 100) { 
						MovePreviousView(); 
					}
				 
					m_nPreTouchPosX=nCurTouchPosx;
	
				 
				 
			}
			
			return false;
		}
			
	};


	private void MoveNextView() { 
		m_viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, 
			R.anim.appear_from_right)); 
		m_viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, 
			R.anim.disappear_to_left)); 
		m_viewFlipper.showNext(); 
		
		mThisMonthCalendar = getNextMonth(mThisMonthCalendar);

		getCalendar(mThisMonthCalendar);
		listshow(startd, endd, "1");
	} 
	
	private void MovePreviousView() { 
		m_viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, 
			R.anim.appear_from_left)); 
		m_viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, 
			R.anim.disappear_to_right)); 
		m_viewFlipper.showPrevious(); 
		
		mThisMonthCalendar = getLastMonth(mThisMonthCalendar);

		getCalendar(mThisMonthCalendar);
		listshow(startd, endd, "1");
	} 

	/**
	 * Any screen started for a result that returns RESULT_OK triggers a full download. scheduleget
	 * reruns listshow itself once the response arrives.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			scheduleget();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.e("resume", startd + " - " + endd + " - " + ssday);

		// Only the first resume after onCreate passes this check, because getCalendar fills all
		// three strings. Later resumes, such as coming back from DaySangse, keep the shown month
		// and the cache without a new request.
		if (startd.equals("") && endd.equals("") && ssday.equals("")) {
			mThisMonthCalendar = Calendar.getInstance();
			// getCalendar reads DAY_OF_WEEK of the date it is given as the month's first weekday,
			// so the day must be moved to the 1st first.
			mThisMonthCalendar.set(Calendar.DAY_OF_MONTH, 1);
			getCalendar(mThisMonthCalendar);
			scheduleget();
		}

	}

	/**
	 * Returns 1 as soon as the request is queued, not when it succeeds. The table rebuild and the
	 * redraw happen later in the response handler.
	 */
	public int scheduleget() {
		// When offline, no_internet has already shown a toast, so the call returns 0 without a
		// request.
		if (no_internet()) return 0;

		RequestParams params = new RequestParams();
		params.put("user_id", Xidstory_main.xidid);
		AsyncHttpClient client = new AsyncHttpClient();
		
		// Timeout of 25,000 milliseconds for the request.
		client.setTimeout(25000);
		
		
		
		   client.post("https://push.school.example/schedule/my_schedule_all",params,
				   
				   new AsyncHttpResponseHandler() { 
			
				@Override				
				public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable e) {					
					// On any failure the toast is shown and finish closes this screen rather than
					// leaving an empty calendar on show.
					toastshow(getText(R.string.all_message2).toString());
					finish();
					
				} 
				
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] body) {		
					
					String _body = new String(body);
					Log.e("down",_body);	
					
					JSONObject jsonxid;
					try {
						// The payload sits under "xidps". A status other than "200" leaves the
						// cached table and the screen unchanged, and a missing key throws
						// JSONException, which is only logged.
						jsonxid = new JSONObject(_body).getJSONObject("xidps");
						if (jsonxid.getString("status").equals("200")) {

							SQLiteDatabase db = openOrCreateDatabase("xid_menu",Activity.MODE_PRIVATE, null);
							// One transaction: a row that fails to parse rolls the table back to
							// the last good copy, and the database is closed either way.
							db.beginTransaction();
							try {
							JSONArray jArray = jsonxid.getJSONArray("resultList");
							int arcount = jArray.length();
							
							// The drop happens inside the transaction, so if a later getString or
							// insert throws, the old rows come back.
							db.execSQL("drop table if exists scheduledb");
							db.execSQL("CREATE TABLE if not exists scheduledb (sun INTEGER PRIMARY KEY AUTOINCREMENT,g_num TEXT,gl_num TEXT,schedule_num TEXT,schedule_start TEXT,schedule_end TEXT,schedule_subject TEXT,schedule_contents TEXT,schedule_alarm TEXT,schedule_whether TEXT,modify_date TEXT,gubun TEXT)");
							String sql;
							
							for (int i = 0; i < arcount; i++) {
								// Only the schedule number, start, end, title, content and
								// org_gubun come from the response, as bound arguments. g_num is
								// written as "0", gl_num as empty, and alarm, whether and
								// modify_date as "0". Content is stored URL-encoded, decoded again
								// when listshow2 and listshow3 build Feed objects, and copied
								// still encoded into scheduledb2 and scheduledb3.
								sql = "insert into scheduledb (g_num,gl_num,schedule_num,schedule_start,schedule_end,schedule_subject,schedule_contents,schedule_alarm,schedule_whether,modify_date,gubun) values(\"0"
										+ "\",\"\",?,?,?,?,?,\"0"
												+ "\",\"0"
												+ "\",\"0"
												+ "\",?);";
								db.execSQL(sql, new Object[] {
										jArray.getJSONObject(i).getString("schedule_info_num"),
										jArray.getJSONObject(i).getString("from_dt"),
										jArray.getJSONObject(i).getString("to_dt"),
										jArray.getJSONObject(i).getString("schedule_title"),
										URLEncoder.encode(jArray.getJSONObject(i).getString("schedule_content"), "UTF-8"),
										jArray.getJSONObject(i).getString("org_gubun") });

								Log.e("conte",sql);

							}
							db.setTransactionSuccessful();
							} finally {
							db.endTransaction();
							db.close();
							}
							// The database is already closed here. listshow opens its own
							// connection and rebuilds the week rows before the month groups.
							listshow(startd,endd,"1");
						}

					} catch (JSONException e) {
						Log.e("shin", e.getMessage());
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					
				}
		    });
		return 1;
	}
	


	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gv_calendar_activity_b_last:
			mThisMonthCalendar = getLastMonth(mThisMonthCalendar);

			getCalendar(mThisMonthCalendar);
			break;
		case R.id.gv_calendar_activity_b_next:
			mThisMonthCalendar = getNextMonth(mThisMonthCalendar);
			getCalendar(mThisMonthCalendar);
			break;
		}
	}

	/**
	 * Places every event of the six shown weeks into at most five rows per week, stored in
	 * scheduledb3 for MyExpandableListAdapter2 to draw. Its three parameters are not read: the
	 * weeks come from m_week, so getCalendar must have run first. For each week, the events
	 * clipped to that week are copied into scheduledb2, then each is placed on its first day in
	 * the week, longest spans first. The method ends by calling listshow3.
	 */
	public void listshow(String startd, String endd, String gubun2) {

		SQLiteDatabase db = openOrCreateDatabase("xid_menu",Activity.MODE_PRIVATE, null);


		// scheduledb is only created if missing, keeping the downloaded rows. scheduledb2 and
		// scheduledb3 are rebuilt from scratch on each call, so they describe only the current six
		// weeks.
		db.execSQL("CREATE TABLE if not exists scheduledb (sun INTEGER PRIMARY KEY AUTOINCREMENT,g_num TEXT,gl_num TEXT,schedule_num TEXT,schedule_start TEXT,schedule_end TEXT,schedule_subject TEXT,schedule_contents TEXT,schedule_alarm TEXT,schedule_whether TEXT,modify_date TEXT,gubun TEXT)");

		db.execSQL("drop table if exists scheduledb2");
		db.execSQL("CREATE TABLE if not exists scheduledb2 (sun INTEGER PRIMARY KEY AUTOINCREMENT,line TEXT,gl_num TEXT,schedule_num TEXT,schedule_start TEXT,schedule_end TEXT,schedule_subject TEXT,schedule_contents TEXT,schedule_alarm TEXT,schedule_whether TEXT,modify_date TEXT,gubun TEXT)");
		db.execSQL("drop table if exists scheduledb3");
		db.execSQL("CREATE TABLE if not exists scheduledb3 (sun INTEGER PRIMARY KEY AUTOINCREMENT,ju TEXT,line TEXT,startc TEXT,totc TEXT,schedule_num TEXT,schedule_start TEXT,schedule_end TEXT,schedule_subject TEXT,schedule_contents TEXT,gubun TEXT)");

		// 반복문.. 각주별
		for (int i = 0; i < 6; i++) {

			// The week's bounds are the yyyyMMdd dates of column 0 (Sunday) and column 6
			// (Saturday).
			String sd22 = m_week.get(i).getg_daylist().get(0).getg_date();
			String ed22 = m_week.get(i).getg_daylist().get(6).getg_date();
			Log.e("sd", sd22);
			Log.e("ed", ed22);

			Cursor cursor2;
			String cssql2;

			// Together, the four OR clauses select every event that touches the week: one lying
			// inside it, ending in it, starting in it, or covering it. The dates are spliced in as
			// bare numbers. Every stored date is a fixed-width yyyyMMdd, so the comparisons follow
			// calendar order.
			cssql2 = "select * from scheduledb where ((schedule_start>=" + sd22 + " and schedule_end<=" + ed22
					+ ") or (schedule_end<=" + ed22 + " and schedule_end>=" + sd22 + ") or (schedule_start>=" + sd22
					+ " and schedule_start<=" + ed22 + ") or (schedule_start<=" + sd22 + " and schedule_end>=" + ed22
					+ ")) " + " order by schedule_start asc";
			cursor2 = db.rawQuery(cssql2, null);
			cursor2.moveToFirst();
			for (int i3 = 0; i3 < cursor2.getCount(); i3++) {
				// Columns 4 and 5 of scheduledb are schedule_start and schedule_end.
				String s1 = cursor2.getString(4);
				
				String s2 = cursor2.getString(5);
				

				// Clips the event to the week. For example, an event from the 3rd to the 10th, in
				// a week running from the previous month's 31st to the 6th, keeps its start on the
				// 3rd and gets its end moved to the 6th.
				if (Integer.parseInt(sd22) > Integer.parseInt(s1)) {
					s1 = sd22;
				}

				if (Integer.parseInt(ed22) < Integer.parseInt(s2)) {
					s2 = ed22;
				}

				// Both Calendars keep the current time of day and differ only in their date
				// fields, so dividing the millisecond difference by 86,400,000 counts whole days.
				// tot adds one to count both ends: the clipped 3rd to 6th gives 3 days, so tot is
				// 4.
				Calendar sCal = Calendar.getInstance();
				sCal.set(Calendar.YEAR, Integer.parseInt(s1.substring(0, 4)));
				sCal.set(Calendar.MONTH, Integer.parseInt(s1.substring(4, 6)) - 1);
				sCal.set(Calendar.DATE, Integer.parseInt(s1.substring(6, 8)));

				Calendar eCal = Calendar.getInstance();
				eCal.set(Calendar.YEAR, Integer.parseInt(s2.substring(0, 4)));
				eCal.set(Calendar.MONTH, Integer.parseInt(s2.substring(4, 6)) - 1);
				eCal.set(Calendar.DATE, Integer.parseInt(s2.substring(6, 8)));

				long sTime = sCal.getTimeInMillis();
				long eTime = eCal.getTimeInMillis();

				long diff = eTime - sTime;

				long diffDays = diff / (24 * 60 * 60 * 1000);
				int tot = (int) diffDays + 1;

				// scheduledb2 reuses its columns. line holds the week index and gl_num the clipped
				// span in days (1 to 7), and the start and end written are the clipped ones.
				String ssql="insert into scheduledb2 (line,gl_num,schedule_num,schedule_start,schedule_end," 
				+"schedule_subject,schedule_contents,schedule_alarm,schedule_whether,modify_date,gubun) values("
				+"?,?,?,?,?,?,?,'0','0','0',?);";
				
				db.execSQL(ssql, new Object[] {
						Integer.toString(i),
						Integer.toString(tot),
						cursor2.getString(3),
						s1,
						s2,
						cursor2.getString(6),
						cursor2.getString(7),
						cursor2.getString(11) });
				Log.e("sql",ssql);
		

				cursor2.moveToNext();
			}
			
			


			 /***화면에 보이는 5칸의 일정칸의 위치를 찾아서 다시 일정데이터베이스를 생성***/
			String slot[][] = new String[8][6];
			// slot[day][row] becomes "1" once a cell is taken. Seven day columns by five rows are
			// initialised. Spans are clipped to the week, so placement only touches those cells.
			for (int ni = 0; ni < 7; ni++)
				for (int ni2 = 0; ni2 < 5; ni2++) {
					slot[ni][ni2] = "0";
				}
			
			for (int index2 = 0; index2 < 7; index2++) {
				
				String sday=m_week.get(i).getg_daylist().get(index2).getg_date();
				
				Cursor cursor3;
				String cssql3;
				
				// Selects the scheduledb2 rows that cover this day. Rows from earlier weeks carry
				// dates outside this week, so they never match. Ordering by gl_num DESC places
				// longer spans first; as text this matches numeric order because every span is a
				// single digit.
				cssql3 = "select * from scheduledb2 where ((schedule_start>=" + sday + " and schedule_end<=" + sday
						+ ") or (schedule_end<=" + sday + " and schedule_end>=" + sday + ") or (schedule_start>=" + sday
						+ " and schedule_start<=" + sday + ") or (schedule_start<=" + sday + " and schedule_end>=" + sday
						+ ")) " + " order by gl_num DESC,schedule_start ASC";
				cursor3 = db.rawQuery(cssql3, null);
				cursor3.moveToFirst();
				for (int i3 = 0; i3 < cursor3.getCount(); i3++) {
					
					for (int rday=index2;rday<index2+1;rday++){
					
						// A row is placed only on its clipped start day. It matches every day it
						// covers, but this check places each event once per week.
						if(cursor3.getString(4).equals(sday)){
						
						// Rows are tried from top to bottom. ongo counts taken cells found across
						// all rows checked so far, and a row is chosen only while that count is
						// still zero; if none is chosen, the event shares row 0. Example: a 3-day
						// event starting in column 2, with row 0 free in columns 2 to 4, gets row
						// 0 and marks slot[2..4][0].
						int nowline2=-1;
						int ongo=0;
						for (int rline=0;rline<5;rline++){	
							
							if(slot[rday][rline].equals("0")){
								for (int rd2=rday;rd2<Integer.parseInt(cursor3.getString(2))+rday;rd2++){
									if(slot[rd2][rline].equals("1")){
										ongo++;
									}
								}
								if(ongo==0){
									if(nowline2==-1){
										nowline2=rline;
									}	
								}
							}
						}
						if(nowline2==-1){
							nowline2=0;
						}	
						for (int fday=rday;fday<Integer.parseInt(cursor3.getString(2))+rday;fday++){
							slot[fday][nowline2]="1";
						}
						
						// For each week (ju), scheduledb3 stores the row (line), the start column
						// (startc, 0 to 6) and the span (totc). MyExpandableListAdapter2 turns
						// these into widths; the text columns are only copied through.
						String ssql2="insert into scheduledb3 (ju,line,startc,totc,schedule_num,schedule_start,schedule_end," 
								+"schedule_subject,schedule_contents,gubun) values(?,?,?,?,?,?,?,?,?,?);";
								
								db.execSQL(ssql2, new Object[] {
										Integer.toString(i),
										Integer.toString(nowline2),
										Integer.toString(rday),
										cursor3.getString(2),
										cursor3.getString(3),
										cursor3.getString(4),
										cursor3.getString(5),
										cursor3.getString(6),
										cursor3.getString(7),
										cursor3.getString(11) });
								Log.e("sql3",ssql2);
								Log.e("sc",Integer.toString(rday)+" : "+Integer.toString(nowline2)+" : "+cursor3.getString(4)+"-"+cursor3.getString(5));
						}
					}
					cursor3.moveToNext();
				}
				cursor3.close();
				
				

			}
			
			cursor2.close();
		}// for

		db.close();
		// listshow3 opens its own connection after this one is closed.
		listshow3();
	}

	/**
	 * Refills m_orders with the events overlapping startd to endd, decoding their contents, and
	 * gives mylistview a new adapter over that list. Passing the same date for both bounds lists
	 * one day's events.
	 */
	public void listshow2(String startd, String endd, String gubun2) {

		SQLiteDatabase db = openOrCreateDatabase("xid_menu",Activity.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE if not exists scheduledb (sun INTEGER PRIMARY KEY AUTOINCREMENT,g_num TEXT,gl_num TEXT,schedule_num TEXT,schedule_start TEXT,schedule_end TEXT,schedule_subject TEXT,schedule_contents TEXT,schedule_alarm TEXT,schedule_whether TEXT,modify_date TEXT,gubun TEXT)");

		if (m_orders != null) {
			m_orders.clear();
		}

		String sql2 = "select * from scheduledb where " + "((schedule_start>=" + startd + " " + "and "
				+ "schedule_end<=" + endd + ") " + "or " + "(schedule_end<=" + endd + " " + "and " + "schedule_end>="
				+ startd + ") " + "or " + "(schedule_start>=" + startd + " " + "and " + "schedule_start<=" + endd + ") "
				+ "or " + "(schedule_start<=" + startd + " " + "and " + "schedule_end>=" + endd + ")) "
				+ " order by schedule_start asc";

		Cursor cursor = db.rawQuery(sql2, null);
		cursor.moveToFirst();

		for (int i = 0; i < cursor.getCount(); i++) {
			Feed feed = null;
			try {
				// Feed takes columns 1 to 11 in table order. If decoding throws, the row is added
				// as null, and FeedAdapter's null check leaves that view's contents as they were.
				feed = new Feed(cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4),
						 cursor.getString(5), cursor.getString(6),
						URLDecoder.decode(cursor.getString(7),"UTF-8"),
						cursor.getString(8),
						cursor.getString(9), cursor.getString(10),cursor.getString(11));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			lastpos = cursor.getString(1);
			m_orders.add(feed);
			cursor.moveToNext();
		}
		cursor.close();

		// Each call builds a new FeedAdapter over the same m_orders list.
		m_adapter = new FeedAdapter(getApplicationContext(), R.layout.researchitem2, m_orders);
		mylistview.setDividerHeight(0);
		mylistview.setAdapter(m_adapter);

		m_adapter.notifyDataSetChanged();
		db.close();

	}

	/**
	 * Groups all cached events by start month for pmlist, then rebinds pmlist2 so the week rows
	 * are redrawn from the fresh scheduledb3. Every group is expanded after binding, so all events
	 * show without a tap.
	 */
	public void listshow3() {
		SQLiteDatabase db = openOrCreateDatabase("xid_menu",
				Activity.MODE_PRIVATE, null);

		db.execSQL("CREATE TABLE if not exists scheduledb (sun INTEGER PRIMARY KEY AUTOINCREMENT,g_num TEXT,gl_num TEXT,schedule_num TEXT,schedule_start TEXT,schedule_end TEXT,schedule_subject TEXT,schedule_contents TEXT,schedule_alarm TEXT,schedule_whether TEXT,modify_date TEXT,gubun TEXT)");
		m_ordersg = new ArrayList<GFeed>(1);
		m_ordersp = new ArrayList<Feed>(1);
		if (m_ordersg != null) {
			m_ordersg.clear();
		}

		 String sql2 = "select * from scheduledb order by schedule_start,schedule_end asc";
		Cursor cursor = db.rawQuery(sql2, null);
		cursor.moveToFirst();
		String groupYear = "";
		String shownYear = "";
		String groupMonth = "";
		m_ordersp = new ArrayList<Feed>(1);
		String rowYear = "", rowMonth = "", rowDate = "";

		// Builds one GFeed per calendar month of the event start dates, from rows sorted by start.
		// groupYear and groupMonth label the group being filled, and shownYear is the last year
		// that was printed.
		if ((cursor.getCount() > 0)) {
			// Example: rows starting in January, January and February of one year and January of
			// the next give three groups. They are (year, "01", two feeds), ("", "02", one feed)
			// and (next year, "01", one feed). The blank year hides the year line above February.
			for (int i = 0; i < cursor.getCount(); i++) {
				rowYear = cursor.getString(4).substring(0, 4);
				rowMonth = cursor.getString(4).substring(4, 6);
				rowDate = cursor.getString(4);
				// A new month either opens the first group or closes the previous one. The year
				// label stays blank when it repeats shownYear, so only the first month of each year
				// shows the year line.
				if (!groupMonth.equals(rowMonth)) {
					if  (groupMonth.equals("")) {
						
						if (shownYear.equals(rowYear) == true) {
							rowYear = "";
						} else {
							shownYear = rowYear;
						}
					}else {
						Log.e("group1",groupYear + "-" + groupMonth);
						// rowDate here is the start date of the row that opens the next group, not
						// of the group being closed.
						GFeed gfeed = new GFeed(groupYear, groupMonth, rowDate, m_ordersp);
						m_ordersg.add(gfeed);
						m_ordersp = new ArrayList<Feed>(1);

						if (shownYear.equals(rowYear) == true) {
							rowYear = "";
						} else {
							shownYear = rowYear;
						}
					}
					groupMonth = rowMonth;
				} else {
					// A row in the same month takes the open group's labels. This keeps the blank
					// year chosen when the group opened, because groupYear is reassigned from
					// rowYear below.
					rowYear=groupYear;
					rowMonth=groupMonth;
				}
				
				Feed feed = null;
				try {
					feed = new Feed(cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4),
							 cursor.getString(5), cursor.getString(6),
							URLDecoder.decode(cursor.getString(7),"UTF-8"),
							cursor.getString(8),
							cursor.getString(9), cursor.getString(10),cursor.getString(11));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				lastpos = cursor.getString(1);
				m_ordersp.add(feed);

				groupYear = rowYear;
				groupMonth = rowMonth;
				cursor.moveToNext();
			}
		}
		cursor.close();

		// The loop closes a group only when the next month starts, so the last open group is added
		// here. Its g_date is the start date of the last row read. With no rows, m_ordersp is
		// empty and no group is added.
		if (m_ordersp.size() != 0) {
			Log.e("group2",groupYear + "-" + groupMonth);
			GFeed gfeed = new GFeed(groupYear, groupMonth, rowDate, m_ordersp); // 마지막
			m_ordersg.add(gfeed);
		}

        pmlist.setDividerHeight(1);
        pmlist.setAdapter(m_adapter_sangsed);
        
		m_adapter_sangsed.notifyDataSetChanged();

		for (int i = 0; i < m_ordersg.size(); i++) {
			pmlist.expandGroup(i);
		}

		db.close();
		pmlist2.setDividerHeight(0);
		pmlist2.setAdapter(m_adapter_sangsed2);
		
		
		// After getCalendar, m_week always holds six weeks, so all six week groups are expanded.
		for (int i = 0; i < m_week.size(); i++) {
			pmlist2.expandGroup(i);
		}
		m_adapter_sangsed2.notifyDataSetChanged();
	}

	/**
	 * Adapter over m_ordersg, with one group per month and one child per event. A group row shows
	 * the month and, when g_year is not blank, a year line. A child row shows the start weekday
	 * and day, and for multi-day events also the date range.
	 */
	public class MyExpandableListAdapter extends BaseExpandableListAdapter {

		Context ctx;

		public MyExpandableListAdapter(Context context) {
			ctx = context;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return m_ordersg.get(groupPosition).getsublist().get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return m_ordersg.get(groupPosition).getsublist().size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return m_ordersg.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return m_ordersg.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		public int getPositionForSection(int section) {
			return section;
		}

		public int getSectionForPosition(int position) {
			return 0;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		public View getConvertView(View cView, int layout) {
			if (cView == null) {
				LayoutInflater inflater = (LayoutInflater) ctx
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				cView = inflater.inflate(layout, null);
			}
			return (cView);
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		public Object[] getSections() {
			return mSections;
		}

		/**
		 * The year line is shown only when g_year is not blank, which listshow3 arranges for the
		 * first month of each year. Visibility is set in both branches because a recycled view
		 * keeps the last setting.
		 */
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {

			View v = convertView;

			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.scheduleitem2, null);
			}
			GFeed fd = m_ordersg.get(groupPosition);

			if (fd != null) {
				TextView monthtext = v.findViewById(R.id.idtext);
				TextView yeartext = v.findViewById(R.id.idtext0);
				LinearLayout topline=v.findViewById(R.id.ltop0);

				if (fd.getg_year().equals("")){
					topline.setVisibility(View.GONE);
				} else {
					topline.setVisibility(View.VISIBLE);
					yeartext.setText(fd.getg_year()+"년");
				}

				monthtext.setText(fd.getg_month()+"월");
				
			}


			return v;
		}

		/**
		 * Builds one event row from a Feed of the group. A single-day event shows only the mtop
		 * line with its subject. A multi-day event also shows ltop; midtext then holds the "MM-DD
		 * ~ MM-DD" range, while idtext, daytext and yotext carry the subject and the end day.
		 */
		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {

			View v = convertView;

			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.scheduleitem3, null);
			}
			Feed fd = m_ordersg.get(groupPosition).getsublist().get(
					childPosition);

			if (fd != null) {
					TextView midtext = v.findViewById(R.id.midtext);
					TextView mdaytext = v.findViewById(R.id.mdaytext);
					TextView myotext = v.findViewById(R.id.myotext);
	
					TextView idtext = v.findViewById(R.id.idtext);
					
					TextView daytext = v.findViewById(R.id.daytext);
					TextView yotext = v.findViewById(R.id.yotext);
					
					LinearLayout midline=v.findViewById(R.id.mtop);
					LinearLayout lastline=v.findViewById(R.id.ltop);
				
				
				// The start date is cut as yyyyMMdd into year, month and day. All three fields are
				// set before get, so the lenient Calendar resolves them together even if today's
				// day number does not exist in the target month.
				String cdate=fd.getschedule_start();
	    		Calendar staday = Calendar.getInstance();
				staday.set(Calendar.YEAR,Integer.parseInt(cdate.substring(0,4)));
				staday.set(Calendar.MONTH,Integer.parseInt(cdate.substring(4,6))-1);
				staday.set(Calendar.DATE,Integer.parseInt(cdate.substring(6,8)));
	    		int nWeek = staday.get(Calendar.DAY_OF_WEEK);
				
	    		
				// Maps DAY_OF_WEEK to the Korean one-letter day names, from Sunday (일) through
				// Saturday (토).
				if (nWeek==SUNDAY){	myotext.setText("일");}
				if (nWeek==MONDAY){ myotext.setText("월");}
				if (nWeek==TUESDAY){ myotext.setText("화");}
				if (nWeek==WEDNESDAY){ myotext.setText("수");}
				if (nWeek==THURSDAY){ myotext.setText("목");}
				if (nWeek==FRIDAY){ myotext.setText("금");}
				if (nWeek==SATURDAY){ myotext.setText("토");}
				
				mdaytext.setText(cdate.substring(6,8));
				
				
				if (fd.getschedule_start().equals(fd.getschedule_end())){
					midline.setVisibility(View.VISIBLE);
					lastline.setVisibility(View.GONE);
					midtext.setText(fd.getschedule_subject());
					
				} else {
					midline.setVisibility(View.VISIBLE);
					lastline.setVisibility(View.VISIBLE);
					
					String cdate2=fd.getschedule_end();
		    		Calendar eday = Calendar.getInstance();
					eday.set(Calendar.YEAR,Integer.parseInt(cdate2.substring(0,4)));
					eday.set(Calendar.MONTH,Integer.parseInt(cdate2.substring(4,6))-1);
					eday.set(Calendar.DATE,Integer.parseInt(cdate2.substring(6,8)));
		    		int eWeek = eday.get(Calendar.DAY_OF_WEEK);
		    		if (eWeek==SUNDAY){	yotext.setText("일");}
					if (eWeek==MONDAY){ yotext.setText("월");}
					if (eWeek==TUESDAY){ yotext.setText("화");}
					if (eWeek==WEDNESDAY){ yotext.setText("수");}
					if (eWeek==THURSDAY){ yotext.setText("목");}
					if (eWeek==FRIDAY){ yotext.setText("금");}
					if (eWeek==SATURDAY){ yotext.setText("토");}
					daytext.setText(cdate2.substring(6,8));
					
					String start_d=fd.getschedule_start();
					String end_d=fd.getschedule_end();
					
					midtext.setText(start_d.substring(4,6)+"-"+start_d.substring(6,8)+" ~ "+ end_d.substring(4,6)+"-"+end_d.substring(6,8));
					idtext.setText(fd.getschedule_subject());
				}

			}

			return v;
		}
	}

	/**
	 * Builds 42 cells (six weeks) starting on the Sunday on or before the 1st, then splits them
	 * into m_week and rebinds pmlist2. It also sets startd, endd and ssday. The given calendar
	 * must sit on day 1. Example: a 31-day month starting on Wednesday (DAY_OF_WEEK 4), after a
	 * 30-day month, gets leading cells 28, 29 and 30, then 1 to 31, then trailing cells 1 to 8.
	 */
	private void getCalendar(Calendar calendar) {
		mDayList.clear();
		mDayList2.clear();
		// ////// 1. 이번달의 시작요일 구하기
		int startDay = calendar.get(Calendar.DAY_OF_WEEK);
		// ////// 2. 이번달의 및 지난달의 마지막 날짜 구하기
		int curDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Stepping back a month and forward again returns to the same date only because the
		// calendar sits on day 1. From the 31st, moving into a shorter month would clamp the day,
		// and the step forward would not undo that.
		calendar.add(Calendar.MONTH, -1);
		int prevDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		calendar.add(Calendar.MONTH, 1);

		// ////// 3. 이번달의 시작요일 인덱스 조정
		if (startDay == SUNDAY) {
			startDay += 7; // 1일이 일요일이면 첫 줄 전체를 지난달 날짜로 채운다
		}
		int lastDay = startDay - 1; // 앞에 채울 지난달 날짜 수
		// With prevDay 30 and 3 leading cells, firstDay is 30 - (3 - 1) = 28, so the leading cells
		// read 28, 29 and 30.
		int firstDay = prevDay - (lastDay - 1);

		// The title is written here as "year.month" without padding, replacing the one that
		// getLastMonth or getNextMonth set.
		mTvCalendarTitle.setText(mThisMonthCalendar.get(Calendar.YEAR) + "." + (mThisMonthCalendar.get(Calendar.MONTH) + 1));

		String temp="";
		// The month is padded to two digits, so March gives a prefix ending in "03". endd always
		// ends in "31", even for shorter months; it still sorts after every real day of the month,
		// so the range covers the whole month.
		if (mThisMonthCalendar.get(Calendar.MONTH) + 1 < 10){
			temp=Integer.toString(mThisMonthCalendar.get(Calendar.YEAR))+"0"+Integer.toString(mThisMonthCalendar.get(Calendar.MONTH) + 1);
		} else {
			temp=Integer.toString(mThisMonthCalendar.get(Calendar.YEAR))+Integer.toString(mThisMonthCalendar.get(Calendar.MONTH) + 1);
		}
		startd=temp+"01";
		endd=temp+"31";
		ssday=temp;
		
		m_week.clear();

		int thisYear=mThisMonthCalendar.get(Calendar.YEAR);
		int thisMonth=mThisMonthCalendar.get(Calendar.MONTH)+1;
		int lastYear=0;
		int lastMonth=thisMonth-1;
		int nextYear=0;
		int nextMonth=thisMonth+1;
		
		// January's leading cells belong to December of the previous year, and December's trailing
		// cells to January of the next, so the year is adjusted along with the month.
		if (thisMonth==1) { lastYear=thisYear-1;
					lastMonth=12;
		} else { lastYear=thisYear;}

	
		if (thisMonth==12) { nextYear=thisYear+1;
					nextMonth=1;
		} else { nextYear=thisYear;}

		// ////// 4. 이전달의 날짜 ArrayList에 입력
		for (int i = 0; i < lastDay; i++) {

			DayInfo dayinfo = new DayInfo();
			dayinfo.setDay(Integer.toString(firstDay + i));
			dayinfo.setInMonth(false);
			
			mDayList.add(dayinfo);
			String temp1;
			temp1=Integer.toString(lastYear);
			if (lastMonth<10){
				temp1=temp1+"0"+Integer.toString(lastMonth);
			} else {
				temp1=temp1+Integer.toString(lastMonth);
			}
			if (firstDay + i<10){
				temp1=temp1+"0"+Integer.toString(firstDay + i);
			} else {
				temp1=temp1+Integer.toString(firstDay + i);
			}
			// Each SDay carries the yyyyMMdd string used in every SQL query on this screen.
			// g_tomonth is false for spill-over days, which the week header draws in pale colours.
			// getCalendar passes false for g_today on every cell.
			SDay sday = new SDay(Integer.toString(lastYear),Integer.toString(lastMonth),Integer.toString(firstDay + i),temp1,false,false);
			mDayList2.add(sday);
			
		}

		// ////// 5. 이번달의 날짜 ArrayList에 입력
		for (int i = 1; i <= curDay; i++) {

			DayInfo dayinfo = new DayInfo();
			dayinfo.setDay(Integer.toString(i));
			dayinfo.setInMonth(true);
			Log.e("cal2", Integer.toString(i) + ":" + Integer.toString(i));
			mDayList.add(dayinfo);
			String temp3;
			temp3=Integer.toString(thisYear);
			if (thisMonth<10){
				temp3=temp3+"0"+Integer.toString(thisMonth);
			} else {
				temp3=temp3+Integer.toString(thisMonth);
			}
			if (i<10){
				temp3=temp3+"0"+Integer.toString(i);
			} else {
				temp3=temp3+Integer.toString(i);
			}
			SDay sday = new SDay(Integer.toString(thisYear),Integer.toString(thisMonth),Integer.toString(i),temp3,true,false);
			mDayList2.add(sday);
			

		}

		// ////// 6. 남은 칸(6주 42칸)을 다음달 날짜로 채운다
		for (int i = 1; i < 42 - (curDay + startDay - 1) + 1; i++) {
			DayInfo dayinfo = new DayInfo();
			dayinfo.setDay(Integer.toString(i));
			dayinfo.setInMonth(false);
			mDayList.add(dayinfo);
			String temp4;
			temp4=Integer.toString(nextYear);
			if (nextMonth<10){
				temp4=temp4+"0"+Integer.toString(nextMonth);
			} else {
				temp4=temp4+Integer.toString(nextMonth);
			}
			if (i<10){
				temp4=temp4+"0"+Integer.toString(i);
			} else {
				temp4=temp4+Integer.toString(i);
			}
			
			SDay sday = new SDay(Integer.toString(nextYear),Integer.toString(nextMonth),Integer.toString(i),temp4,false,false);
			mDayList2.add(sday);
			
		}
		initCalendarAdapter();
		
		
		// Cell 7*i+j is week i, column j. mDayList2 always holds 42 entries, so all six weeks are
		// full.
		for (int i = 0; i < 6; i++) {
			ArrayList<SDay> feedArray = new ArrayList<SDay>(1);
			for (int j = 0; j < 7; j++) {		
				feedArray.add(mDayList2.get(7*i+j));
			}
			SWeek afd = new SWeek(Integer.toString(i),feedArray);
			m_week.add(afd);	
		}

		// Until listshow rewrites scheduledb3, the week rows are drawn from whatever that table
		// holds. Right after onCreate it is empty, so the rows stay blank until scheduleget's
		// response arrives.
		pmlist2.setDividerHeight(0);
		pmlist2.setAdapter(m_adapter_sangsed2);
		
		for (int i = 0; i < m_week.size(); i++) {
			pmlist2.expandGroup(i);
		}
		m_adapter_sangsed2.notifyDataSetChanged();
	}

	/**
	 * Moves cal in place to the 1st of the previous month and returns the same object. Setting the
	 * day first keeps the month step from clamping. Every shown caller passes mThisMonthCalendar,
	 * so the title set here already shows the new month; getCalendar then rewrites it in its own
	 * format.
	 */
	private Calendar getLastMonth(Calendar cal) {

		cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1);
		cal.add(Calendar.MONTH, -1);
		mTvCalendarTitle.setText(mThisMonthCalendar.get(Calendar.YEAR) + "년 " + (mThisMonthCalendar.get(Calendar.MONTH) + 1) + "월");
		return cal;
	}

	/**
	 * Same as getLastMonth, but one month forward. From December it rolls over to January of the
	 * next year.
	 */
	private Calendar getNextMonth(Calendar cal) {
		cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1);
		cal.add(Calendar.MONTH, +1);
		mTvCalendarTitle.setText(mThisMonthCalendar.get(Calendar.YEAR) + "년 " + (mThisMonthCalendar.get(Calendar.MONTH) + 1) + "월");
		return cal;
	}

	private void initCalendarAdapter() {
		mCalendarAdapter = new CalendarAdapter(ScheduleView.this, R.layout.day, mDayList);
		mCalendarAdapter.notifyDataSetChanged();
	}

	public boolean no_internet() {
		// The connectivity toast is shown here, so callers just return when this reports true.
		ConnectivityManager m_netManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// The result is true when neither mobile nor Wi-Fi is connected.
		// A device without one of them, such as a Wi-Fi-only tablet, has no NetworkInfo for it.
		NetworkInfo mobile = m_netManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), wifi = m_netManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if ((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) || (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)) {
			return false;
		} else {
			toastshow("인터넷이 연결되지 않았습니다.");
			return true;
		}
	}

	private AdapterView.OnItemLongClickListener LitemClickListenerc = new AdapterView.OnItemLongClickListener() {
		public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
			final CharSequence[] items = { "전체일정", "그룹일정", "전체+그룹일정" };
			AlertDialog.Builder builder = new AlertDialog.Builder(ScheduleView.this);
			builder.setIcon(R.drawable.icon);
			builder.setTitle("보기 옵션을 선택하세요");
			builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int itemIndex) {

					if (itemIndex == 0) {
						viewopt = "0";
					}
					if (itemIndex == 1) {
						viewopt = "1";
					}
					if (itemIndex == 2) {
						viewopt = "2";
					}
					listshow(startd, endd, "1");
					dialog.cancel();

				}
			});
			AlertDialog alert = builder.create();
			alert.show();
			return true;
		}
	};
	/**
	 * On long-press of a mylistview row, only rows whose gubun is "1" get the delete dialog. Other
	 * rows show nothing, but the press is still consumed by returning true. Confirming sends that
	 * row's schedule number to scheduledelete; cancelling only closes the dialog.
	 */
	private AdapterView.OnItemLongClickListener LitemClickListener = new AdapterView.OnItemLongClickListener() {
		public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {

			final Feed c_row = m_adapter.getItem(position);

			if (c_row.getgubun().equals("1")) {
				new AlertDialog.Builder(ScheduleView.this).setTitle("일정").setMessage("일정을 삭제 하시겠습니까?").setIcon(R.drawable.icon).setPositiveButton("삭제", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						scheduledelete(c_row.getschedule_num());
					}
				}).setNegativeButton("취소", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).show();
			}
			return true;
		}
	};

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		}
	};

	private AdapterView.OnItemClickListener griditemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			
			if (oldpos>=0) {
				View oldview=parent.getChildAt(oldpos);
				oldview.findViewById(R.id.day_cell_tv_day).setBackgroundResource(R.drawable.schedule_line);		
			}
			
			View newview=parent.getChildAt(position);
			newview.findViewById(R.id.day_cell_tv_day).setBackgroundResource(R.drawable.sc_cl2);	
			
			oldpos=position;
			
			int dayEnt=Integer.parseInt(mDayList.get(position).getDay());
			String temp="";
			if (dayEnt<10) {
				temp=ssday+"0"+Integer.toString(dayEnt);
			hday = "0"+Integer.toString(dayEnt);
			} else {
				temp=ssday+Integer.toString(dayEnt);
			hday = Integer.toString(dayEnt);
			}
			hyear=ssday.substring(0,4);
			hmonth=ssday.substring(4,6);
			listshow2(temp,temp,"1");
		}
	};

	/**
	 * One event row as read from scheduledb, with its fields in the table's column order 1 to 11.
	 * When built by listshow2 or listshow3, schedule_contents holds the URL-decoded text.
	 */
	class Feed {
		private String g_num;
		private String gl_num;
		private String schedule_num;
		private String schedule_start;
		private String schedule_end;
		private String schedule_subject;
		private String schedule_contents;
		private String schedule_alarm;
		private String schedule_whether;
		private String modify_date;
		private String gubun;
		
		public Feed(String g_num, String gl_num, String schedule_num,
				String schedule_start, String schedule_end,
				String schedule_subject, String schedule_contents,
				String schedule_alarm, String schedule_whether,
				String modify_date, String gubun) {
			this.g_num = g_num;
			this.gl_num = gl_num;
			this.schedule_num = schedule_num;
			this.schedule_start = schedule_start;
			this.schedule_end = schedule_end;
			this.schedule_subject = schedule_subject;
			this.schedule_contents = schedule_contents;
			this.schedule_alarm = schedule_alarm;
			this.schedule_whether = schedule_whether;
			this.modify_date = modify_date;
			this.gubun = gubun;
		
		}
		
		public String getg_num(){
			return this.g_num;
		}
		
		public String getgl_num(){
			return this.gl_num;
		}
		
		public String getschedule_num(){
			return this.schedule_num;
		}
		
		public String getschedule_start(){
			return this.schedule_start;
		}
		
		public String getschedule_end(){
			return this.schedule_end;
		}
		
		public String getschedule_subject(){
			return this.schedule_subject;
		}
		
		public String getschedule_contents(){
			return this.schedule_contents;
		}
		
		public String getschedule_alarm(){
			return this.schedule_alarm;
		}
		
		public String getschedule_whether(){
			return this.schedule_whether;
		}
		
		public String getmodify_date(){
			return this.modify_date;
		}
		
		public String getgubun(){
			return this.gubun;
		}
		
		
		public void setg_num(String g_num1){
			this.g_num=g_num1;
		}
		
		public void setgl_num(String gl_num1){
			this.gl_num=gl_num1;
		}
		
		public void setschedule_num(String schedule_num1){
			this.schedule_num=schedule_num1;
		}
		
		public void setschedule_start(String schedule_start1){
			this.schedule_start=schedule_start1;
		}
		
		public void setschedule_end(String schedule_end1){
			this.schedule_end=schedule_end1;
		}
		
		public void setschedule_subject(String schedule_subject1){
			this.schedule_subject=schedule_subject1;
		}
		
		public void setschedule_contents(String schedule_contents1){
			this.schedule_contents=schedule_contents1;
		}
		
		public void setschedule_alarm(String schedule_alarm1){
			this.schedule_alarm=schedule_alarm1;
		}
		
		public void setschedule_whether(String schedule_whether1){
			this.schedule_whether=schedule_whether1;
		}
		
		public void setmodify_date(String modify_date1){
			this.modify_date=modify_date1;
		}
		
		public void setgubun(String gubun1){
			this.gubun=gubun1;
		}

	}

	/**
	 * One month group for pmlist. g_year is blank when the month falls in the same year as an
	 * earlier group. sublist is the list object handed in by listshow3, not a copy.
	 */
	class GFeed {
		private String g_year;
		private String g_month;
		private String g_date;
		private ArrayList<Feed> sublist;

		public GFeed(String g_year, String g_month, String g_date, ArrayList<Feed> sublist) {
			this.g_year = g_year;
			this.g_month = g_month;
			this.g_date = g_date;
			this.sublist = sublist;
			

		}
		
		public String getg_year(){
			return this.g_year;
		}
		
		public String getg_month(){
			return this.g_month;
		}
		
		public String getg_date(){
			return this.g_date;
		}
		
		public ArrayList<Feed>
		getsublist(){
			return this.sublist;
		}
		
		public void setg_year(String g_year1){
			this.g_year=g_year1;
		}
		
		public void setg_month(String g_month1){
			this.g_month=g_month1;
		}
		
		public void setg_date(String g_date1){
			this.g_date=g_date1;
		}

	}
	
	/**
	 * One calendar cell. g_date is the zero-padded yyyyMMdd used in queries, g_day is the unpadded
	 * day number shown in the header, and g_tomonth is true only for days of the displayed month.
	 */
	class SDay {
		private String g_year;
		private String g_month;
		private String g_day;
		private String g_date;
		private boolean g_tomonth;
		private boolean g_today;

		public SDay(String g_year, String g_month, String g_day, String g_date, boolean g_tomonth, boolean g_today) {
			this.g_year = g_year;
			this.g_month = g_month;
			this.g_day = g_day;
			this.g_date = g_date;
			this.g_tomonth = g_tomonth;
			this.g_today = g_today;


		}
		
		public String getg_year(){
			return this.g_year;
		}
		
		public String getg_month(){
			return this.g_month;
		}
		
		public String getg_day(){
			return this.g_day;
		}
		
		public String getg_date(){
			return this.g_date;
		}
		
		public boolean getg_tomonth(){
			return this.g_tomonth;
		}
		
		public boolean getg_today(){
			return this.g_today;
		}
		
		public void setg_year(String g_year1){
			this.g_year=g_year1;
		}
		
		public void setg_month(String g_month1){
			this.g_month=g_month1;
		}
		
		public void setg_day(String g_day1){
			this.g_day=g_day1;
		}
		
		public void setg_date(String g_date1){
			this.g_date=g_date1;
		}
		
		public void setg_tomonth(boolean g_tomonth1){
			this.g_tomonth=g_tomonth1;
		}
		
		public void setg_today(boolean g_today1){
			this.g_today=g_today1;
		}

	}
	
	/**
	 * One row of seven SDay cells from the Sunday column onward. getCalendar stores the week index
	 * "0" to "5" in g_sun.
	 */
	class SWeek {
		private String g_sun;
		private ArrayList<SDay> g_daylist;

		public SWeek(String g_sun, ArrayList<SDay> g_daylist) {
			this.g_sun = g_sun;
			this.g_daylist = g_daylist;

		}
		
		public String getg_sun(){
			return this.g_sun;
		}
		
		public ArrayList<SDay> getg_daylist(){
			return this.g_daylist;
		}
		

		public void setg_sun(String g_sun1){
			this.g_sun=g_sun1;
		}
		
		public void setg_daylist(ArrayList<SDay> g_daylist1){
			this.g_daylist=g_daylist1;
		}

	}

	class SC {
		private String SC_JU;
		private String SC_Line;
		private String SC_Startc;
		private String SC_Endc;
		private String SC_Totc;
		private String SC_Text;
		private String SC_No;
		private String SC_List;

		public SC(String ju, String line, String startc, String endc, String totc, String text, String no, String list) {
			SC_JU = ju;
			SC_Line = line;
			SC_Startc = startc;
			SC_Endc = endc;
			SC_Totc = totc;
			SC_Text = text;
			SC_No = no;
			SC_List = list;
		}

		public String getSC_JU(){
			return SC_JU;
		}

		public String getSC_Line(){
			return SC_Line;
		}

		public String getSC_Startc(){
			return SC_Startc;
		}

		public String getSC_Endc(){
			return SC_Endc;
		}

		public String getSC_Totc(){
			return SC_Totc;
		}

		public String getSC_Text(){
			return SC_Text;
		}

		public String getSC_No(){
			return SC_No;
		}

		public String getSC_List(){
			return SC_List;
		}

		public void setSC_JU(String value){
			SC_JU=value;
		}

		public void setSC_Line(String value){
			SC_Line=value;
		}

		public void setSC_Startc(String value){
			SC_Startc=value;
		}

		public void setSC_Endc(String value){
			SC_Endc=value;
		}

		public void setSC_Totc(String value){
			SC_Totc=value;
		}

		public void setSC_Text(String value){
			SC_Text=value;
		}

		public void setSC_No(String value){
			SC_No=value;
		}

		public void setSC_List(String value){
			SC_List=value;
		}
	}
	
	/**
	 * Draws m_week as six groups. Each group is a week header with its day numbers and one child
	 * holding five rows of event bars read from scheduledb3. getChild returns null and every week
	 * reports exactly one child.
	 */
	public class MyExpandableListAdapter2 extends BaseExpandableListAdapter {

		Context ctx;

		public MyExpandableListAdapter2(Context context) {
			ctx = context;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return 1;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return m_week.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return m_week.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		public int getPositionForSection(int section) {
			return section;
		}

		public int getSectionForPosition(int position) {
			return 0;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		public View getConvertView(View cView, int layout) {
			if (cView == null) {
				LayoutInflater inflater = (LayoutInflater) ctx
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				cView = inflater.inflate(layout, null);
			}
			return (cView);
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		public Object[] getSections() {
			return mSections;
		}

		/**
		 * Listeners are attached again on each call because a recycled view may have been drawing
		 * another week. groupPosition is final so the click closures can capture it.
		 */
		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {

			View v = convertView;

			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.week_header, null);
			}
			// 터치 이벤트를 여기서 소비한다
			v.setOnTouchListener(new OnTouchListener(){
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
			
			SWeek sw = m_week.get(groupPosition);

			if (sw != null) {
				TextView day1 = v.findViewById(R.id.day1);
				TextView day2 = v.findViewById(R.id.day2);
				TextView day3 = v.findViewById(R.id.day3);
				TextView day4 = v.findViewById(R.id.day4);
				TextView day5 = v.findViewById(R.id.day5);
				TextView day6 = v.findViewById(R.id.day6);
				TextView day7 = v.findViewById(R.id.day7);
				
				// Each day cell opens Chkday for its own week and column.
				day1.setOnClickListener(new OnClickListener() { 
					public void onClick(View v) {
						Chkday(groupPosition,0);
					}}); 
				
				day2.setOnClickListener(new OnClickListener() { 
					public void onClick(View v) {
						Chkday(groupPosition,1);
					}}); 
				
				day3.setOnClickListener(new OnClickListener() { 
					public void onClick(View v) {
						Chkday(groupPosition,2);
					}}); 
				
				day4.setOnClickListener(new OnClickListener() { 
					public void onClick(View v) {
						Chkday(groupPosition,3);
					}}); 
				
				day5.setOnClickListener(new OnClickListener() { 
					public void onClick(View v) {
						Chkday(groupPosition,4);
					}}); 
				
				day6.setOnClickListener(new OnClickListener() { 
					public void onClick(View v) {
						Chkday(groupPosition,5);
					}}); 
				
				day7.setOnClickListener(new OnClickListener() { 
					public void onClick(View v) {
						Chkday(groupPosition,6);
					}}); 
				
				// Column 0 (Sunday) is red, column 6 (Saturday) blue and the weekdays black. Days
				// outside the shown month get a pale tone of the same hue.
				for(int i=0;i<7;i++){
					SDay sday=sw.getg_daylist().get(i);
					if (i==0){
						day1.setText(sday.getg_day());
						if (sday.getg_tomonth()==true){
							day1.setTextColor(Color.parseColor("#FF0000"));
						} else {
							day1.setTextColor(Color.parseColor("#F0C8C8"));
						}
					}	
					if (i==1){
						day2.setText(sday.getg_day());
						if (sday.getg_tomonth()==true){
							day2.setTextColor(Color.parseColor("#000000"));
						} else {
							day2.setTextColor(Color.parseColor("#C3C3C3"));
						}
					}	
					if (i==2){
						day3.setText(sday.getg_day());
						if (sday.getg_tomonth()==true){
							day3.setTextColor(Color.parseColor("#000000"));
						} else {
							day3.setTextColor(Color.parseColor("#C3C3C3"));
						}
					}	
					if (i==3){
						day4.setText(sday.getg_day());
						if (sday.getg_tomonth()==true){
							day4.setTextColor(Color.parseColor("#000000"));
						} else {
							day4.setTextColor(Color.parseColor("#C3C3C3"));
						}
					}	
					if (i==4){
						day5.setText(sday.getg_day());
						if (sday.getg_tomonth()==true){
							day5.setTextColor(Color.parseColor("#000000"));
						} else {
							day5.setTextColor(Color.parseColor("#C3C3C3"));
						}
					}	
					if (i==5){
						day6.setText(sday.getg_day());
						if (sday.getg_tomonth()==true){
							day6.setTextColor(Color.parseColor("#000000"));
						} else {
							day6.setTextColor(Color.parseColor("#C3C3C3"));
						}
					}	
					if (i==6){
						day7.setText(sday.getg_day());
						if (sday.getg_tomonth()==true){
							day7.setTextColor(Color.parseColor("#2F9AD0"));
						} else {
							day7.setTextColor(Color.parseColor("#C9DBDF"));
						}
					}		
				}
			}
			return v;
		}

		/**
		 * For each of the five rows, clears the old views, reads that row's bars for this week
		 * from scheduledb3 in start order, and lays them out left to right. A white spacer fills
		 * any gap, then each bar is its span times one-seventh of pmlist2's width. The database is
		 * opened on every draw of a week row.
		 */
		@Override
		public View getChildView(final int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {

			View v = convertView;

			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.week_child, null);
			}
			
			// Returning true keeps taps on the row from reaching the list. The line11 to line17
			// cells still receive their own clicks, which open Chkday for each column.
			v.setOnTouchListener(new OnTouchListener(){
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
						
			
			LinearLayout line1=v.findViewById(R.id.line1);
			LinearLayout line2=v.findViewById(R.id.line2);
			LinearLayout line3=v.findViewById(R.id.line3);
			LinearLayout line4=v.findViewById(R.id.line4);
			LinearLayout line5=v.findViewById(R.id.line5);
			
			LinearLayout line11=v.findViewById(R.id.line11);
			LinearLayout line12=v.findViewById(R.id.line12);
			LinearLayout line13=v.findViewById(R.id.line13);
			LinearLayout line14=v.findViewById(R.id.line14);
			LinearLayout line15=v.findViewById(R.id.line15);
			LinearLayout line16=v.findViewById(R.id.line16);
			LinearLayout line17=v.findViewById(R.id.line17);
			
			line11.setOnClickListener(new OnClickListener() { 
				public void onClick(View v) {
					Chkday(groupPosition,0);
				}}); 
			
			line12.setOnClickListener(new OnClickListener() { 
				public void onClick(View v) {
					Chkday(groupPosition,1);
				}}); 
			
			line13.setOnClickListener(new OnClickListener() { 
				public void onClick(View v) {
					Chkday(groupPosition,2);
				}}); 
			
			line14.setOnClickListener(new OnClickListener() { 
				public void onClick(View v) {
					Chkday(groupPosition,3);
				}}); 
			
			line15.setOnClickListener(new OnClickListener() { 
				public void onClick(View v) {
					Chkday(groupPosition,4);
				}}); 
			
			line16.setOnClickListener(new OnClickListener() { 
				public void onClick(View v) {
					Chkday(groupPosition,5);
				}}); 
			
			line17.setOnClickListener(new OnClickListener() { 
				public void onClick(View v) {
					Chkday(groupPosition,6);
				}}); 
			
			SQLiteDatabase db = openOrCreateDatabase("xid_menu",Activity.MODE_PRIVATE, null);
			db.execSQL("CREATE TABLE if not exists scheduledb3 (sun INTEGER PRIMARY KEY AUTOINCREMENT,ju TEXT,line TEXT,startc TEXT,totc TEXT,schedule_num TEXT,schedule_start TEXT,schedule_end TEXT,schedule_subject TEXT,schedule_contents TEXT,gubun TEXT)");
			Cursor cursor;
			String msql;
			// All widths are fractions of pmlist2's measured width, so they are only meaningful
			// once the list has been laid out.
			int ndpw=pmlist2.getWidth();
			// colorIndex runs across all five rows, so the n-th bar drawn in the week gets the
			// timeN background. Bars after the 15th keep the plain black background set before the
			// switch.
			int colorIndex=0; // 이 주에 그린 일정 순번 (색 선택용)
			
			for (int i=0;i<5;i++){
				LinearLayout columnLineLayout=null;
				
				switch (i){
				case 0:
					columnLineLayout=line1;
					break;
				case 1:
					columnLineLayout=line2;
					break;
				case 2:
					columnLineLayout=line3;
					break;
				case 3:
					columnLineLayout=line4;
					break;
				case 4:
					columnLineLayout=line5;
					break;
				}
				// removeAllViews is needed because a recycled child view still holds bars from the
				// week it showed last.
				columnLineLayout.removeAllViews();
				
				msql="select * from scheduledb3 where ju='"+Integer.toString(groupPosition)+"' and "
				+"line='"+Integer.toString(i)+"' order by schedule_start asc";
				
				cursor = db.rawQuery(msql, null);
				cursor.moveToFirst();
				if (cursor.getCount()>0) {
					// This local lastpos hides the static field. It holds the first column after
					// the last bar drawn. Example: with a width of 700 and a bar at column 2 with
					// span 3 in an empty row, the spacer is 200 wide, the bar is 300 wide, and
					// lastpos becomes 5.
					int lastpos=0;
					for (int j=0;j<cursor.getCount();j++){
						
						// Columns 3 and 4 of scheduledb3 are startc and totc; column 8, used
						// below, is the subject.
						int start1 = Integer.parseInt(cursor.getString(3));
						int total1 = Integer.parseInt(cursor.getString(4));
						
						if (lastpos!=start1){
							// 앞의 빈 칸
							LinearLayout.LayoutParams textViewDetails = new LinearLayout.LayoutParams(
									(ndpw/7)*(start1-lastpos),LinearLayout.LayoutParams.FILL_PARENT); 
							LinearLayout sLinear=new LinearLayout(ScheduleView.this);
							
							sLinear.setOrientation(LinearLayout.VERTICAL);
							sLinear.setBackgroundColor(Color.WHITE);
				
							
							sLinear.setLayoutParams(textViewDetails);
							columnLineLayout.addView(sLinear);
							
						}
						colorIndex++;
						lastpos=start1+total1;
						LinearLayout.LayoutParams textViewDetails2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,1); 
						
						TextView nTextView=new TextView(ScheduleView.this);
						nTextView.setLayoutParams(textViewDetails2);
						nTextView.setGravity(Gravity.LEFT);
						nTextView.setText(cursor.getString(8));
						switch (colorIndex) {
						case 1: nTextView.setTextColor(Color.parseColor("#9B2D2A"));
							break;
						case 2: nTextView.setTextColor(Color.parseColor("#498113"));
							break;
						case 3: nTextView.setTextColor(Color.parseColor("#2D4D91"));
							break;
						case 4: nTextView.setTextColor(Color.parseColor("#A15329"));
							break;
						case 5: nTextView.setTextColor(Color.parseColor("#3D853D"));
							break;
						case 6: nTextView.setTextColor(Color.parseColor("#5046A4"));
							break;
						case 7: nTextView.setTextColor(Color.parseColor("#C0943A"));
							break;
						case 8: nTextView.setTextColor(Color.parseColor("#1C7958"));
							break;
						case 9: nTextView.setTextColor(Color.parseColor("#583881"));
							break;
						case 10: nTextView.setTextColor(Color.parseColor("#B8A334"));
							break;
						case 11: nTextView.setTextColor(Color.parseColor("#2B939D"));
							break;
						case 12: nTextView.setTextColor(Color.parseColor("#8F469A"));
							break;
						case 13: nTextView.setTextColor(Color.parseColor("#839F2B"));
							break;
						case 14: nTextView.setTextColor(Color.parseColor("#2B658B"));
							break;
						case 15: nTextView.setTextColor(Color.parseColor("#6F6F6F"));
							break;
						}
						nTextView.setTextColor(Color.parseColor("#141414"));
						nTextView.setTextSize(10);
						nTextView.setSingleLine(true);
						
						LinearLayout.LayoutParams textViewDetails3 = new LinearLayout.LayoutParams(
                               (ndpw/7)*total1,  LinearLayout.LayoutParams.FILL_PARENT); 
						// The 2-pixel margin on every side leaves a visible gap between adjacent
						// bars.
						textViewDetails3.setMargins(2, 2, 2, 2);

                 LinearLayout gLinear=new LinearLayout(ScheduleView.this);
                 
                 gLinear.setOrientation(LinearLayout.VERTICAL);
                 gLinear.setBackgroundColor(Color.BLACK);

                 gLinear.setLayoutParams(textViewDetails3);
                
                 switch (colorIndex) {
 				case 1: gLinear.setBackgroundDrawable(getResources().getDrawable(R.drawable.time1));
 					break;
 				case 2: gLinear.setBackgroundDrawable(getResources().getDrawable(R.drawable.time2));
 					break;
 				case 3: gLinear.setBackgroundDrawable(getResources().getDrawable(R.drawable.time3));
 					break;
 				case 4: gLinear.setBackgroundDrawable(getResources().getDrawable(R.drawable.time4));
 					break;
 				case 5: gLinear.setBackgroundDrawable(getResources().getDrawable(R.drawable.time5));
 					break;
 				case 6: gLinear.setBackgroundDrawable(getResources().getDrawable(R.drawable.time6));
 					break;
 				case 7: gLinear.setBackgroundDrawable(getResources().getDrawable(R.drawable.time7));
 					break;
 				case 8: gLinear.setBackgroundDrawable(getResources().getDrawable(R.drawable.time8));
 					break;
 				case 9: gLinear.setBackgroundDrawable(getResources().getDrawable(R.drawable.time9));
 					break;
 				case 10: gLinear.setBackgroundDrawable(getResources().getDrawable(R.drawable.time10));
 					break;
 				case 11: gLinear.setBackgroundDrawable(getResources().getDrawable(R.drawable.time11));
 					break;
 				case 12: gLinear.setBackgroundDrawable(getResources().getDrawable(R.drawable.time12));
 					break;
 				case 13: gLinear.setBackgroundDrawable(getResources().getDrawable(R.drawable.time13));
 					break;
 				case 14: gLinear.setBackgroundDrawable(getResources().getDrawable(R.drawable.time14));
 					break;
 				case 15: gLinear.setBackgroundDrawable(getResources().getDrawable(R.drawable.time15));
 					break;
                 }
                 gLinear.addView(nTextView);
                 
					columnLineLayout.addView(gLinear);
					
					cursor.moveToNext();
					
					}
				
					
				} else {
					
					// An empty row still gets a full-width white block with a single space as its
					// text, which gives the row the height of one line of text.
					LinearLayout.LayoutParams textViewDetails2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,1); 
					
					TextView nTextView=new TextView(ScheduleView.this);
					nTextView.setLayoutParams(textViewDetails2);
					nTextView.setGravity(Gravity.LEFT);
					nTextView.setText(" ");
					nTextView.setTextSize(10);
					nTextView.setSingleLine(true);
	        
					LinearLayout.LayoutParams textViewDetails4 = new LinearLayout.LayoutParams(
                           ndpw, LinearLayout.LayoutParams.FILL_PARENT); 
	                 LinearLayout gLinear3=new LinearLayout(ScheduleView.this);
	                 gLinear3.setOrientation(LinearLayout.VERTICAL);
	                 gLinear3.setBackgroundColor(Color.WHITE);
	                 gLinear3.setLayoutParams(textViewDetails4);
	                 gLinear3.addView(nTextView);
					
					columnLineLayout.addView(gLinear3);
					
				}
				cursor.close();
				
			}

			db.close();

			return v;
		}
	}
	
	/**
	 * Finds the tapped cell by week and column and opens DaySangse with its yyyyMMdd date in the
	 * "gdate" extra. This happens only when scheduledb has an event covering that date. m_orders
	 * is cleared here but not refilled.
	 */
	public void Chkday(int chkj,int chkd) {
			SWeek sw = m_week.get(chkj);
			SDay sday=sw.getg_daylist().get(chkd);

			  // 그 날 일정이 있으면 상세 화면으로 이동
			SQLiteDatabase db = openOrCreateDatabase("xid_menu",Activity.MODE_PRIVATE, null);
			
			
			if (m_orders != null) {
				m_orders.clear();
			}
			
			String sd22 = sday.getg_date();
			String ed22 = sday.getg_date();
			
			
			// With both bounds equal to the day, the four overlap clauses reduce to schedule_start
			// <= day <= schedule_end.
			String sql2 = "select * from scheduledb where " + "((schedule_start>=" + sd22 + " " + "and "
			+ "schedule_end<=" + ed22 + ") " + "or " + "(schedule_end<=" + ed22 + " " + "and " + "schedule_end>="
			+ sd22 + ") " + "or " + "(schedule_start>=" + sd22 + " " + "and " + "schedule_start<=" + ed22 + ") "
			+ "or " + "(schedule_start<=" + sd22 + " " + "and " + "schedule_end>=" + ed22 + ")) "
			+ " order by schedule_start asc";

	Cursor cursor = db.rawQuery(sql2, null);
	cursor.moveToFirst();
	Log.e("dk",Integer.toString(cursor.getCount()));
	if (cursor.getCount()>0){
	 Intent intent = new Intent(getApplicationContext(), DaySangse.class);
      intent.putExtra("gdate",sday.getg_date());
	 startActivity(intent);
	 
	 Log.e("date",sday.getg_date());
	}
	cursor.close();
	db.close();
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	

	/**
	 * Draws one m_orders row into scheduleitem1. The text joins the subject, the contents and a "(
	 * MM-DD ~ MM-DD )" range, and every occurrence of the text "null" is removed. The icon is
	 * sc_bcl when gubun is "대학" and sc_pcl otherwise.
	 */
	private class FeedAdapter extends ArrayAdapter<Feed> {

		private ArrayList<Feed> items;

		public FeedAdapter(Context context, int textViewResourceId, ArrayList<Feed> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.scheduleitem1, null);
			}
			Feed o = items.get(position);
			if (o != null) {
				TextView title = v.findViewById(R.id.idtext);
				ImageView image = v.findViewById(R.id.gubunimage);
				if (title != null) {
					String temp2 = o.getschedule_start();
					String temp3 = o.getschedule_end();
					temp2=" ( "+temp2.substring(4,6)+"-"+temp2.substring(6,8)+" ~ "+temp3.substring(4,6)+"-"+temp3.substring(6,8)+" ) ";
					
					title.setText((o.getschedule_subject()+" "+o.getschedule_contents()+" "+temp2).replaceAll("null", ""));
				}
				if (image != null) {

					// Both bitmaps are decoded on every getView call, even though only one is
					// used.
					Bitmap bi = BitmapFactory.decodeResource(getResources(), R.drawable.sc_bcl);
					Bitmap bi2= BitmapFactory.decodeResource(getResources(), R.drawable.sc_pcl);
					
					if (o.getgubun().equals("대학")){
						image.setImageBitmap(bi);}
					else {
						image.setImageBitmap(bi2);
						}
				}
			}
			return v;
		}
	}

	/**
	 * Returns 0 without a request when offline, and 1 once the delete request is queued. Unlike
	 * scheduleget, a failure here only shows the toast and keeps the screen open.
	 */
	public int scheduledelete(String nu) {
		if (no_internet()) return 0;

		RequestParams params = new RequestParams();
		params.put("user_id", Xidstory_main.xidid);
		params.put("schedule_info_num", nu);
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(25000);
		client.post("https://push.school.example/schedule/my_schedule_delete", params, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable e) {
				toastshow(getText(R.string.all_message2).toString());
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] body) {
				try {
					// Only a status of "200" means the row is gone on the server, so the screen
					// fetches the whole list again.
					if (new JSONObject(new String(body)).getJSONObject("xidps").getString("status").equals("200")) {
						scheduleget();
					}
				} catch (JSONException e) {
					// A malformed reply is only logged, and the screen keeps its current data.
					Log.e("shin", e.getMessage());
				}
			}
		});
		return 1;
	}

}
