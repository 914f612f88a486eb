/*
 * Holds one sorted array for each word length from two to six, filled by a WordLoader thread that
 * load starts. isWord answers by binary search in the array that matches the word's length.
 */
package com.sytetor.letters.words;

import android.content.Context;

import java.util.Arrays;

/*
 * Word lookup, with one sorted list per word length.
 */
public class WordDictionary {

	public static double loadStartTime;
	static boolean loading = false;
	public static boolean loaded = false;
	
	static String[] twoLetterWords, threeLetterWords, fourLetterWords, fiveLetterWords, sixLetterWords;
	
	public static void load(Context context) {
		loadStartTime = System.currentTimeMillis();
		// Starts at most one loader while the lists are absent, though loadStartTime is reset on
		// every call.
		if (threeLetterWords == null && !loading) {
			loading = true;
			WordLoader loader = new WordLoader(context);
			loader.start();
		}
	}
	
	/**
	 * Lengths outside two to six return false. Within that range the matching array must already
	 * be loaded, since Arrays.binarySearch on a null array throws NullPointerException. Matching
	 * is exact and case-sensitive against the lines of the file.
	 */
	public static boolean isWord(String word) {
		boolean retVal = true;
		
		switch (word.length()) {
			
			case 2:
				if (Arrays.binarySearch(twoLetterWords, word) < 0) retVal = false;
				break;
				
			case 3:
				if (Arrays.binarySearch(threeLetterWords, word) < 0) retVal = false;
				break;
				
			case 4:
				if (Arrays.binarySearch(fourLetterWords, word) < 0) retVal = false;
				break;
				
			case 5:
				if (Arrays.binarySearch(fiveLetterWords, word) < 0) retVal = false;
				break;
				
			case 6:
				if (Arrays.binarySearch(sixLetterWords, word) < 0) retVal = false;
				break;
				
			default:
				retVal = false;
		}
		
		return retVal;
	}
}
