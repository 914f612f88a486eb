/*
 * Implements LevelGate for GameActivity. For levels up to 10 it swaps the background, updates the
 * status panel, stores the level, derives the conveyor timing and velocity from it, and calls
 * TutorialManager.showTip. Above 10 it calls onGameComplete and returns false.
 */
package com.sytetor.letters;

/**
 * Applies the level-specific settings when a level is selected, and ends the game
 * once the last level has been passed.
 */
class LevelChangeListener implements LevelGate {
	final GameActivity activity;

	LevelChangeListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldShowLevel(int whichLevel) {
		// Levels run 1 to 10. Any higher number ends the game instead of showing a level.
		if (whichLevel > 10) { // past the last level
			activity.onGameComplete();
			return false; // end the game
		} else {
			// update background
			activity.loadBackground(whichLevel);

			// update level status panel
			activity.statusPanel.showLevel(whichLevel);
			activity.level = whichLevel;
			// reset velocity
			int duration = (int) (25.0 - (whichLevel - 1) * 25 * 0.07);
			// duration takes 1.75 per level off 25 before truncation: level 2 gives 23.25, so 23,
			// and velocity becomes -2 times 25/23, about -2.17.
			activity.conveyor.a(duration);
			// Float division: level 1 gives -2.0 and level 10 gives about -5.56.
			activity.velocity = 25.0F / duration * -2.0F;
			TutorialManager.showTip(12, 0);
			return true;
		}
	}
}
