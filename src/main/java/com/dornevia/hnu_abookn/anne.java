/*
 * A screen with two buttons: one closes it, the other opens the system settings page for this app.
 * If the app details screen cannot be started, it falls back to the general application list in
 * settings.
 */
package com.dornevia.hnu_abookn;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class anne extends Activity{
	/**
	 * Static, so these hold the views of the most recently created screen.
	 */
	static Button backbutton;
	static Button homebutton;
    	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.anne);
	    
	    backbutton = findViewById(R.id.backbutton);
	    
	    
	    homebutton = findViewById(R.id.homebutton);
	    homebutton.setOnClickListener(new Button.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	          finish();
	          }
	        });
	    
	    backbutton.setOnClickListener(new Button.OnClickListener(){	  
	    	@Override
	    	public void onClick(View view) {
	    		PackageInfo packageinfo = null;
	    		try {
	    			packageinfo = getApplicationContext().getPackageManager().getPackageInfo(
	    					getApplicationContext().getPackageName(), 0);
	    		} catch (PackageManager.NameNotFoundException e) {

	    		}

	    		// If looking up the app's own package fails, the click does nothing.
	    		if (packageinfo == null)
	    			return;

	    		String packageName = packageinfo.packageName;

	    		try {
	    			// Open the specific App Info page:
	    			Intent intent2 = new Intent(
	    					android.provider.Settings
	    					.ACTION_APPLICATION_DETAILS_SETTINGS);
	    			intent2.setData(Uri.parse("package:" + packageName));
	    			startActivity(intent2);

	    		} catch (ActivityNotFoundException e) {
	    			Intent intent3 = new Intent(
	    					android.provider.Settings
	    					.ACTION_MANAGE_APPLICATIONS_SETTINGS);
	    			startActivity(intent3);
	    		}
	    	}
	    });
	}
	
	/**
	 * onDestroy, finish and onResume only call the superclass.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
    
}
