package com.dornevia.hnu_abookn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** ScheduleView2 against the stand-in server (stubs/run.sh starts it). */
@RunWith(RobolectricTestRunner.class)
public class ScheduleView2Test {
	private ScheduleView2 view;
	private GridView grid;
	private ListView list;

	private void open(String user) {
		Xidstory_main.xidid = user;
		view = Robolectric.buildActivity(ScheduleView2.class).setup().get();
		grid = view.findViewById(R.id.view1);
		list = view.findViewById(R.id.mlist);
		Net.await(() -> list.getAdapter() != null);
		Net.goToMonth(view, 2026, 12);
	}

	private String title() {
		return ((TextView) view.findViewById(R.id.gv_calendar_activity_tv_title)).getText().toString();
	}

	/** Tcnt and Gcnt of December's day d: the month starts on a Tuesday, after Nov 29 and 30. */
	private String marks(int d) {
		DayInfo day = (DayInfo) grid.getAdapter().getItem(d + 1);
		assertEquals("" + d, day.getDay());
		return day.getTcnt() + "" + day.getGcnt();
	}

	private String listed() {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			s.append(((TextView) row.findViewById(R.id.idtext)).getText().toString().split(" ")[0]).append(';');
		}
		return s.toString();
	}

	@Test
	public void fetchesAndMarksTheGrid() {
		open("student1");
		assertEquals(42, grid.getAdapter().getCount());
		assertEquals("10", marks(1));
		assertEquals("00", marks(8));
		assertEquals("11", marks(17));
		assertEquals("01", marks(21));
		assertEquals("00", marks(24));
		assertEquals(9, list.getAdapter().getCount());
		View cell = grid.getAdapter().getView(18, null, grid);
		assertEquals(View.VISIBLE, cell.findViewById(R.id.day_cell_iv_tcnt).getVisibility());
		assertEquals(View.VISIBLE, cell.findViewById(R.id.day_cell_iv_gcnt).getVisibility());
	}

	@Test
	public void tappingADayListsItsEvents() {
		open("student1");
		grid.performItemClick(grid.getChildAt(18), 18, 18);
		assertEquals("기말고사;대학원;성적;스터디;", listed());
		grid.performItemClick(grid.getChildAt(9), 9, 9);
		assertEquals("", listed());
		// cells outside December are days of November and January
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertEquals("수강;", listed());
		grid.performItemClick(grid.getChildAt(33), 33, 33);
		assertEquals("동계;", listed());
	}

	@Test
	public void buttonsAndSwipesChangeTheMonth() {
		open("student1");
		view.findViewById(R.id.gv_calendar_activity_b_next).performClick();
		assertEquals("2027.1", title());
		assertEquals("동계;대학원;", listed());
		swipe(300, 50);
		assertEquals("2027.2", title());
		assertNotNull(((android.widget.ViewFlipper) view.findViewById(R.id.viewFlipper)).getInAnimation());
		swipe(50, 300);
		swipe(50, 300);
		assertEquals("2026.12", title());
		assertEquals("10", marks(1));
	}

	private void swipe(float from, float to) {
		long t = SystemClock.uptimeMillis();
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 50, 0));
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, 50, 0));
	}

	@Test
	public void longPressesOpenTheirDialogs() {
		open("student1");
		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(3), 3, 3);
		assertEquals("보기 옵션을 선택하세요", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		String[] shown = { "수강;기말고사;기말고사;대학원;성적;동계;", "스터디;과제;동아리;", "수강;기말고사;기말고사;대학원;성적;스터디;과제;동계;동아리;" };
		String[] dec17 = { "11", "00", "11" };
		for (int option = 0; option < 3; option++) {
			grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(3), 3, 3);
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
			assertEquals(shown[option], listed());
			assertEquals(dec17[option], marks(17));
		}
		ShadowAlertDialog.reset();

		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0); // 수강 정정, the school's
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		view.findViewById(R.id.homebutton).performClick();
		assertEquals(View.VISIBLE, view.findViewById(R.id.pline).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.cline).getVisibility());
	}

	@Test
	public void deletingOwnEventRemovesItAfterTheRefetch() {
		open("student2");
		assertEquals("수강;기말고사;면담;기말고사;대학원;성적;동계;", listed());
		list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("일정을 삭제 하시겠습니까?", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Net.await(() -> list.getAdapter().getCount() == 6);
		assertEquals("수강;기말고사;기말고사;대학원;성적;동계;", listed());

		// the stand-in kept it deleted: a new fetch does not bring it back
		view.scheduleget();
		Net.settle();
		assertEquals(6, list.getAdapter().getCount());
	}

	@Test
	public void deletingAnotherUsersEventChangesNothing() {
		Xidstory_main.xidid = "student1";
		ScheduleView other = Robolectric.buildActivity(ScheduleView.class).setup().get();
		Net.settle();
		assertEquals(1, other.scheduledelete("301"));
		Net.settle();
		assertFalse(other.isFinishing());
		assertNull(ShadowToast.getLatestToast());
		open("other");
		assertEquals("수강;기말고사;기말고사;대학원;성적;다른;동계;", listed());
	}
}
