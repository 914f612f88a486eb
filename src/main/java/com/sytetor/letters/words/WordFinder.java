package com.sytetor.letters.words;

import com.sytetor.letters.blocks.Block;

import java.util.ArrayList;

/**
 * Scans a grid of blocks for dictionary words of 3 or more letters. The first grid index is
 * scanned from 1, so index 0 is never read.
 */
public class WordFinder {

	// scoring
	private static final int[] letterPoints = new int[]{
		1, 3, 3, 2, 1, 4, 2, 4, 1, 8, 5, 1, 3, 1, 1, 3, 10, 1, 1, 1, 1, 4, 4, 8, 4, 10
	};
	
	// wildcard position
	private static final int[] wildcardPosition = new int[2];
	
	// caching values for wildcards
	private static final int[] letterTotals = new int[26];
	
	/**
	 * Uses shared static scratch arrays, so calls must not overlap. It also overwrites the
	 * wildcard block's letter and needs the dictionary loaded.
	 */
	public static ArrayList findWords(Block[][] grid) {
		String word;
		int i, j, len;
		ArrayList foundWords;
		StringBuilder tempWord = new StringBuilder();
		
		// look for wildcard
		wildcardPosition[0] = wildcardPosition[1] = -1;
		// The first wildcard block found wins, scanning from the highest second index down.
		OuterLoop:
		for (i = grid[0].length - 1; i >= 0; i--) {
			
			for (j = 1; j < grid.length; j++) {
				// look for a wildcard
				if (grid[j][i] != null && grid[j][i].isWildcard) {
					wildcardPosition[0] = j;
					wildcardPosition[1] = i;
					break OuterLoop;
				}
			}
		}
		
		
		// place to store all words found on the board
		foundWords = new ArrayList();
		
		// look for words across
		for (i = grid[0].length - 1; i >= 0; i--) {
			
			// The wildcard's row and column are left to the wildcard passes below, where its
			// letter is known.
			if (i == wildcardPosition[1]) continue;
			
			for (j = 1; j < grid.length; j++) {
				
				tempWord.setLength(0);
				
				// get word
				for (len = j; len < grid.length; len++) {
					// get the next block in this word
					Block mBlock = grid[len][i];
					// is there a block at this spot? has it finished dropping?
					if (mBlock == null || !mBlock.hasDropped) break;
					
					tempWord.append(mBlock.letter);
					
					// long enough for a word?
					if (tempWord.length() >= 3) {
						word = tempWord.toString();
						
						if (WordDictionary.isWord(word)) {
							// word is good, keep it
							foundWords.add(new PlacedWord(word, j, i, scoreWord(word.toCharArray()), Direction.ACROSS));
							
						}
					}
				}
			}
		}
		
		// look for words down
		for (j = 1; j < grid.length; j++) {
			if (j == wildcardPosition[0]) continue;
			for (i = grid[0].length - 1; i >= 0; i--) {
				
				tempWord.setLength(0);
				
				// get word
				for (len = i; len < grid[0].length; len++) {
					// get the next block in this word
					Block mBlock = grid[j][len];
					// is there a block at this spot? has it finished dropping?
					if (mBlock == null || !mBlock.hasDropped) break;
					
					tempWord.append(mBlock.letter);
					
					// long enough for a word?
					if (tempWord.length() >= 3) {
						word = tempWord.toString();
						
						if (WordDictionary.isWord(word)) {
							// word is good, keep it
							foundWords.add(new PlacedWord(word, j, i, scoreWord(word.toCharArray()), Direction.DOWN));
							
						}
					}
				}
			}
		}
		
		// with a wildcard present, need to see all words results for each possible letter in that position
		// all letters require iterating through all columns and rows in the complete word check
		if (wildcardPosition[0] >= 0) {
			// loop through all possible letters
			for (i = 0; i < 26; i++) {
				// 65 is 'A', so the wildcard tries each letter from A to Z.
				grid[wildcardPosition[0]][wildcardPosition[1]].letter = (char)(i+65);
				
				// check down the wildcard's column and add to running total for this letter
				for (len = grid[0].length - 1; len >= 0; len--) {
					// get the word
					tempWord.setLength(0);
					for (j = len; j < grid[0].length; j++) {
						// get the next block in this word
						Block mBlock = grid[wildcardPosition[0]][j];
						// is there a block at this spot? has it finished dropping?
						if (mBlock == null || !mBlock.hasDropped) break;
						
						tempWord.append(mBlock.letter);
						
						// long enough for a word?
						if (tempWord.length() >= 3) {
							word = tempWord.toString();
							
							if (WordDictionary.isWord(word)) {
								// The offset is the wildcard's index within the word, so its
								// letter earns nothing. A negative offset or one past the end
								// excludes no letter.
								letterTotals[i] += scoreWordExcluding(word.toCharArray(), wildcardPosition[1] - len);
								
							}
						}
					}
				}
				
				// check across the wildcard's row and add to running total for this letter
				for (j = 1; j < grid.length; j++) {
					
					// get the word
					tempWord.setLength(0);
					for (len = j; len < grid.length; len++) {
						// get the next block in this word
						Block mBlock = grid[len][wildcardPosition[1]];
						// is there a block at this spot? has it finished dropping?
						if (mBlock == null || !mBlock.hasDropped) break;
						
						tempWord.append(mBlock.letter);
						
						// long enough for a word?
						if (tempWord.length() >= 3) {
							word = tempWord.toString();
							
							if (WordDictionary.isWord(word)) {
								// Same offset rule as the pass above, measured along the other
								// axis.
								letterTotals[i] += scoreWordExcluding(word.toCharArray(), wildcardPosition[0] - j);
								
							}
						}
					}
				}
			}
			
			// find the letter with the highest total
			int topScore = 0, topLetter = -1;
			// After the trial loop the wildcard holds 'Z', the last letter tried, and it keeps 'Z'
			// when no letter scores.
			for (i = 0; i < 26; i++) {
				// Strict comparison, so on a tie the letter earlier in A to Z wins.
				if (letterTotals[i] > topScore) {
					topScore = letterTotals[i];
					topLetter = i;
				}
				
				// reset all the totals while we're here
				letterTotals[i] = 0;
			}
			
			// set the wildcard letter to the top performing letter, or leave alone if it's the 0 score case
			if (topScore > 0) {
				grid[wildcardPosition[0]][wildcardPosition[1]].letter = (char)(65 + topLetter);
				
				// rerun all the word checks, but this time add the results to foundWords
				
				// check down the wildcard's column
				for (len = grid[0].length - 1; len >= 0; len--) {
					// get the word
					tempWord.setLength(0);
					for (j = len; j < grid[0].length; j++) {
						// get the next block in this word
						Block mBlock = grid[wildcardPosition[0]][j];
						// is there a block at this spot? has it finished dropping?
						if (mBlock == null || !mBlock.hasDropped) break;
						
						tempWord.append(mBlock.letter);
						
						// long enough for a word?
						if (tempWord.length() >= 3) {
							word = tempWord.toString();
							
							if (WordDictionary.isWord(word)) {
								// word is good, keep it
								foundWords.add(new PlacedWord(word, wildcardPosition[0], len, scoreWordExcluding(word.toCharArray(), wildcardPosition[1] - len), Direction.DOWN));
								
							}
						}
					}
				}
				
				// check across the wildcard's row
				for (j = 1; j < grid.length; j++) {
					
					// get the word
					tempWord.setLength(0);
					for (len = j; len < grid.length; len++) {
						// get the next block in this word
						Block mBlock = grid[len][wildcardPosition[1]];
						// is there a block at this spot? has it finished dropping?
						if (mBlock == null || !mBlock.hasDropped) break;
						
						tempWord.append(mBlock.letter);
						
						// long enough for a word?
						if (tempWord.length() >= 3) {
							word = tempWord.toString();
							
							if (WordDictionary.isWord(word)) {
								// word is good, keep it
								foundWords.add(new PlacedWord(word, j, wildcardPosition[1], scoreWordExcluding(word.toCharArray(), wildcardPosition[0] - j), Direction.ACROSS));
								
							}
						}
					}
				}
			}
		}
		
		
		return foundWords;
	}
	
	private static int scoreWord(char[] word) {
		int retVal = 0;
		for (char c : word) {
			// The index is the letter minus 'A', so only uppercase A to Z can be scored. For
			// example 'Q' is index 16, worth 10.
			retVal += letterPoints[c - 65];
		}
		
		// for words longer than 3 letters, add 5 points to the total for each extra letter
		if (word.length > 3) {
			// Example: CATS scores 3+1+1+1 = 6, plus 5 for its fourth letter, for 11.
			retVal += (word.length - 3) * 5;
		}
		
		return retVal;
	}
	
	/*
	 * Returns the score of the word, excluding the letter of the word at position exclude
	 */
	private static int scoreWordExcluding(char[] word, int exclude) {
		int retVal = 0;
		
		int i = 0;
		for (char c : word) {
			
			// don't count the letter at position "exclude"
			if (i != exclude) {
				retVal += letterPoints[c - 65];
			}
			
			i++;
		}
		
		// for words longer than 3 letters, add 5 points to the total for each extra letter
		if (word.length > 3) {
			retVal += (word.length - 3) * 5;
		}
		
		return retVal;
	}
}
