/*
 * randomLetter sums the 26 weights, draws a number below that sum, and walks from A, subtracting
 * each letter's weight until what is left falls below the current weight.
 */
package com.sytetor.letters.words;

import java.util.Random;

/**
 * Draws block letters at random, weighted by how often each letter occurs in English words, so
 * that words can form on the board.
 */
public class LetterPool {

	// relative frequencies of A to Z, in tenths of a percent
	private static final int[] letterWeights = new int[]{
		82, 15, 28, 43, 127, 22, 20, 61, 70, 2, 8, 40, 24, 67, 75, 19, 1, 60, 63, 91, 28, 10, 24, 2, 20, 1
	};

	private static final Random random = new Random();

	public static char randomLetter() {
		int total = 0;
		for (int weight : letterWeights) total += weight;
		int pick = random.nextInt(total);
		char letter = 'A';
		// With 82 and 15 as the first two weights, a draw of 90 passes A, leaves 8, and stops at
		// B; any draw below the total stops by Z.
		while (pick >= letterWeights[letter - 'A']) {
			pick -= letterWeights[letter - 'A'];
			letter++;
		}
		return letter;
	}
}
