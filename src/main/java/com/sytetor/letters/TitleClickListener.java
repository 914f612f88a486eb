/*
 * Handles clicks from the title screen's buttons by view id. The start and levels buttons launch
 * GameActivity and BillingActivity. The leaderboard and about buttons call back into
 * TitleActivity. The remaining button opens a fixed web address through an ACTION_VIEW intent. Ids
 * not listed in the switch are ignored.
 */
package com.sytetor.letters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sytetor.billing.BillingActivity;

class TitleClickListener implements View.OnClickListener
{
	final TitleActivity activity;

	TitleClickListener(final TitleActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.button_start:
			activity.startActivity(new Intent(activity.getApplicationContext(), GameActivity.class));
			break;
		case R.id.button_leaderboard:
			activity.showLeaderboard();
			break;
		case R.id.button_about:
			activity.showAbout();
			break;
		case R.id.button_facebook:
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/pages/Example-Page/100000000000000")));
			break;
		case R.id.button_levels:
			activity.startActivity(new Intent(activity.getApplicationContext(), BillingActivity.class));
			break;			
		}
		
	}
	
}
