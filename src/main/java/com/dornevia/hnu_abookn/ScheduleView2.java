/*
 * Shows a user's schedule as a six-week month grid with a list of that month's events, and as an
 * expandable list grouped by month, all read from a local SQLite table. scheduleget posts the user
 * id to the server and replaces table scheduledb in database xid_menu with the returned rows. It
 * then calls listshow, which fills the month list and marks grid cells, and listshow3, which
 * rebuilds the grouped list. The buttons and a horizontal swipe move mThisMonthCalendar by one
 * month, call getCalendar to rebuild the 42 cells and set the yyyyMMdd window in startd and endd,
 * and then call listshow with that window, so getCalendar must run first. Tapping a cell lists
 * that one day through listshow2; long presses delete one of the user's own events or change the
 * view filter kept in viewopt.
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
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views, adapters and row lists sit in static fields, so every instance of this activity in the
 * process shares them, and each new instance's onCreate replaces them.
 */
public class ScheduleView2 extends Activity implements OnTouchListener {
    /**
     * Starts at "2" (no filter) and is changed only by the grid's long-press dialog. Because it is
     * static and onCreate does not reset it, the last choice carries over to new instances while
     * the class stays loaded.
     */
    static String viewopt="2";
    String Lurl="list";
    /**
     * Adapter of the month or single-day list. listshow and listshow2 replace it on every call,
     * and the delete long press reads rows through it, so a position always refers to the list
     * shown last.
     */
    static FeedAdapter m_adapter;
    /**
     * Rows shown in mylistview; listshow and listshow2 clear and refill it and hand it to each new
     * FeedAdapter.
     */
    static ArrayList<Feed> m_orders;
    /**
     * Rows of the month group that listshow3 is building; each finished group keeps its own list,
     * and a fresh list is started for the next group.
     */
    static ArrayList<Feed> m_ordersp;

    static ListView mylistview;
    static ExpandableListView pmlist;

    static Button backbutton;
    static Button homebutton;
    /**
     * Grid position of the highlighted cell, -1 until the first tap; a month change does not reset
     * it.
     */
    static int oldpos = -1;
    /**
     * startd and endd hold the displayed month's window as yyyyMMdd, using days 01 and 31, and
     * sday holds its yyyyMM; getCalendar sets all three. Empty strings mark a screen not yet
     * loaded, which onResume tests. lastpos ends up holding column 1 of the last row a list method
     * read.
     */
    static String startd, endd, sday,dpos,hpos,lastpos;
    /**
     * Year, two-digit month and two-digit day of the selected date, kept as strings: today in
     * onCreate, then the tapped cell's date after a grid click.
     */
    String hyear, hmonth, hday;
    /**
     * Two containers shown one at a time, switched by homebutton.
     */
    LinearLayout cline,pline;
    private GridView mGvCalendar;
    private CalendarAdapter mCalendarAdapter;
    /**
     * The 42 grid cells: getCalendar builds them, listshow sets their flags, and CalendarAdapter
     * draws them.
     */
    private ArrayList<DayInfo> mDayList;
    String[] mSections;
    Calendar mThisMonthCalendar, mLastMonthCalendar, mNextMonthCalendar;
    private TextView mTvCalendarTitle;
    private ViewFlipper m_viewFlipper;

    String gnum,glnum,gubun;
    /**
     * x of the last ACTION_DOWN on the grid, compared with the ACTION_UP x to detect a swipe.
     */
    private int m_nPreTouchPosX = 0;
    /**
     * The single Toast that toastshow reuses.
     */
    Toast t = null;
    static int spos;
    /**
     * Adapter of the grouped list pmlist; it reads m_ordersg directly on every call.
     */
    static MyExpandableListAdapter m_adapter_sangsed ;
    /**
     * Month groups built by listshow3, one GFeed per run of rows sharing a start month.
     */
    static ArrayList<GFeed> m_ordersg;

    /**
     * These values equal java.util.Calendar's DAY_OF_WEEK numbering, with Sunday as 1, so results
     * of cal.get(Calendar.DAY_OF_WEEK) can be compared with them directly.
     */
    public static int SUNDAY =1;
    public static int MONDAY =2;
    public static int TUESDAY =3;
    public static int WEDNESDAY =4;
    public static int THURSDAY =5;
    public static int FRIDAY =6;
    public static int SATURDAY =7;

