/*
 * Plain record of one word found on the grid: its text, its start column and row, its score and
 * its direction.
 */
package com.sytetor.letters.words;

public class PlacedWord {

	public String word;
	public int column, row, score;
	public Direction direction;
	
	public PlacedWord() {}
	
	public PlacedWord(String word, int column, int row, int score, Direction direction) {
		this.word = word;
		this.column = column;
		this.row = row;
		this.score = score;
		this.direction = direction;
	}
	
	@Override
	public String toString() {
		// For example, "CAT at 2,5 in the ACROSS direction".
		return word + " at " + column + "," + row + " in the " + direction + " direction";
	}
}
