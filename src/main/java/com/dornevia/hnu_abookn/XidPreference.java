/*
 * Keeps the app's login details, term values and one saved cookie in a single private
 * SharedPreferences file, and rebuilds loopj cookie stores from that cookie. put_main_value and
 * put_cookie write their whole group of keys in one commit. get_main_value copies the stored login
 * group into static fields of Xidstory_main, while get_cookie and add_cookie build
 * BasicClientCookie objects from the stored cookie group. add_cookie reads
 * Xidstory_main.studentgubun, xidid and sitename, so those must be loaded first or it encodes
 * whatever they hold. Every instance shares one static context.
 */
package com.dornevia.hnu_abookn;

import android.content.Context;
import android.content.SharedPreferences;

import com.loopj.android.http.PersistentCookieStore;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;

import cz.msebera.android.httpclient.impl.cookie.BasicClientCookie;

public class XidPreference {

	/**
	 * Every read and write here uses this file name, so renaming it leaves values saved under the
	 * old name unreadable.
	 */
	private final String PREF_NAME = "com.dornevia.hnu_abookn";

	public final static String PREF_MAIN_VALUE_ID = "PREF_MAIN_VALUE_ID";
	public final static String PREF_MAIN_VALUE_PASS = "PREF_MAIN_VALUE_PASS";
	public final static String PREF_MAIN_VALUE_NAME = "PREF_MAIN_VALUE_NAME";
	public final static String PREF_MAIN_VALUE_REID = "PREF_MAIN_VALUE_REID";
	public final static String PREF_MAIN_VALUE_SGUBUN = "PREF_MAIN_VALUE_SGUBUN";
	public final static String PREF_MAIN_VALUE_DEPTNAME = "PREF_MAIN_VALUE_DEPTNAME";
	public final static String PREF_MAIN_VALUE_MACID = "PREF_MAIN_VALUE_MACID";
	public final static String PREF_MAIN_VALUE_MACNAME = "PREF_MAIN_VALUE_MACNAME";

	public final static String PREF_USER_AGREEMENT_COOKIE_NAME = "PREF_USER_AGREEMENT_COOKIE_NAME";
	public final static String PREF_USER_AGREEMENT_COOKIE_VALUE = "PREF_USER_AGREEMENT_COOKIE_VALUE";
	public final static String PREF_USER_AGREEMENT_COOKIE_DOMAIN = "PREF_USER_AGREEMENT_COOKIE_DOMAIN";
	public final static String PREF_USER_AGREEMENT_COOKIE_PATH = "PREF_USER_AGREEMENT_COOKIE_PATH";

	public final static String PREF_MAIN_VALUE_HYEAR = "PREF_MAIN_VALUE_HYEAR";
	public final static String PREF_MAIN_VALUE_HSEMESTER = "PREF_MAIN_VALUE_HSEMESTER";

	/**
	 * Static, so each new XidPreference replaces the context for all instances; before the first
	 * constructor call it is null and every method throws NullPointerException.
	 */
	static Context mContext = null;

	public XidPreference(Context context) {
		mContext = context;
	}

	/**
	 * Writes one value and commits synchronously, ignoring commit's result; the boolean and int
	 * overloads work the same way.
	 */
	public void put(String key, String value)// put method uusgeh
	{
		SharedPreferences.Editor editor = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}

