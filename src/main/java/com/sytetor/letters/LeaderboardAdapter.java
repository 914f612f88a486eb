/*
 * Fills leaderboard_entry rows from a cursor, showing each row's score, word count and highest
 * level. newView inflates a row, looks up its three TextViews once and stores them in a
 * ScoreViewHolder set as the view's tag. bindView, which CursorAdapter calls for both new and
 * recycled rows, reads that tag and fills the texts from the current cursor row. It therefore
 * depends on newView having set the tag.
 */
package com.sytetor.letters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class LeaderboardAdapter extends CursorAdapter
{
	private final Context context;
    private final LayoutInflater inflater;

	public LeaderboardAdapter(Context context, Cursor c) {
		// A flags value of 0 turns on neither auto-requery nor a content observer, so the rows
		// change only if a new cursor is supplied.
		super(context, c, 0);
	    this.context = context;
	    inflater = LayoutInflater.from(this.context);
	}

	@Override
	public void bindView(View convertView, Context context, Cursor currentItem)
	{
		ScoreViewHolder holder = (ScoreViewHolder) convertView.getTag();
		
		// The column names come from LeaderboardDatabase, so the query behind the cursor must
		// select all three columns.
		long userScore = currentItem.getLong(currentItem.getColumnIndex(LeaderboardDatabase.SCORE_COLUMN));
		int wordCount = currentItem.getInt(currentItem.getColumnIndex(LeaderboardDatabase.WORD_COUNT_COLUMN));
		int maxLevel = currentItem.getInt(currentItem.getColumnIndex(LeaderboardDatabase.MAX_LEVEL_COLUMN));

		// Uses the pattern shared with LeaderboardDialog, so a score of 1234 shows as
		// "000,000,001,234".
		holder.scoreText.setText(LeaderboardDialog.scoreFormat.format(userScore));
		holder.wordsText.setText("" + wordCount);
		holder.levelText.setText("" + maxLevel);
	}
	
	@Override
	public View newView(Context context, Cursor currentItem, ViewGroup parent)
	{
		View convertView = inflater.inflate(R.layout.leaderboard_entry, null);
		// Creates a ViewHolder and stores references to the three child views.
        ScoreViewHolder holder = new ScoreViewHolder();
        holder.levelText = (TextView) convertView.findViewById(R.id.level_text);
        holder.scoreText = (TextView) convertView.findViewById(R.id.score_text);
        holder.wordsText = (TextView) convertView.findViewById(R.id.words_text);
        
        convertView.setTag(holder);
        
		return convertView;
	}


	@Override
	public long getItemId(int index)
	{
		// Ids are list positions, not database row ids.
		return index;
	}
}
