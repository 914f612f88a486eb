/*
 * Title screen that sends all its buttons to one shared TitleClickListener. That listener calls
 * back into showAbout and showLeaderboard or starts other activities. The levels button is hidden
 * once PurchasePreferences reports a purchase; otherwise it gets the listener too. showAbout
 * inflates the about layout, fills its version line from the package's versionName and shows it in
 * an AlertDialog. showLeaderboard opens a new LeaderboardDialog.
 */
package com.sytetor.letters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sytetor.billing.PurchasePreferences;

public class TitleActivity extends Activity
{
	/**
	 * Built at field initialization with this activity; the listener only stores the reference, so
	 * views need not exist yet.
	 */
	private View.OnClickListener clickListener = new TitleClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_title);

		findViewById(R.id.button_start).setOnClickListener(clickListener);
		findViewById(R.id.button_about).setOnClickListener(clickListener);
		findViewById(R.id.button_leaderboard).setOnClickListener(clickListener);
		findViewById(R.id.button_facebook).setOnClickListener(clickListener);

		if (PurchasePreferences.isPurchased())
		{
			findViewById(R.id.button_levels).setVisibility(View.GONE);
		}
		else
		{
			findViewById(R.id.button_levels).setOnClickListener(clickListener);
		}
	}
	
	/**
	 * Package-visible so TitleClickListener can call it.
	 */
	void showAbout()
	{
		LayoutInflater inflater = getLayoutInflater();
		View aboutContents = inflater.inflate(R.layout.about, null);
		
		// Set up the TextView
		TextView versionText = (TextView) aboutContents.findViewById(R.id.version_text);
		// Stays "?.?.?" if the package lookup throws NameNotFoundException.
		String version = "?.?.?";
		try {
	        PackageInfo pInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
	        version = pInfo.versionName;
	    } catch (PackageManager.NameNotFoundException e) {
	        Log.e("AboutDialog", "Package name not found!");
	    }
	    // Shows the app name and version separated by one space.
	    versionText.setText(getString(R.string.app_name) + " " + version);
	
		// Wrap our view with an AlertDialog.Builder and display the dialog
	    new AlertDialog.Builder(this)
		    .setView(aboutContents)
			.setPositiveButton("OK", null)
			.show();
	}
	
	void showLeaderboard()
	{
		// Each call builds a new dialog, which queries the top scores again.
		new LeaderboardDialog(this).show();
	}
}
