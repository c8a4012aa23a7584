package com.dornevia.hnu_abookn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;

import cz.msebera.android.httpclient.cookie.Cookie;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private final XidPreference pref = new XidPreference(RuntimeEnvironment.getApplication());

	@Test
	public void launcherRestoresSignInAndOpensEachScreen() {
		pref.put_main_value("student1", "pw", "홍길동", "r1", "1", "컴퓨터공학과", "m1", "폰");
		pref.put_cookie("agree", "yes", "school.example", "/");
		Xidstory_main main = Robolectric.setupActivity(Xidstory_main.class);

		assertEquals("student1", Xidstory_main.xidid);
		assertEquals(1, Xidstory_main.studentgubun);
		assertEquals("폰", Xidstory_main.mac_name);
		assertEquals("yes", Xidstory_main.myCookieStoremain.getCookies().get(0).getValue());
		ViewGroup buttons = main.findViewById(android.R.id.content);
		Class<?>[] screens = { ScheduleView.class, ScheduleView2.class, anne.class };
		ViewGroup layout = (ViewGroup) buttons.getChildAt(0);
		for (int i = 0; i < screens.length; i++) {
			layout.getChildAt(i).performClick();
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void anneClosesAndOpensAppInfo() {
		anne guide = Robolectric.setupActivity(anne.class);
		guide.findViewById(R.id.backbutton).performClick();
		Intent settings = shadowOf(guide).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		assertEquals("package:com.dornevia.hnu_abookn", settings.getDataString());

		guide.findViewById(R.id.homebutton).performClick();
		assertTrue(guide.isFinishing());
	}

	@Test
	public void preferencesKeepEachTypeAndFallBackOnMismatch() {
		pref.put("s", "값");
		pref.put("i", 7);
		pref.put("b", true);
		assertEquals("값", pref.getValue("s", ""));
		assertEquals(7, pref.getValue("i", 0));
		assertEquals(true, pref.getValue("b", false));
		assertEquals(3, pref.getValue("s", 3));
		assertEquals("d", pref.getValue("i", "d"));
	}

	@Test
	public void mainValueLeavesStudentGubunAloneWhenNotANumber() {
		Xidstory_main.studentgubun = 2;
		pref.put_main_value("prof1", "pw", "김교수", "r2", "교직원", "학과", "m", "n");
		pref.get_main_value();
		assertEquals("prof1", Xidstory_main.xidid);
		assertEquals("김교수", Xidstory_main.xidname);
		assertEquals(2, Xidstory_main.studentgubun);
	}

	@Test
	public void addCookieCarriesEncryptedClientType() throws Exception {
		pref.put_cookie("agree", "yes", "school.example", "/");
		Xidstory_main.xidid = "student1";
		for (int gubun = 1; gubun <= 2; gubun++) {
			Xidstory_main.studentgubun = gubun;
			String before = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA).format(new Date());
			pref.add_cookie();
			Cookie type = null;
			for (Cookie c : Xidstory_main.tempCookieStoremain.getCookies()) {
				if (c.getName().equals("xidstory_client_type")) type = c;
			}
			String[] parts = decrypt(type.getValue()).split(",");
			assertEquals(new StringBuilder(parts[4]).reverse().toString(), parts[0]);
			assertEquals("student1", parts[1]);
			assertEquals("hnu", parts[2]);
			assertEquals(gubun == 1 ? "STUDENT" : "PROFFESOR", parts[3]);
			assertTrue(parts[4].compareTo(before) >= 0);
			assertEquals("school.example", type.getDomain());
		}
	}

	private static String decrypt(String base64) throws Exception {
		byte[] in = java.util.Base64.getDecoder().decode(base64);
		PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(CBCBlockCipher.newInstance(new SEEDEngine()), new PKCS7Padding());
		cipher.init(false, new ParametersWithIV(new KeyParameter(kisa.KEY), kisa.IV));
		byte[] out = new byte[cipher.getOutputSize(in.length)];
		int len = cipher.processBytes(in, 0, in.length, out, 0);
		len += cipher.doFinal(out, len);
		return new String(out, 0, len, StandardCharsets.UTF_8);
	}
}