    /**
     * Shows msg centred and offset 100 pixels vertically. Because one Toast is reused, a new
     * message replaces the text of the toast on screen instead of queueing behind it.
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

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only wires up views and resets state; no data is loaded here. The first load happens in
        // onResume, which sees the empty startd, endd and sday set further down.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gv_calendar_activity2);

        Button btn_last = findViewById(R.id.gv_calendar_activity_b_last);
        Button btn_next = findViewById(R.id.gv_calendar_activity_b_next);
        mTvCalendarTitle = findViewById(R.id.gv_calendar_activity_tv_title);
        mGvCalendar = findViewById(R.id.view1);
        m_viewFlipper = findViewById(R.id.viewFlipper);

        // The grid has three listeners. A tap lists one day, and a long press opens the
        // view-filter dialog. MyTouchListener watches for horizontal swipes without consuming
        // events, so taps still reach the item listeners.
        mGvCalendar.setOnItemClickListener(griditemClickListener);
        
        mGvCalendar.setOnItemLongClickListener(LitemClickListenerc);
        mGvCalendar.setOnTouchListener(MyTouchListener);

        cline = findViewById(R.id.cline);
        pline = findViewById(R.id.pline);

        pmlist = findViewById(R.id.pmlist);
        btn_last.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // getLastMonth changes mThisMonthCalendar in place. getCalendar then rebuilds the
                // cells and the window that listshow reads, so these three calls must stay in this
                // order.
                mThisMonthCalendar = getLastMonth(mThisMonthCalendar);
                getCalendar(mThisMonthCalendar);

                listshow(startd, endd, "1");


            }
        });

        btn_next.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same sequence as the previous-month button, one month forward.
                mThisMonthCalendar = getNextMonth(mThisMonthCalendar);
                getCalendar(mThisMonthCalendar);

                listshow(startd, endd, "1");

            }
        });
        
        backbutton = findViewById(R.id.backbutton);

        backbutton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }

        });
     	// 뷰 보기 옵션 (리스트형 / 캘린더형 전환)
        homebutton = findViewById(R.id.homebutton);

        homebutton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            	// A press on the "리스트형" label refreshes the grouped adapter, hides cline, shows
            	// pline and relabels the button "캘린더형". A press on any other label shows cline and
            	// hides pline.
            	if(homebutton.getText().toString().equals("리스트형"))
            	{
            		homebutton.setText("캘린더형");
            		m_adapter_sangsed.notifyDataSetChanged();
            		cline.setVisibility(View.GONE);
            		pline.setVisibility(View.VISIBLE);
            	}
            	else
            	{
            		homebutton.setText("리스트형");
            		pline.setVisibility(View.GONE);
            		cline.setVisibility(View.VISIBLE);
            	}
            	
            	
            }
        });

        mDayList = new ArrayList<DayInfo>();
        lastpos="0";
        hpos="0";
        dpos="0";

        mylistview = findViewById(R.id.mlist);
        mylistview.setOnItemClickListener(this.itemClickListener);
        
        mylistview.setOnItemLongClickListener(LitemClickListener);
       
        // The row lists start empty, and the grouped-list adapter is created once here; later,
        // listshow3 swaps the lists that this adapter reads.
        m_orders = new ArrayList<Feed>(1);
        m_ordersp = new ArrayList<Feed>(1);
        m_ordersg = new ArrayList<GFeed>(1);
        m_adapter_sangsed = new MyExpandableListAdapter(this);
        
        // Empty strings tell onResume that no month has been loaded. These fields are static, so a
        // new instance clears them as well, which forces a reload.
        startd = "";
        endd = "";
        sday = "";

    	// hyear, hmonth and hday start as today's date formatted as yyyy, MM and dd. A
    	// java.sql.Date works here because it is a java.util.Date.
    	SimpleDateFormat year = new SimpleDateFormat("yyyy", Locale.KOREA);
		SimpleDateFormat month = new SimpleDateFormat("MM", Locale.KOREA);
		SimpleDateFormat day = new SimpleDateFormat("dd", Locale.KOREA);
        
		long now = System.currentTimeMillis();
        java.sql.Date date = new java.sql.Date(now);
        
        hyear=year.format(date);
        hmonth=month.format(date);
        hday=day.format(date);        


    }

    // 보여지는 화면을 다음/이전 달로 이동한다
    private void MoveNextView() {

                // Animates the flipper to its next child, then advances the month the same way the
                // next button does. getNextMonth mutates mThisMonthCalendar, so each call moves
                // exactly one month.
                m_viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.appear_from_right));
                m_viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.disappear_to_left));
                m_viewFlipper.showNext();

                mThisMonthCalendar = getNextMonth(mThisMonthCalendar);
                getCalendar(mThisMonthCalendar);

                listshow(startd, endd, "1");

    }

    private void MovePreviousView() {

                // Mirror of MoveNextView: reverse animation, then one month back.
                m_viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.appear_from_left));
                m_viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.disappear_to_right));
                m_viewFlipper.showPrevious();

                mThisMonthCalendar = getLastMonth(mThisMonthCalendar);
                getCalendar(mThisMonthCalendar);

                listshow(startd, endd, "1");

    }

    OnTouchListener MyTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Example: a press at x 400 and a release at x 250 is a 150-pixel drag to the left,
            // which is over the 100-pixel threshold, so the next month is shown. A drag of 100
            // pixels or less in either direction changes nothing.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                m_nPreTouchPosX = (int) event.getX();
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int x = (int) event.getX();
                // 처음 눌려진 좌표와 이후 떼어진 좌표를 비교한다
                if (m_nPreTouchPosX - x > 100) {
                    MoveNextView();
                } else if (x - m_nPreTouchPosX > 100) {
                    MovePreviousView();
                }
                m_nPreTouchPosX = x;
            }
            // Returning false leaves the event unconsumed, so the GridView still delivers clicks
            // and long clicks to its item listeners.
            return false;
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }


    private OnItemLongClickListener LitemClickListener = new OnItemLongClickListener() {
    	@Override
        public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
 
            	// position indexes m_adapter, which holds whatever listshow or listshow2 showed
            	// last: either the month or a single day.
            	final Feed ent = m_adapter.getItem(position);
    		
    		// Only rows whose gubun is "1" offer deletion. For other rows the long press is still
    		// consumed, because true is returned, and no dialog appears.
    		if(ent.getgubun().equals("1")){
            	new AlertDialog.Builder(ScheduleView2.this)
                .setTitle("일정")
                .setMessage("일정을 삭제 하시겠습니까?")
                .setIcon(R.drawable.icon)
                .setPositiveButton("삭제", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    	// The server key sent for deletion is the row's schedule_num; ent is final
                    	// so that this callback can use it.
                    	scheduledelete(ent.getschedule_num());
                    }
                })
                .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .show();
    		}
    		return true;
    	}
    },LitemClickListenerc = new OnItemLongClickListener() {
    	@Override
        public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                    	
    		// The chosen index maps straight to viewopt: 0 to "0", 1 to "1" and 2 to "2". No item
    		// is preselected (-1), and the long-pressed cell's position plays no part.
    		final CharSequence[] items = { "전체일정", 
                    "그룹일정", "전체+그룹일정"};
        	
    		AlertDialog.Builder ab = new AlertDialog.Builder(ScheduleView2.this);
        	ab.setIcon(R.drawable.icon);
	        ab.setTitle("보기 옵션을 선택하세요");
	        ab.setSingleChoiceItems(items,-1,
	            new DialogInterface.OnClickListener(){
	               public void onClick(DialogInterface dialog, int whichButton){	            	   
	            	   if(whichButton==0)
	            	   {
	            		    viewopt="0";

	            	   } 
	            	   if(whichButton==1)
	            	   {
	            		   viewopt="1";
	            	   }
	            	   if(whichButton==2)
	            	   {
	            		   viewopt="2";
	            	   }
	            	   // Re-runs the month query under the new filter. It lists the whole
	            	   // displayed month, not the pressed day.
	            	   listshow(startd, endd, "1");
	               
	                   dialog.cancel(); 
	               }
	        });
	        ab.create().show();
	        

    		// Returning true consumes the long press, so it is not also handled as a tap.
    		return true;
    	}
    };

    /**
     * Taps on list rows do nothing.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        }
    };

    /**
     * Changes the month without calling listshow, so the cell flags and the list keep the previous
     * month's rows until something else runs listshow.
     */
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


