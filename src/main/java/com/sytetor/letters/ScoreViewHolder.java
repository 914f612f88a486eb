/*
 * Holds a leaderboard row's three TextViews; LeaderboardAdapter.newView fills it and sets it as
 * the row view's tag.
 */
package com.sytetor.letters;

import android.widget.TextView;

class ScoreViewHolder
{
	TextView scoreText;
	TextView wordsText;
	TextView levelText;
}
