/*
 * Shows the top scores from UserScore.queryTopScores in a dialog, or only the no_scores view when
 * the cursor is null or empty. When rows exist, it retitles and resizes the header, attaches a
 * LeaderboardAdapter over the cursor and hides no_scores. Otherwise it hides the header and the
 * list, leaving no_scores as the only content.
 */
package com.sytetor.letters;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DecimalFormat;

public class LeaderboardDialog extends Dialog
{
	/**
	 * Shared with LeaderboardAdapter. The pattern pads to at least twelve digits with commas every
	 * three digits, so 1234567 shows as "000,001,234,567".
	 */
	static DecimalFormat scoreFormat = new DecimalFormat("000,000,000,000");
	
	public LeaderboardDialog(Context context)
	{
		super(context, R.style.dialog_trans);
		setContentView(R.layout.leaderboard_dialog);
		
		Cursor data = UserScore.queryTopScores(getContext());
		if (data != null && data.getCount() > 0)
		{
	        // The header uses the same child ids as a list row, so its score, level and words
	        // cells are overwritten here with titles at 18 dp.
	        View header = findViewById(R.id.leaderboard_header);
	        TextView scoreTitle = (TextView) header.findViewById(R.id.score_text);
	        TextView levelTitle = (TextView) header.findViewById(R.id.level_text);
	        TextView wordsTitle = (TextView) header.findViewById(R.id.words_text);
	        scoreTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
	        levelTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
	        wordsTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
	        scoreTitle.setText("SCORE");
	        levelTitle.setText("LEVEL");
	        wordsTitle.setText("WORDS");
			
			ListView topList = (ListView) findViewById(R.id.leaderboard_list);
			topList.setAdapter(new LeaderboardAdapter(getContext(), data));
			
			findViewById(R.id.no_scores).setVisibility(View.GONE);
		}
		else
		{
			// Empty or missing results: the header and list are hidden, and no_scores stays
			// visible.
			findViewById(R.id.leaderboard_header).setVisibility(View.GONE);
			findViewById(R.id.leaderboard_list).setVisibility(View.GONE);
		}
		// The list reads the cursor while it shows, so it is closed once the dialog is dismissed.
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// The cursor can be null when the query returned nothing, hence the check.
				if (data != null) data.close();
			}
		});
	}
}