	public void put(String key, boolean value)// put method uusgeh
	{
		SharedPreferences.Editor editor = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public void put(String key, int value)// put method uusgeh
	{
		SharedPreferences.Editor editor = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * A missing key returns dftValue, and a key stored as another type makes getString throw
	 * ClassCastException, which is caught so dftValue is returned too.
	 */
	public String getValue(String key, String dftValue) {
		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		try {
			return pref.getString(key, dftValue);
		} catch (Exception e) {
			return dftValue;
		}
	}

	/**
	 * Same fallback as the string reader, for int and, below, boolean values.
	 */
	public int getValue(String key, int dftValue) {
		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		try {
			return pref.getInt(key, dftValue);
		} catch (Exception e) {
			return dftValue;
		}
	}

	public boolean getValue(String key, boolean dftValue) {
		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		try {
			return pref.getBoolean(key, dftValue);
		} catch (Exception e) {
			return dftValue;
		}
	}

	/**
	 * All eight values go through one editor and one commit; studentgubun must be a numeric string
	 * for get_main_value to read it back as an int.
	 */
	public void put_main_value(String id, String pass, String name, String reid, String studentgubun, String xiddeptnm, String mac_id, String mac_name){
		SharedPreferences.Editor editor = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();

		editor.putString(PREF_MAIN_VALUE_ID, id);
		editor.putString(PREF_MAIN_VALUE_PASS, pass);
		editor.putString(PREF_MAIN_VALUE_NAME, name);
		editor.putString(PREF_MAIN_VALUE_REID, reid);
		editor.putString(PREF_MAIN_VALUE_SGUBUN, studentgubun);
		editor.putString(PREF_MAIN_VALUE_DEPTNAME, xiddeptnm);
		editor.putString(PREF_MAIN_VALUE_MACID, mac_id);
		editor.putString(PREF_MAIN_VALUE_MACNAME, mac_name);

		editor.commit();
	}
	
	/**
	 * Missing keys load as empty strings rather than null; any other read failure is swallowed by
	 * the outer catch, leaving the later fields at their previous values.
	 */
	public void get_main_value(){
		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		
		try{
			Xidstory_main.xidid = pref.getString(PREF_MAIN_VALUE_ID, "");
			Xidstory_main.xidpass = pref.getString(PREF_MAIN_VALUE_PASS, "");
			Xidstory_main.xidname = pref.getString(PREF_MAIN_VALUE_NAME, "");
			
			Xidstory_main.did = pref.getString(PREF_MAIN_VALUE_REID, "");
			// A missing or non-numeric type keeps the last one and still lets the rest load.
			try{
				Xidstory_main.studentgubun = Integer.parseInt(pref.getString(PREF_MAIN_VALUE_SGUBUN, ""));
			}catch (NumberFormatException e){
			}
			Xidstory_main.xiddeptnm = pref.getString(PREF_MAIN_VALUE_DEPTNAME, "");
			Xidstory_main.mac_id = pref.getString(PREF_MAIN_VALUE_MACID, "");
			Xidstory_main.mac_name = pref.getString(PREF_MAIN_VALUE_MACNAME, "");
			
		}catch (Exception e){
			
		}
	}
	
	/**
	 * get_cookie and add_cookie rebuild a cookie from these same four keys.
	 */
	public void put_cookie(String cookiename, String cookievalue, String cookiedomain, String cookiepath){
		SharedPreferences.Editor editor = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();

		editor.putString(PREF_USER_AGREEMENT_COOKIE_NAME, cookiename);
		editor.putString(PREF_USER_AGREEMENT_COOKIE_VALUE, cookievalue);
		editor.putString(PREF_USER_AGREEMENT_COOKIE_DOMAIN, cookiedomain);
		editor.putString(PREF_USER_AGREEMENT_COOKIE_PATH, cookiepath);

		editor.commit();
	}
	
	public void get_cookie(){
		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		
		try{
			// Missing keys give an empty name, value, domain and path, and the cookie is still
			// built and added.
			BasicClientCookie cookiemain = new BasicClientCookie( pref.getString(PREF_USER_AGREEMENT_COOKIE_NAME, ""), pref.getString(PREF_USER_AGREEMENT_COOKIE_VALUE, ""));

			cookiemain.setValue(pref.getString(PREF_USER_AGREEMENT_COOKIE_VALUE, ""));
			cookiemain.setDomain(pref.getString(PREF_USER_AGREEMENT_COOKIE_DOMAIN, ""));
			// Version 0 is the original Netscape cookie format.
			cookiemain.setVersion(0);
			cookiemain.setPath(pref.getString(PREF_USER_AGREEMENT_COOKIE_PATH, ""));
			
			// Each call creates a new store and replaces the one held in myCookieStoremain.
			Xidstory_main.myCookieStoremain = new PersistentCookieStore(mContext);
			Xidstory_main.myCookieStoremain.addCookie(cookiemain);

		}catch (Exception e){
			
		}
	}
	
	/**
	 * Like get_cookie but fills tempCookieStoremain, then adds a second cookie named
	 * xidstory_client_type; any exception is dropped, so the store may end up holding only the
	 * first cookie.
	 */
	public void add_cookie(){
		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		
		try{
			BasicClientCookie cookiemain = new BasicClientCookie( pref.getString(PREF_USER_AGREEMENT_COOKIE_NAME, ""), pref.getString(PREF_USER_AGREEMENT_COOKIE_VALUE, ""));

			cookiemain.setValue(pref.getString(PREF_USER_AGREEMENT_COOKIE_VALUE, ""));
			cookiemain.setDomain(pref.getString(PREF_USER_AGREEMENT_COOKIE_DOMAIN, ""));
			cookiemain.setVersion(0);
			cookiemain.setPath(pref.getString(PREF_USER_AGREEMENT_COOKIE_PATH, ""));

			Xidstory_main.tempCookieStoremain = new PersistentCookieStore(mContext);
			Xidstory_main.tempCookieStoremain.addCookie(cookiemain);

			long currenttime = System.currentTimeMillis();
			Date date = new Date(currenttime);
			// Gives fourteen digits, year down to seconds.
			SimpleDateFormat sdf = new SimpleDateFormat ("yyyyMMddHHmmss", Locale.KOREA);
			String temp = sdf.format(date);

			// timestamp reversed character by character
			String reversed = "";
			// Walks from the last character to the first, one character per step, so "0123" would
			// become "3210".
			for(int i = temp.length(); i > 0; --i){
				reversed += temp.substring(i-1, i);
			}
			String clienttype = "";
			// Only 1 maps to STUDENT; every other value, including one never parsed, gets the
			// second label.
			if(Xidstory_main.studentgubun == 1){
				clienttype = "STUDENT";	//학생
			}else{
				clienttype = "PROFFESOR";	//교직원
			}
			// Five comma-separated fields: reversed timestamp, user id, site name, client type,
			// plain timestamp; a comma inside the id or site name would add fields.
			temp = reversed + "," + Xidstory_main.xidid + "," + Xidstory_main.sitename + "," + clienttype + "," + temp;
			kisa cipher = new kisa();

			// The combined string goes through sencrypt both here and for setValue, and this
			// cookie reuses the stored cookie's domain and path.
			BasicClientCookie addcookiemain = new BasicClientCookie("xidstory_client_type", cipher.sencrypt(temp));

			addcookiemain.setValue(cipher.sencrypt(temp));
			addcookiemain.setDomain(pref.getString(PREF_USER_AGREEMENT_COOKIE_DOMAIN, ""));
			addcookiemain.setVersion(0);
			addcookiemain.setPath(pref.getString(PREF_USER_AGREEMENT_COOKIE_PATH, ""));
			Xidstory_main.tempCookieStoremain.addCookie(addcookiemain);

		}catch (Exception e){
			
		}
	}
}
