/*
 * Tracks a game's running score, word count, combo streak and level multiplier, and keeps text and
 * bar objects in this layer in step with them. scoreWords is the per-move entry point. It updates
 * the combo streak from wall-clock timing, adds the words to the count, refreshes progress and may
 * raise the multiplier through levelGate. It then multiplies each word's score in place and adds
 * it to the total. reset and restore set the state for a new or resumed game. Progress is stored
 * only as progressBar.i(), and getProgressPercent reads it back by dividing by pixelsPerPercent.
 */
package com.sytetor.letters;

import android.graphics.Typeface;

import java.text.DecimalFormat;
import java.util.List;

import org.andengine.b.a.a.a;
import org.andengine.c.c_2;

import com.sytetor.letters.words.PlacedWord;

public class ScoreHud extends a {
	private static final org.andengine.f.d.a progressBackColor = new org.andengine.f.d.a(0f, 0f, 0f, 1f);
	private static final org.andengine.f.d.a progressColor = new org.andengine.f.d.a(0f, 0.4f, 1f, 1f);
	private static DecimalFormat scoreFormat = new DecimalFormat("SCORE: 000,000,000,000");
	
	private long score;
	/**
	 * Also the number shown in the left dot; the right dot shows multiplier + 1.
	 */
	private int multiplier = 1;
	/**
	 * Total words scored this game; it drives both levelForWordCount and updateProgress.
	 */
	private int wordCount = 0;
	private int comboCount = 1;
	/**
	 * The highest comboCount reached; reset brings it back to 1.
	 */
	private int longestCascade = 1;
	/**
	 * Starting at 0 means the first scoreWords call sees a gap far over 1000 ms, so it starts the
	 * combo at 1.
	 */
	private long lastWordTime = 0;
	
	/**
	 * Added to the y of every object, so the whole layer can sit below other content.
	 */
	private final float topOffset;
	private final float width;
	
	private final org.andengine.opengl.a.a_2 scoreFont;
	private final org.andengine.c.g.b_2 scoreText;
	
	private final org.andengine.opengl.a.a_2 labelFont;
	private final org.andengine.c.g.b_2 labelText;
	
	private final org.andengine.opengl.a.a_2 multiplierFont;
	private final org.andengine.c.g.b_2 multiplierText;
	
	private final org.andengine.c.c.a_2 progressBar;
	/**
	 * (width - 70) / 100, the bar's span per percent; a width of 480 gives 4.1.
	 */
	private final float pixelsPerPercent;
	
	/**
	 * Dots are 24 high and the bar is 16 high, so starting the dots 4 above the bar centers both
	 * on progressY + 8.
	 */
	private final float rowY;
	private final org.andengine.opengl.a.a_2 levelFont;
	private final org.andengine.c.g.b_2 currentLevelText;
	private final org.andengine.c.g.b_2 nextLevelText;
	
	/**
	 * Consulted only in scoreWords, before a higher level is applied.
	 */
	private LevelGate levelGate;


	/**
	 * Percent through the current level, with the same thresholds as levelForWordCount: 25, 55, 90,
	 * 130, 175, then every 50. E.g. 70 words gives (70-55)/35 = 42.9%.
	 */
	public void updateProgress(long wordCount) {
		// The bands match levelForWordCount, so the bar drops to 0 exactly when the level changes;
		// for example, 25 words gives level 2 and 0%.
		if (wordCount < 25) {
			setProgressPercent(wordCount * 100f / 25f);
		} else if (wordCount < 55) {
			setProgressPercent((wordCount - 25) * 100f / 30f);
		} else if (wordCount < 90) {
			setProgressPercent((wordCount - 55) * 100f / 35f);
		} else if (wordCount < 130) {
			setProgressPercent((wordCount - 90) * 100f / 40f);
		} else if (wordCount < 175) {
			setProgressPercent((wordCount - 130) * 100f / 45f);
		} else {
			// Beyond 175 words, each band of 50 restarts at 0. For example, 240 words gives
			// ((240-175) % 50) * 100 / 50 = 30%.
			setProgressPercent(((wordCount-175) % 50) * 100f / 50f);
		}
	}

