/*
 * The orientation a placed word runs in on the grid, recorded in each PlacedWord.
 */
package com.sytetor.letters.words;

public enum Direction {
	ACROSS,
	DOWN,
	DIAG_DOWN,
	DIAG_UP
}