    private OnItemClickListener griditemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The cell tapped before, remembered in oldpos, gets its plain schedule_line
            // background back before the tapped cell is given sc_cl2.
            if (oldpos >= 0) {
                adapterView.getChildAt(oldpos).findViewById(R.id.day_cell_tv_day).setBackgroundResource(R.drawable.schedule_line);
            }
            adapterView.getChildAt(position).findViewById(R.id.day_cell_tv_day).setBackgroundResource(R.drawable.sc_cl2);

            oldpos = position;
            DayInfo ent = mDayList.get(position);
            // Leading cells hold the previous month's last days, and there are at most seven of
            // them, so they always fall in positions 0 to 6. Trailing cells start at position 29
            // or later. That is why position < 7 is enough to choose the month in the block below.
            int dayEnt=Integer.parseInt(ent.getDay());
            String dday="";
            // A cell outside the displayed month belongs to the month before it (first row) or
            // after it (last rows), so its yyyyMM is that month's, not sday.
            String ym=sday;
            if (!ent.isInMonth()) {
                Calendar cellMonth = (Calendar) mThisMonthCalendar.clone();
                cellMonth.add(Calendar.MONTH, position < 7 ? -1 : 1);
                ym = new SimpleDateFormat("yyyyMM", Locale.KOREA).format(cellMonth.getTime());
            }
            // Pads the day to two digits to form yyyyMMdd. Example: ym "yyyy03" and day 7 give
            // "yyyy0307".
            if (dayEnt < 10) {
                dday = ym + "0" + Integer.toString(dayEnt);
                hday="0" + Integer.toString(dayEnt);

            } else {
                dday = ym + Integer.toString(dayEnt);
                hday=Integer.toString(dayEnt);
            }
            // hyear and hmonth come from ym, so a trailing cell shown after a December also moves
            // hyear on to the next year, because the cloned calendar rolls over.
            hyear=ym.substring(0,4);
            hmonth=ym.substring(4,6);
            
