package com.dornevia.hnu_abookn;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: it asserts nothing. Robolectric is the app's host here, so this does the
 * host's part: it stores a signed-in user as the sign-in service would (that service is not part
 * of this code), launches the launcher activity and prints what its screen shows. It runs only
 * when named: mvn test -Dtest=Start (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		new XidPreference(RuntimeEnvironment.getApplication())
				.put_main_value("student1", "", "홍길동", "student1", "1", "컴퓨터공학과", "", "");
		Xidstory_main main = Robolectric.setupActivity(Xidstory_main.class);
		System.out.println("Signed in: " + Xidstory_main.xidname + " (" + Xidstory_main.xidid + ")");
		print(main.getWindow().getDecorView().findViewById(android.R.id.content));
	}

	private static void print(View v) {
		if (v instanceof TextView) {
			System.out.println("[" + ((TextView) v).getText() + "]");
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
