/*
 * ScoreHud asks this whether to apply a newly reached level; returning false keeps the current
 * multiplier.
 */
package com.sytetor.letters;

public interface LevelGate
{

	boolean shouldShowLevel(int newLevel);

}