            // Both bounds are the same day, so the overlap query returns every event whose range
            // covers that day, with no viewopt filter. The grid adapter and its flags are left as
            // they are.
            listshow2(dday, dday, "1");


        }

    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK reloads everything from the server, whichever request started the child
        // activity; other result codes are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                scheduleget();
                break;

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only while the window is unset, which after onCreate means the first resume; later
        // resumes keep what is on screen. scheduleget only starts a request whose handler runs
        // later, and by then getCalendar below has set the window that listshow reads.
        if (startd.equals("") && endd.equals("") && sday.equals("")) {

            scheduleget();

            mThisMonthCalendar = Calendar.getInstance();
            // Day 1 is required, because getCalendar reads the first day's weekday from this
            // calendar.
            mThisMonthCalendar.set(Calendar.DAY_OF_MONTH, 1);
            getCalendar(mThisMonthCalendar);
        }

    }

    /**
     * Returns 0 when offline, after no_internet has shown its toast, and 1 once the request is
     * queued. The return value says nothing about whether the download succeeded.
     */
    public int scheduleget() {
        if (no_internet())
            return 0;
        RequestParams params = new RequestParams();
        params.put("user_id", Xidstory_main.xidid);

        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(25000);
        client.post("https://push.campus.example/schedule/my_schedule_all", params,new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // The body must be a JSON object whose xidps object holds a status string and,
                // when that is "200", a resultList array. Any other status leaves the local table
                // and the screens unchanged.
                String str = new String(bytes);
                Log.e("down", str);
                JSONObject json = null;
                try {
                	json = new JSONObject(str);
                    json = json.getJSONObject("xidps");

                    if (json.getString("status").equals("200")) {
                        //데이터베이스 열기
                        SQLiteDatabase db = openOrCreateDatabase("xid_menu", Activity.MODE_PRIVATE, null);
                        // One transaction: a row that fails to parse rolls the table back to the
                        // last good copy, and the database is closed either way.
                        db.beginTransaction();
                        try {

                        JSONArray json2 = json.getJSONArray("resultList");
                        int json_cou = json2.length();

                        // Dropping and recreating the table turns it into an exact copy of the
                        // latest download, so rows removed on the server also disappear locally.
                        db.execSQL("drop table if exists scheduledb");
                            db.execSQL("CREATE TABLE if not exists scheduledb (sun INTEGER PRIMARY KEY AUTOINCREMENT,g_num TEXT,gl_num TEXT,schedule_num TEXT,schedule_start TEXT,schedule_end TEXT,schedule_subject TEXT,schedule_contents TEXT,schedule_alarm TEXT,schedule_whether TEXT,modify_date TEXT,gubun TEXT)");

                        String conte="";
                        for (int k = 0; k < json_cou; k++) {
                           
                                //해당 테이블에 하나의 레코드를 추가한다.
                            conte="insert into scheduledb (g_num,gl_num,schedule_num,schedule_start,schedule_end,schedule_subject,schedule_contents,schedule_alarm,schedule_whether,modify_date,gubun) values(?,?,?,?,?,?,?,?,?,?,?);";
                            // Six values come from each result: schedule_info_num, from_dt, to_dt,
                            // schedule_title, schedule_content and org_gubun. g_num is always
                            // stored as "0", gl_num as empty, and alarm, whether and modify_date
                            // as "0". Later code slices from_dt and to_dt as yyyyMMdd strings.
                            db.execSQL(conte, new Object[] { "0", "",
                                    json2.getJSONObject(k).getString("schedule_info_num"),
                                    json2.getJSONObject(k).getString("from_dt"),
                                    json2.getJSONObject(k).getString("to_dt"),
                                    json2.getJSONObject(k).getString("schedule_title"),
                                    json2.getJSONObject(k).getString("schedule_content"),
                                    "0",
                                    "0",
                                    "0",
                                    json2.getJSONObject(k).getString("org_gubun") });
                            Log.e("conte", conte);

                        }
                        db.setTransactionSuccessful();
                        } finally {
                        db.endTransaction();
                        db.close();
                        }




                        // The views are refreshed only after the commit and close, and only on
                        // status "200": listshow for the displayed month and listshow3 for the
                        // grouped list.
                        listshow(startd, endd, "1");
                        listshow3();
                        
                    }

                } catch (JSONException e) {
                    Log.e("sched", e.getMessage());
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {


                // Any network or HTTP failure shows a toast and closes this screen.
                toastshow(getText(R.string.all_message2).toString());
                finish();

            }
        });
        return 1;

    }

    /**
     * Lists the events that overlap lday..pday under the current viewopt, marks the grid cells
     * those events cover, and rebuilds both adapters. Callers pass startd and endd, so getCalendar
     * must already have set the window, sday and mDayList.
     */
    public void listshow(String lday, String pday, String gub) {
        DayInfo ent;
        SQLiteDatabase db = openOrCreateDatabase("xid_menu", Activity.MODE_PRIVATE, null);
        // Creating the table when it is missing lets the query run before any download. An empty
        // table gives an empty list and no marks.
        db.execSQL("CREATE TABLE if not exists scheduledb (sun INTEGER PRIMARY KEY AUTOINCREMENT,g_num TEXT,gl_num TEXT,schedule_num TEXT,schedule_start TEXT,schedule_end TEXT,schedule_subject TEXT,schedule_contents TEXT,schedule_alarm TEXT,schedule_whether TEXT,modify_date TEXT,gubun TEXT)");

        if (ScheduleView2.m_orders != null)
            ScheduleView2.m_orders.clear();
        // Selects every row whose start..end range overlaps the window lday..pday. The last clause
        // catches events that span the whole window. Example for a window of days 01 to 31: an
        // event from the previous month's 25th to this month's 3rd matches through its end date.
        // The bounds go in unquoted and the columns hold TEXT, so results depend on both sides
        // being plain yyyyMMdd digits.
        // viewopt, the grid's view option, keeps only the school's events ("0"), only the user's
        // own, whose gubun is "1" ("1"), or both ("2").
        Cursor cursor = db.rawQuery("select * from scheduledb where ((schedule_start>=" + lday + " and schedule_end<=" + pday +
                ") or (schedule_end<=" + pday + " and schedule_end>=" + lday + ")" +
                " or (schedule_start>=" + lday + " and schedule_start<=" + pday + ") or (schedule_start<=" + lday + " and schedule_end>=" + pday + ")) "
                + (viewopt.equals("0") ? "and gubun<>? " : viewopt.equals("1") ? "and gubun=? " : "") + " order by schedule_start asc",
                viewopt.equals("2") ? null : new String[] { "1" });

        cursor.moveToFirst();

        Feed news;

        // Clears every cell's flags first, so flags from a previous query or month never linger.
        for (int i = 0; i < mDayList.size(); i++) {
            ent = mDayList.get(i);
            ent.setTcnt(0);
            ent.setGcnt(0);
            mDayList.set(i, ent);
        }
        for (int k = 0; k < cursor.getCount(); k++) {


            // Columns 1 to 11 follow the CREATE TABLE order, which matches Feed's constructor;
            // column 0, sun, is skipped. Column 4 is the start, 5 the end and 11 gubun.
            news = new Feed(cursor.getString(1),
                    cursor.getString(2), cursor.getString(3), cursor.getString(4),
                    cursor.getString(5), cursor.getString(6),
                    cursor.getString(7), cursor.getString(8), cursor.getString(9),
                    cursor.getString(10), cursor.getString(11));
            lastpos=cursor.getString(1);

            ScheduleView2.m_orders.add(news);

            String zst=cursor.getString(4).substring(6,8);
            String zed;
            if(cursor.getString(4).substring(1,6).equals(cursor.getString(5).substring(1,6)))
            	zed=cursor.getString(5).substring(6,8);
            else
            	zed="31";
            	
            for (int i = 0; i < mDayList.size(); i++) {
                ent = mDayList.get(i);
                int dayEnt=Integer.parseInt(ent.getDay());
                int zFst=Integer.parseInt(zst);
                int zFed=Integer.parseInt(zed);
                String dday="";
                // Out-of-month cells are never flagged, even when an event covers them. An
                // in-month cell for day 5 with sday yyyy03 becomes yyyy0305. An event from
                // yyyy0304 to yyyy0306 covers it in the numeric comparison, so cells 4, 5 and 6
                // are flagged. A flag is 1 however many events cover the day.
                if(ent.isInMonth())
                {
	                if (dayEnt < 10) {
	                    dday = sday + "0" + Integer.toString(dayEnt);
	                } else {
	                    dday = sday + Integer.toString(dayEnt);
	                }
               
	                if((Long.parseLong(cursor.getString(4)) <= Long.parseLong(dday)) &&  (Long.parseLong(cursor.getString(5)) >= Long.parseLong(dday)))
	                {
	                	
	                	// Only "대학" itself sets Tcnt, as in the list's icons; "대학원" sets Gcnt.
	                	if(cursor.getString(11).equals("대학"))
	                		ent.setTcnt(1);
	                	if(cursor.getString(11).indexOf("대학원")!=-1)
	                		ent.setGcnt(1);
	                }
                }
                mDayList.set(i, ent);
            }
            cursor.moveToNext();
        }

        cursor.close();

        // A new FeedAdapter over the shared m_orders list replaces the old one on each call.
        m_adapter = new FeedAdapter(getApplicationContext(), R.layout.researchitem2, ScheduleView2.m_orders);
        mylistview.setDividerHeight(0);

        mylistview.setAdapter(m_adapter);
        m_adapter.notifyDataSetChanged();

        db.close();
        // initCalendarAdapter hands the flagged cells to a new CalendarAdapter, so the grid
        // redraws with the marks.
        initCalendarAdapter();

    }
    /**
     * Uses the same overlap query and row mapping as listshow but has no viewopt filter, leaves
     * the cell flags alone and does not rebuild the grid adapter; the grid tap uses it for a
     * single day.
     */
    public void listshow2(String lday, String pday, String gub) {
        SQLiteDatabase db = openOrCreateDatabase("xid_menu", Activity.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE if not exists scheduledb (sun INTEGER PRIMARY KEY AUTOINCREMENT,g_num TEXT,gl_num TEXT,schedule_num TEXT,schedule_start TEXT,schedule_end TEXT,schedule_subject TEXT,schedule_contents TEXT,schedule_alarm TEXT,schedule_whether TEXT,modify_date TEXT,gubun TEXT)");

        if (ScheduleView2.m_orders != null)
            ScheduleView2.m_orders.clear();
        Cursor cursor = db.rawQuery("select * from scheduledb where ((schedule_start>=" + lday + " and schedule_end<=" + pday +
                ") or (schedule_end<=" + pday + " and schedule_end>=" + lday + ")" +
                " or (schedule_start>=" + lday + " and schedule_start<=" + pday + ") or (schedule_start<=" + lday + " and schedule_end>=" + pday + "))  order by schedule_start asc", null);

        cursor.moveToFirst();

        Feed news;

       
        for (int k = 0; k < cursor.getCount(); k++) {


            news = new Feed(cursor.getString(1),
                    cursor.getString(2), cursor.getString(3), cursor.getString(4),
                    cursor.getString(5), cursor.getString(6),
                    cursor.getString(7), cursor.getString(8), cursor.getString(9),
                    cursor.getString(10), cursor.getString(11));
            lastpos=cursor.getString(1);

            ScheduleView2.m_orders.add(news);

            cursor.moveToNext();
        }

        cursor.close();

        m_adapter = new FeedAdapter(getApplicationContext(), R.layout.researchitem2, ScheduleView2.m_orders);
        mylistview.setDividerHeight(0);

        mylistview.setAdapter(m_adapter);
        m_adapter.notifyDataSetChanged();

        db.close();

    }
    /**
     * Reads every row, ordered by start and then end, and starts a new GFeed group whenever the
     * start's month (characters 4 and 5) changes. Example with starts yyyy0305, yyyy0310 and
     * yyyy0402, all in one year Y: the first row labels its group Y and the second joins it. The
     * third closes group (Y, 03) with two rows and opens group 04, whose label becomes empty
     * because Y was already shown. The group still open after the loop is added at the end.
     */
    public void listshow3() {
        SQLiteDatabase db = openOrCreateDatabase("xid_menu", Activity.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE if not exists scheduledb (sun INTEGER PRIMARY KEY AUTOINCREMENT,g_num TEXT,gl_num TEXT,schedule_num TEXT,schedule_start TEXT,schedule_end TEXT,schedule_subject TEXT,schedule_contents TEXT,schedule_alarm TEXT,schedule_whether TEXT,modify_date TEXT,gubun TEXT)");

        // Fresh lists replace the ones the grouped adapter reads. Because the adapter looks up
        // m_ordersg on every call, the swap becomes visible after the notify below.
        m_ordersg = new ArrayList<GFeed>(1);
        m_ordersp = new ArrayList<Feed>(1);
        if (ScheduleView2.m_ordersg != null)
        	ScheduleView2.m_ordersg.clear();
        Cursor cursor = db.rawQuery("select * from scheduledb order by schedule_start,schedule_end asc", null);
       

        cursor.moveToFirst();

        Feed news;
        GFeed newsg;

        // 연도는 해당 연도의 첫 달 그룹에만 표시하고, 나머지 그룹은 빈 문자열로 둔다
        String groupYear="";
        String groupMonth="";
        String shownYear="";
        String rowDate="";
        m_ordersp = new ArrayList<Feed>(1);
        for (int k = 0; k < cursor.getCount(); k++) {
        	String rowYear=cursor.getString(4).substring(0,4);
        	String rowMonth=cursor.getString(4).substring(4,6);
        	rowDate=cursor.getString(4);
        	        	
        	
	        	// A month change closes the group collected so far. The very first row has no
	        	// previous group to close (groupMonth is still empty).
	        	if(!groupMonth.equals(rowMonth))
	        	{
	        		
	        		if(groupMonth.equals(""))
	        		{
	        			// shownYear is the year of the last labelled group. A new group repeats no year
	        			// already shown, so its label becomes empty.
	        			if(shownYear.equals(rowYear))
	        				rowYear="";
	        			else
	        				shownYear=rowYear;
	        		}
	        		else{
	        		Log.e("group1", groupYear+"-"+groupMonth);
	        		newsg = new GFeed(groupYear, groupMonth, rowDate,m_ordersp);
	        		ScheduleView2.m_ordersg.add(newsg);
	        		m_ordersp = new ArrayList<Feed>(1);
	        		if(shownYear.equals(rowYear))
        				rowYear="";
        			else
        				shownYear=rowYear;
	        		}
	
	        		groupMonth=rowMonth;
	        	}
	        	else
	        	{
	        		// Rows inside the same group keep that group's year label. groupYear is carried to
	        		// the next iteration so it is the label of the open group when that group is
	        		// emitted.
	        		rowYear=groupYear;
	        	}
        
            news = new Feed(cursor.getString(1),
                    cursor.getString(2), cursor.getString(3), cursor.getString(4),
                    cursor.getString(5), cursor.getString(6),
                    cursor.getString(7), cursor.getString(8), cursor.getString(9),
                    cursor.getString(10), cursor.getString(11));
            lastpos=cursor.getString(1);

            m_ordersp.add(news);

            cursor.moveToNext();
            groupYear=rowYear;
        }
        cursor.close();
        // An empty table produces no group at all; otherwise the group still open after the loop
        // is added here.
        if(m_ordersp.size()!=0)
        {
			Log.e("group2", groupYear+"-"+groupMonth);
    		newsg = new GFeed(groupYear, groupMonth, rowDate,m_ordersp);
    		ScheduleView2.m_ordersg.add(newsg);
    		
        }
    	// Every group is expanded after the adapter is set, so the list opens with all months'
    	// rows visible.
    	pmlist.setDividerHeight(1);
    	pmlist.setAdapter(m_adapter_sangsed);
    	
    	m_adapter_sangsed.notifyDataSetChanged();
        for(int i=0; i < ScheduleView2.m_ordersg.size(); i++)
        	pmlist.expandGroup(i);

        db.close();

    }
    /**
     * Only the mobile and Wi-Fi network types are checked, so any other kind of connection counts
     * as offline. When offline it shows a toast before returning true, so callers need only stop.
     */
    public boolean no_internet(){
        ConnectivityManager cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) ||
                (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED))
        	return false;
        else{
            toastshow("인터넷이 연결되지 않았습니다.");
            return true;
        }
    }

    /**
     * One scheduledb row, with fields in the table's column order; the list methods build one per
     * cursor row.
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

        public String getg_num() {
            return this.g_num;
        }

        public String getgl_num() {
            return this.gl_num;
        }
        public String getschedule_num() {
            return this.schedule_num;
        }
        public String getschedule_start() {
            return this.schedule_start;
        }
        public String getschedule_end() {
            return this.schedule_end;
        }
        public String getschedule_subject() {
            return this.schedule_subject;
        }
        public String getschedule_contents() {
            return this.schedule_contents;
        }
        public String getschedule_alarm() {
            return this.schedule_alarm;
        }
        public String getschedule_whether() {
            return this.schedule_whether;
        }
        public String getmodify_date() {
            return this.modify_date;
        }
        public String getgubun() {
            return this.gubun;
        }

        public void setg_num(String g_num) {
            this.g_num = g_num;
        }

        public void setgl_num(String gl_num) {
            this.gl_num = gl_num;
        }
        public void setschedule_num(String schedule_num) {
            this.schedule_num = schedule_num;
        }
        public void setschedule_start(String schedule_start) {
            this.schedule_start = schedule_start;
        }
        public void setschedule_end(String schedule_end) {
            this.schedule_end = schedule_end;
        }
        public void setschedule_subject(String schedule_subject) {
            this.schedule_subject = schedule_subject;
        }
        public void setschedule_contents(String schedule_contents) {
            this.schedule_contents = schedule_contents;
        }
        public void setschedule_alarm(String schedule_alarm) {
            this.schedule_alarm = schedule_alarm;
        }
        public void setschedule_whether(String schedule_whether) {
            this.schedule_whether = schedule_whether;
        }
        public void setmodify_date(String modify_date) {
            this.modify_date = modify_date;
        }
        public void setgubun(String gubun) {
            this.gubun = gubun;
        }   	
    }
    /**
     * One month group of the grouped list: a year label, which is empty when an earlier group
     * already showed that year, a two-digit month, a date string and the group's rows.
     */
    class GFeed {
        
        private String g_year;
        private String g_month;
        private String g_date;
        private ArrayList<Feed> sublist;
       

        
        public GFeed(String g_year, String g_month, String g_date,ArrayList<Feed> sublist) {
            this.g_year = g_year;
            this.g_month = g_month;
            this.g_date = g_date;
            this.sublist = sublist;
        }

        public String getg_year() {
            return this.g_year;
        }

        public String getg_month() {
            return this.g_month;
        }
        public String getg_date() {
            return this.g_date;
        }
        public ArrayList<Feed> getsublist() {
            return this.sublist;
        }
      
        public void setg_year(String g_year) {
            this.g_year = g_year;
        }

        public void setg_month(String g_month) {
            this.g_month = g_month;
        }
        public void setg_date(String g_date) {
            this.g_date = g_date;
        }  	
    }
    /**
     * Adapter for pmlist. It reads the static m_ordersg on every call instead of holding its own
     * copy, so after notifyDataSetChanged it shows whatever listshow3 stored.
     */
    public class MyExpandableListAdapter extends BaseExpandableListAdapter {
 
    	Context ctx;
        public MyExpandableListAdapter(Context context) {
                super();
                ctx = context;                
        }
        public Object getChild(int groupPosition, int childPosition) {
        	return m_ordersg.get(groupPosition).getsublist().get(childPosition);
        }
 
        public long getChildId(int groupPosition, int childPosition) {
                return childPosition;
        }
 
        public int getChildrenCount(int groupPosition) {
        	return m_ordersg.get(groupPosition).getsublist().size();
        }
        
        public View getConvertView(View convertView, int layout) {
                if(convertView == null){
                        LayoutInflater layoutInflater = (LayoutInflater)
                        ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        convertView = layoutInflater.inflate(layout, null);
                }
                return convertView;
        }
 
        public Object getGroup(int groupPosition) {
        	return m_ordersg.get(groupPosition);
        }
 
        public int getGroupCount() {
        	return m_ordersg.size();
        }
 
        public long getGroupId(int groupPosition) {
                return groupPosition;
        }
        
        public Object[] getSections() {
            return mSections;
        }
 
        public int getSectionForPosition(int position) {
            return 0;
        }
 
        public int getPositionForSection(int section) {
            return section;
        }
 
        public View getGroupView(int groupPosition, boolean isExpanded,
                        View convertView, ViewGroup parent) {
 
                if(convertView == null){
                        LayoutInflater infalInflater = (LayoutInflater) getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);
                        convertView = infalInflater.inflate(R.layout.scheduleitem2, null);
                }
                GFeed entry = m_ordersg.get(groupPosition);
                if (entry != null) {
	                TextView monthtext = convertView.findViewById(R.id.idtext);
	                TextView yeartext = convertView.findViewById(R.id.idtext0);
	                LinearLayout ln = convertView.findViewById(R.id.ltop0);
	            
	                // An empty year label hides the whole year row, so only the first group shown
	                // for each year displays the year, with 년 appended; the month always gets 월.
	                if(entry.getg_year().equals(""))
	                	ln.setVisibility(View.GONE);
	                else
	                {
	                	ln.setVisibility(View.VISIBLE);
		                yeartext.setText(entry.getg_year()+"년");

	                }

	                monthtext.setText(entry.getg_month()+"월");
	             
                }
                
                return convertView;
        }

        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                        View convertView, ViewGroup parent) {	               
			 
                if(convertView == null){
                        LayoutInflater infalInflater = (LayoutInflater) getSystemService
                        (Context.LAYOUT_INFLATER_SERVICE);
                        convertView = infalInflater.inflate(R.layout.scheduleitem3, null);
                }
                Feed entry = m_ordersg.get(groupPosition).getsublist().get(childPosition);
                if (entry != null) {

                        TextView midtext = convertView.findViewById(R.id.midtext);
                        TextView mdaytext = convertView.findViewById(R.id.mdaytext);
                        TextView myotext = convertView.findViewById(R.id.myotext);
                        TextView idtext = convertView.findViewById(R.id.idtext);                       
                        TextView daytext = convertView.findViewById(R.id.daytext);
                        TextView yotext = convertView.findViewById(R.id.yotext);   

                        LinearLayout lt = convertView.findViewById(R.id.mtop);
                        LinearLayout ln = convertView.findViewById(R.id.ltop);   
                        
                        // The start date is read as yyyyMMdd, and the minus one is needed because
                        // Calendar months are zero-based. Example: yyyy0307 sets MONTH 2 and DATE
                        // 7. DAY_OF_WEEK then gives a value from 1 (Sunday) to 7 (Saturday), which
                        // the constants map to a one-letter weekday.
                        String cdate = entry.getschedule_start();
                        Calendar cal = Calendar.getInstance();
                        cal.set(Calendar.YEAR,Integer.parseInt(cdate.substring(0, 4)));
                        cal.set(Calendar.MONTH,Integer.parseInt(cdate.substring(4,6))-1);
                        cal.set(Calendar.DATE,Integer.parseInt(cdate.substring(6,8)));
                        int nWeek = cal.get(Calendar.DAY_OF_WEEK);
                        
                        if(nWeek==SUNDAY)
                        	myotext.setText("일");
                        if(nWeek==MONDAY)
                        	myotext.setText("월");
                        if(nWeek==TUESDAY)
                        	myotext.setText("화");
                        if(nWeek==WEDNESDAY)
                        	myotext.setText("수");
                        if(nWeek==THURSDAY)
                        	myotext.setText("목");
                        if(nWeek==FRIDAY)
                        	myotext.setText("금");
                        if(nWeek==SATURDAY)
                        	myotext.setText("토");     
                        mdaytext.setText(cdate.substring(6, 8));
                        
                        // A single-day event shows only the mtop row, with its subject in midtext.
                        // A multi-day event also shows ltop with the end's weekday and day, puts
                        // the MM-dd ~ MM-dd range in midtext and puts the subject in idtext.
                        // Hiding ltop keeps stale text from a reused view out of sight.
                        if(entry.getschedule_start().equals(entry.getschedule_end())){
                        	lt.setVisibility(View.VISIBLE);
                        	ln.setVisibility(View.GONE);
                        	midtext.setText(entry.getschedule_subject());
                        	
                        }else{
                        	lt.setVisibility(View.VISIBLE);
                        	ln.setVisibility(View.VISIBLE);
                        	
                        	cdate = entry.getschedule_end();
                            cal = Calendar.getInstance();
                            cal.set(Calendar.YEAR,Integer.parseInt(cdate.substring(0, 4)));
                            cal.set(Calendar.MONTH,Integer.parseInt(cdate.substring(4,6))-1);
                            cal.set(Calendar.DATE,Integer.parseInt(cdate.substring(6,8)));
                            nWeek = cal.get(Calendar.DAY_OF_WEEK);
                            
                            if(nWeek==SUNDAY)
                            	yotext.setText("일");
                            if(nWeek==MONDAY)
                            	yotext.setText("월");
                            if(nWeek==TUESDAY)
                            	yotext.setText("화");
                            if(nWeek==WEDNESDAY)
                            	yotext.setText("수");
                            if(nWeek==THURSDAY)
                            	yotext.setText("목");
                            if(nWeek==FRIDAY)
                            	yotext.setText("금");
                            if(nWeek==SATURDAY)
                            	yotext.setText("토");     
                            daytext.setText(cdate.substring(6, 8));
                        	
                        	String st=entry.getschedule_start();
                        	String ed=entry.getschedule_end();
                        	
                        	midtext.setText(st.substring(4, 6)+"-"+st.substring(6, 8)+" ~ "+ed.substring(4, 6)+"-"+ed.substring(6, 8));
                        	idtext.setText(entry.getschedule_subject());
                        }
                }
                
              
                return convertView;
                
                
        }
 
        public boolean hasStableIds() {
                return true;
        }
 
        public boolean isChildSelectable(int arg0, int arg1) {
                return true;
        }
}
    /**
     * Row adapter for mylistview. Each row shows the subject, the contents and the MM-dd range,
     * with an icon chosen by gubun.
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
                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.scheduleitem1, null);
            }
            Feed ent = items.get(position);
            if (ent != null) {
                TextView id = v.findViewById(R.id.idtext);
                ImageView gubunimage=v.findViewById(R.id.gubunimage);

                if (id != null) {
                	String st=ent.getschedule_start();
                	String ed=ent.getschedule_end();
                	
                	// Concatenating a null field writes the word null; the replaceAll below
                	// removes every occurrence of that word from the line.
                	String stitle=ent.getschedule_subject()+" "+ent.getschedule_contents()+" "+" ( "+st.substring(4, 6)+"-"+st.substring(6, 8)+" ~ "+ed.substring(4, 6)+"-"+ed.substring(6, 8)+" ) ";

                    id.setText(stitle.replaceAll("null", ""));
                }
                if(gubunimage!=null)
                {
                	 // Rows whose gubun is exactly "대학" get sc_bcl; all other rows get sc_pcl.
                	 Bitmap iconBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.sc_bcl);
                     Bitmap icon2Bitmap=BitmapFactory.decodeResource(getResources(), R.drawable.sc_pcl);

                	
                	if(ent.getgubun().equals("대학"))
                		gubunimage.setImageBitmap(iconBitmap);
                	else
                		gubunimage.setImageBitmap(icon2Bitmap);
                }
                
            }
            return v;
        }

       
    }
    /**
     * A new CalendarAdapter over mDayList is set on each call, so the grid always redraws from the
     * current cells.
     */
    private void initCalendarAdapter() {
        mCalendarAdapter = new CalendarAdapter(this, R.layout.day, mDayList);
        mCalendarAdapter.notifyDataSetChanged();
        mGvCalendar.setAdapter(mCalendarAdapter);

    }

    /**
     * Rebuilds mDayList as 42 cells (six weeks) for the month of calendar, which must be set to
     * day 1, and sets the title, sday, startd and endd. It does not query the table; callers run
     * listshow afterwards to mark events.
     */
    private void getCalendar(Calendar calendar) {

        mDayList.clear();
        int iMonthFirstDayWeek =calendar.get(Calendar.DAY_OF_WEEK) ;
        int iMaxDayCntOfMonth =calendar.getActualMaximum(Calendar.DAY_OF_MONTH) ;

        // Stepping back a month reads the previous month's length. Stepping forward again returns
        // to the same day 1, so calendar ends unchanged.
        calendar.add(Calendar.MONTH, -1);
        int iMaxDayCntOfMonthLast =calendar.getActualMaximum(Calendar.DAY_OF_MONTH) ;
        calendar.add(Calendar.MONTH, 1);

        // A month that starts on a Sunday gets a full leading week, so the grid never begins with
        // day 1, and the number of leading cells is between 1 and 7.
        if (iMonthFirstDayWeek == SUNDAY) {
            iMonthFirstDayWeek+=7;
        }


        // Example: a month starting on a Wednesday (4) after a 28-day month has 3 leading cells,
        // and 28 - (4 - 1 - 1) = 26 gives days 26, 27 and 28.
        int iBeforeStartDay=iMaxDayCntOfMonthLast-(iMonthFirstDayWeek-1-1);

        // The title becomes yyyy.M here, replacing the 년/월 form that getLastMonth and getNextMonth
        // set.
        mTvCalendarTitle.setText(mThisMonthCalendar.get(Calendar.YEAR) + "."
                + (mThisMonthCalendar.get(Calendar.MONTH) + 1));

        // sday pads the month to two digits; for example, month 3 gives yyyy03.
        if ((mThisMonthCalendar.get(Calendar.MONTH) + 1) < 10) {
            sday = Integer.toString(mThisMonthCalendar.get(Calendar.YEAR))
                    + "0"
                    + Integer.toString(mThisMonthCalendar.get(Calendar.MONTH) + 1);
        } else {
            sday = Integer.toString(mThisMonthCalendar.get(Calendar.YEAR))
                    + Integer.toString(mThisMonthCalendar.get(Calendar.MONTH) + 1);
        }
        // endd uses day 31 for every month. No day exceeds 31, so the window still reaches the
        // month's last day in the numeric comparisons.
        startd = sday + "01";
        endd = sday + "31";
        
        // 이전 달의 마지막 날짜들로 첫 주 앞부분을 채운다
        for(int i = 0; i < iMonthFirstDayWeek-1;i++){
        	DayInfo firstdayDate = new DayInfo();
            firstdayDate.setDay(Integer.toString(i+iBeforeStartDay));
            firstdayDate.setInMonth(false);
            mDayList.add(firstdayDate);
        }

        for (int i = 0; i < iMaxDayCntOfMonth; i++) {
            DayInfo firstdayDate = new DayInfo();
            firstdayDate.setDay(Integer.toString(i + 1));
            firstdayDate.setInMonth(true);
            mDayList.add(firstdayDate);
        }

        // 남은 칸(6주 42칸)을 다음 달 날짜로 채운다
        for (int i = 0; i < 42 - (iMonthFirstDayWeek - 1 + iMaxDayCntOfMonth); i++) {

            // Example: 3 leading cells and 31 days leave 42 - 34 = 8 trailing cells, days 1 to 8.
            // At most 7 + 31 = 38 cells come before them, so at least four trailing cells are
            // always added.
            DayInfo lastdayDate = new DayInfo();
            lastdayDate.setDay(Integer.toString(1 + i));
            lastdayDate.setInMonth(false);
            mDayList.add(lastdayDate);

        }

        // The unmarked grid appears at once; a following listshow redraws it with the event flags.
        initCalendarAdapter();
    }

    /**
     * Moves calendar in place to day 1 of the previous month and returns the same object; day 1 is
     * what getCalendar needs. The title it writes is read from mThisMonthCalendar, the object
     * every caller here passes, and getCalendar then overwrites it.
     */
    private Calendar getLastMonth(Calendar calendar) {
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        calendar.add(Calendar.MONTH, -1);
        mTvCalendarTitle.setText(mThisMonthCalendar.get(Calendar.YEAR) + "년 "
                + (mThisMonthCalendar.get(Calendar.MONTH) + 1) + "월");
        return calendar;
    }

    /**
     * Same as getLastMonth, one month forward.
     */
    private Calendar getNextMonth(Calendar calendar) {
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        calendar.add(Calendar.MONTH, 1);
        mTvCalendarTitle.setText(mThisMonthCalendar.get(Calendar.YEAR) + "년 "
                + (mThisMonthCalendar.get(Calendar.MONTH) + 1) + "월");
        return calendar;
    }

    /**
     * The caller passes the row's schedule_num, which is sent as schedule_info_num. Returns 0 when
     * offline and 1 once the request is queued. Unlike scheduleget, a failure only shows a toast
     * and keeps the screen open.
     */
    public int scheduledelete(String g_num) {
        if (no_internet())
            return 0;
        RequestParams params = new RequestParams();
        params.put("user_id", Xidstory_main.xidid);
        params.put("schedule_info_num", g_num);

        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(25000);
        client.post("https://push.campus.example/schedule/my_schedule_delete", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    // A status of "200" means the server removed the row; the refetch drops it
                    // from the grid and the lists.
                    if (new JSONObject(new String(bytes)).getJSONObject("xidps").getString("status").equals("200")) {
                        scheduleget();
                    }
                } catch (JSONException e) {
                    Log.e("sched", e.getMessage());
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                toastshow(getText(R.string.all_message2).toString());
            }
        });
        return 1;
	}

    public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
    }
}
