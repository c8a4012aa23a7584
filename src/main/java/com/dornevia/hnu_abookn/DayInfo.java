package com.dornevia.hnu_abookn;

/**
 * One cell of the month grid: its day number, whether it belongs to the month shown, and the
 * "대학" (Tcnt) and "대학원" (Gcnt) marks.
 */
public class DayInfo {
	private String day;
	private boolean inMonth;
	private int tcnt;
	private int gcnt;

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public boolean isInMonth() {
		return inMonth;
	}

	public void setInMonth(boolean inMonth) {
		this.inMonth = inMonth;
	}

	public int getTcnt() {
		return tcnt;
	}

	public void setTcnt(int tcnt) {
		this.tcnt = tcnt;
	}

	public int getGcnt() {
		return gcnt;
	}

	public void setGcnt(int gcnt) {
		this.gcnt = gcnt;
	}
}
