/*
 * Background thread that fills WordDictionary's five word arrays from the raw words resource. The
 * file starts with five count lines, for two- to six-letter words in that order, followed by that
 * many words for each length, one per line. Each array is sorted after it is read, so
 * WordDictionary's binary search works whatever order the file uses. loaded is set only on
 * success, while loading is cleared either way.
 */
package com.sytetor.letters.words;

import android.content.Context;

import com.sytetor.letters.R;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

class WordLoader extends Thread {

	private final Context context;
	
	WordLoader(Context context) {
		this.context = context;
	}
	
	@Override
	public void run() {
		// Open the file containing all words
		InputStream fstream = null;
		DataInputStream in = null;
		InputStreamReader inr = null;
		BufferedReader br = null;
		
		try {
			fstream = context.getResources().openRawResource(R.raw.words);
			in = new DataInputStream(fstream);
			inr = new InputStreamReader(in);
			br = new BufferedReader(inr);
			
			// get the numbers of words in each list
			WordDictionary.twoLetterWords = new String[Integer.parseInt(br.readLine())];
			WordDictionary.threeLetterWords = new String[Integer.parseInt(br.readLine())];
			WordDictionary.fourLetterWords = new String[Integer.parseInt(br.readLine())];
			WordDictionary.fiveLetterWords = new String[Integer.parseInt(br.readLine())];
			WordDictionary.sixLetterWords = new String[Integer.parseInt(br.readLine())];
			
			// read and store two letter words
			for (int i = 0; i < WordDictionary.twoLetterWords.length; i++) {
				WordDictionary.twoLetterWords[i] = br.readLine();
			}
			// If the file ends early, readLine leaves null in the remaining slots. With more than
			// one entry this sort then throws NullPointerException, which the catch absorbs, and
			// loaded stays false.
			Arrays.sort(WordDictionary.twoLetterWords);
			
			// read and store three letter words
			for (int i = 0; i < WordDictionary.threeLetterWords.length; i++) {
				WordDictionary.threeLetterWords[i] = br.readLine();
			}
			Arrays.sort(WordDictionary.threeLetterWords);
			
			// read and store four letter words
			for (int i = 0; i < WordDictionary.fourLetterWords.length; i++) {
				WordDictionary.fourLetterWords[i] = br.readLine();
			}
			Arrays.sort(WordDictionary.fourLetterWords);

			// read and store five letter words
			for (int i = 0; i < WordDictionary.fiveLetterWords.length; i++) {
				WordDictionary.fiveLetterWords[i] = br.readLine();
			}
			Arrays.sort(WordDictionary.fiveLetterWords);
			
			// read and store six letter words
			for (int i = 0; i < WordDictionary.sixLetterWords.length; i++) {
				WordDictionary.sixLetterWords[i] = br.readLine();
			}
			Arrays.sort(WordDictionary.sixLetterWords);
			
			// Set only after all five arrays are read and sorted, so true means every list is
			// complete.
			WordDictionary.loaded = true;
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Cleared on failure as well as success, so the loading flag does not stay set after a
			// failed read.
			WordDictionary.loading = false;
			if (fstream != null) {
				try {
					fstream.close();
				} catch (Exception e) {}
			}
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {}
			}
			if (inr != null) {
				try {
					inr.close();
				} catch (Exception e) {}
			}
			if (br != null) {
				try {
					br.close();
				} catch (Exception e) {}
			}
		}
	}
	
}