	/**
	 * levelGate is stored last; the earlier setMultiplier(1) call does not use it, so that order
	 * works.
	 */
	public ScoreHud(org.andengine.b.a.a_2 camera, float yOffset, org.andengine.opengl.c.e pTextureManager, org.andengine.opengl.a.c pFontManager, org.andengine.opengl.d.e pVertexBufferObjectManager, LevelGate levelGate)
	{
		super();
		
		b(camera);
		
		topOffset = yOffset;
		width = camera.e();
		
		// Set up text
        org.andengine.opengl.c.a.a.a_2 pTexture = new org.andengine.opengl.c.a.a.a_2(pTextureManager, 256, 256, org.andengine.opengl.c.f.f);
        pTextureManager.a(pTexture);
        org.andengine.opengl.c.a.a.a_2 pTexture2 = new org.andengine.opengl.c.a.a.a_2(pTextureManager, 256, 256, org.andengine.opengl.c.f.f);
        pTextureManager.a(pTexture2);
		org.andengine.opengl.c.a.a.a_2 pTextureM = new org.andengine.opengl.c.a.a.a_2(pTextureManager, 256, 256, org.andengine.opengl.c.f.f);
		pTextureManager.a(pTextureM);
        scoreFont = 
        		new org.andengine.opengl.a.a_2(pFontManager, pTexture, 
        				Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 28f, true, AppConfig.accentColor);
       
        pFontManager.a(scoreFont);
		// score is still 0 here, so the text starts as "SCORE: 000,000,000,000".
		scoreText = new org.andengine.c.g.b_2(135, 25 + topOffset, scoreFont, scoreFormat.format(score), pVertexBufferObjectManager);
		this.b((c_2) scoreText);
	
		labelFont = 
        		new org.andengine.opengl.a.a_2(pFontManager, pTexture2, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 21f, true, AppConfig.accentColor);
		pFontManager.a(labelFont);
		labelText = new org.andengine.c.g.b_2(92, 5 + topOffset, labelFont, "MULTIPLIER", pVertexBufferObjectManager);
		this.b((c_2) labelText);
		
		multiplierFont =
				new org.andengine.opengl.a.a_2(pFontManager, pTextureM, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 50f, true, AppConfig.accentColor);
		pFontManager.a(multiplierFont);
		multiplierText = new org.andengine.c.g.b_2(35, topOffset, multiplierFont, "x987", pVertexBufferObjectManager);
		this.b((c_2) multiplierText);
		
		// Create progress bar
		float progressY = topOffset + 56;
		// The back bar and progressBar share position and size: width - 70 wide with a 35 margin
		// on each side, and 16 high.
		final org.andengine.c.c.a_2 progressBack = new org.andengine.c.c.a_2(
				35, progressY,
				width - 70, 16, 
				pVertexBufferObjectManager);
		progressBack.a(progressBackColor);
		progressBar = new org.andengine.c.c.a_2(
				35, progressY,
				width - 70, 16, 
				pVertexBufferObjectManager);
		progressBar.a(progressColor);
		progressBar.b(0);
		this.b((c_2) progressBack);
		this.b((c_2) progressBar);
	
		// And dots for rows and level
		rowY = progressY - 4;
		org.andengine.c.c.a_2 leftDot = new org.andengine.c.c.a_2(11, rowY, 24, 24, pVertexBufferObjectManager);
		leftDot.a(AppConfig.accentColor);
		this.b((c_2) leftDot);
		
		// The left dot spans 11 to 35 and this one spans width-35 to width-11, so each dot sits
		// just outside an end of the bar.
		org.andengine.c.c.a_2 rightDot = new org.andengine.c.c.a_2(width - 35, rowY, 24, 24, pVertexBufferObjectManager);
		rightDot.a(AppConfig.accentColor);
		this.b((c_2) rightDot);
		
		// Text objects for the dots
		org.andengine.opengl.c.a.a.a_2 pTextureL = new org.andengine.opengl.c.a.a.a_2(pTextureManager, 128, 128, org.andengine.opengl.c.f.f);
		pTextureManager.a(pTextureL);
		levelFont = 
        		new org.andengine.opengl.a.a_2(pFontManager, pTextureL, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 21f, true, org.andengine.f.d.a.b_3);
       
        pFontManager.a(levelFont);
		currentLevelText = new org.andengine.c.g.b_2(0, 0, levelFont, "123", pVertexBufferObjectManager);
		this.b((c_2) currentLevelText);
		nextLevelText = new org.andengine.c.g.b_2(0, 0, levelFont, "456", pVertexBufferObjectManager);
		this.b((c_2) nextLevelText);
		
		// Must run after rowY is set, because it centers the level numbers on the dots.
		setMultiplier(1);
		
		pixelsPerPercent = (width - 70f) / 100f;
		
		this.levelGate = levelGate;
	}
	
	public void setProgressPercent(float progress)
	{
		// The value is scaled by pixelsPerPercent; 50% at width 480 gives 4.1 * 50 = 205.
		if (progress < 0) {
			progressBar.b(0);
		}
		progressBar.b(pixelsPerPercent * progress);
	}
	
	public void setMultiplier(int newMultiplier)
	{
		multiplier = newMultiplier;
		multiplierText.a("x" + multiplier);
		
		// Update current level & next levels
		currentLevelText.a(multiplier + "");
		// Centers the number in the 24-wide dot; text 12 wide lands at 11 + (24-12)/2 = 17.
		float currentX = 11 + (24f - currentLevelText.i()) / 2;
		float currentY = rowY + (24f - currentLevelText.a_()) / 2;
		currentLevelText.a_(currentX, currentY);
		nextLevelText.a((multiplier + 1) + "");
		float nextX = (width - 35) + (24f - nextLevelText.i()) / 2;
		float nextY = rowY + (24f - nextLevelText.a_()) / 2;
		nextLevelText.a_(nextX, nextY);
		
		// Multipliers above 9 move the value text left to x = 18, and nothing here moves it back.
		// That is why reset and restore put it at 35 before calling this.
		if (newMultiplier > 9) {
			multiplierText.a_(18, topOffset + 5);
		}
	}
	
	/**
	 * pMultiplier is applied as given, not recomputed from wordCount; progress is a percent,
	 * as returned by getProgressPercent.
	 */
	public void restore(int pLongestCascade, int pWordCount, int pMultiplier, long pScore, float progress) {
		longestCascade = pLongestCascade;
		wordCount = pWordCount;
		// This runs before setMultiplier so a restored multiplier above 9 still ends at x = 18.
		multiplierText.a_(35, topOffset + 5);
		setMultiplier(pMultiplier);
		score = pScore;
		scoreText.a(scoreFormat.format(score));
		setProgressPercent(progress);
	}
	
	public long getScore() {
		return score;
	}
	
	public int getWordCount() {
		return wordCount;
	}
	
	public String getScoreText() {
		return scoreFormat.format(score);
	}
	
	public int getLongestCascade() {
		return longestCascade;
	}
	
	public float getProgressPercent() {
		// The inverse of setProgressPercent, so restore(…, getProgressPercent()) brings back the
		// same bar.
		return progressBar.i() / pixelsPerPercent;
	}
	
	public void reset() {
		longestCascade = 1;
		wordCount = 0;
		// The position is reset before setMultiplier(1) for the same reason as in restore.
		multiplierText.a_(35, topOffset + 5);
		score = 0;
		scoreText.a(scoreFormat.format(score));
		setProgressPercent(0);
		setMultiplier(1);
	}
	
	/**
	 * words must hold PlacedWord items. Each item's score field is overwritten with its multiplied
	 * value, and the same list is returned.
	 */
	public List scoreWords(List words) {
		
		// Adjust combo count
		long now = System.currentTimeMillis();
		// A word 100 to 1000 ms after the previous one extends the combo; within 100 ms nothing
		// changes; at 1000 ms or later it restarts at 1. longestCascade records the longest combo.
		if (now < lastWordTime + 1000) {
			if (now > lastWordTime + 100) {
				comboCount++;
				if (comboCount > longestCascade) {
					longestCascade = comboCount;
				}
			}
		} else {
			comboCount = 1;
		}
		// This is updated on every call, even one within 100 ms, so each call moves the 1000 ms
		// window forward.
		lastWordTime = now;
		
		wordCount += words.size();
		updateProgress(wordCount);
		int newLevel = levelForWordCount(wordCount);

		// The level only rises, and it can skip levels: at 20 words, adding 40 reaches 60 and
		// jumps from 1 to 3. If the gate refuses, later calls ask again, because wordCount stays
		// past the threshold.
		if (newLevel > multiplier && levelGate.shouldShowLevel(newLevel)) {
			setMultiplier(newLevel);
		}
		
		// Add points
		for (Object pw : words) {
			((PlacedWord)pw).score *= multiplier * 5;
			
			// Each word's score has just been multiplied by multiplier * 5, using any level raised
			// above. A 3-point word at multiplier 2 adds 30, and the returned list holds 30.
			score += ((PlacedWord)pw).score;
		}
		scoreText.a(scoreFormat.format(score));

		return words;
	}
	
	/**
	 * Examples: 24 words gives 1, 25 gives 2, 175 gives 6, 224 gives 6 and 225 gives 7.
	 */
	public static int levelForWordCount(long wordCount)
	{
		if (wordCount < 25) {
			return 1;
		} else if (wordCount < 55) {
			return 2;
		} else if (wordCount < 90) {
			return 3;
		} else if (wordCount < 130) {
			return 4;
		} else if (wordCount < 175) {
			return 5;
		} else {
			// next 50 words is another level
			return 6 + (int) ((wordCount - 175) / 50);
		}
	}
}
