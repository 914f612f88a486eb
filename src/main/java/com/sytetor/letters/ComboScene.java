/*
 * Lays out a centered summary of one scoring move: up to five quoted words, their summed score as
 * "+N", and an "N COMBO!" title when there are two or more words. The constructor reads the camera
 * size once, builds three text objects with fixed initial strings, adds them to the scene and then
 * calls b(false). showCombo rewrites those strings, measures them, and stacks the title, the word
 * list and the total from top to bottom around the vertical middle. Around that layout it first
 * passes delayTimer to engine.b, and at the end it runs n() on delayTimer and passes it to
 * engine.a. ComboHandler is that object's callback.
 */
package com.sytetor.letters;

import android.graphics.Typeface;

import java.util.List;

import org.andengine.b.a.a.a;
import org.andengine.b.b.c.b;
import org.andengine.c.c_2;

import com.sytetor.letters.words.PlacedWord;

public class ComboScene extends a {
	private static final org.andengine.f.d.a accentColor = new org.andengine.f.d.a(0.745f, 0.8745f, 1.0f, 1.0f);
	private static final org.andengine.f.d.a shadowColor = new org.andengine.f.d.a(0.08627f, 0.09804f, 0.58824f, 1.0f);
	/**
	 * Package-visible, like delayTimer, because ComboHandler reaches both fields through the
	 * scene.
	 */
	final org.andengine.b.a_2 engine;
	/**
	 * Created with 2, false and a ComboHandler bound to this scene; every showCombo call reuses
	 * this one object.
	 */
	b delayTimer = new b(2, false, new ComboHandler(this));
	
	private final org.andengine.opengl.a.a_2 comboFont;
	private final org.andengine.c.g.b_2 comboText;
	private final org.andengine.opengl.a.a_2 countFont;
	private final org.andengine.c.g.b_2 listText;
	private final org.andengine.c.g.b_2 countText;
	
	/**
	 * Read once from camera.e() and camera.f() in the constructor; all later centering in
	 * showCombo uses these fixed values.
	 */
	private final float screenWidth;
	private final float screenHeight;
	public ComboScene(org.andengine.b.a_2 pEngine, org.andengine.b.a.a_2 camera, org.andengine.opengl.c.e pTextureManager, org.andengine.opengl.a.c pFontManager, org.andengine.opengl.d.e pVertexBufferObjectManager)
	{
		super();
		camera.a(this);
		engine = pEngine;
		b(camera); 
		
		screenHeight = camera.f();
		screenWidth = camera.e();
		
		// Set up text
        org.andengine.opengl.c.a.a.a_2 pTexture = new org.andengine.opengl.c.a.a.a_2(pTextureManager, 256, 256, org.andengine.opengl.c.f.f);
        pTextureManager.a(pTexture);
        org.andengine.opengl.c.a.a.a_2 pTexture2 = new org.andengine.opengl.c.a.a.a_2(pTextureManager, 256, 256, org.andengine.opengl.c.f.f);
        pTextureManager.a(pTexture2);
        pTextureManager.a(new org.andengine.opengl.c.a.a.a_2(pTextureManager, 256, 256, org.andengine.opengl.c.f.f));
        
        comboFont =
        		new org.andengine.opengl.a.g(pFontManager, pTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 75f, true, accentColor, 4f, shadowColor);
        		
        pFontManager.a(comboFont);
		comboText = new org.andengine.c.g.b_2(0, 0, comboFont, "234 COMBO!", pVertexBufferObjectManager);
		this.b((c_2) comboText);
		
		countFont = 
        		new org.andengine.opengl.a.g(pFontManager, pTexture2, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 40f, true,  accentColor, 2f, shadowColor);
        pFontManager.a(countFont);
        
		listText = new org.andengine.c.g.b_2(0, 0, countFont, "\"ABCDEFG\nHIJKLMN\nOPQRSTU\nVWXYZAA\n12345670\n+89 more", pVertexBufferObjectManager);
		listText.a(org.andengine.f.b_2.CENTER);
		this.b((c_2) listText);
		
		countText = new org.andengine.c.g.b_2(0, 0, countFont, "0123456789", pVertexBufferObjectManager);
		this.b((c_2) countText);
		
		// Hidden until a combo is shown
		b(false);
	}
	
	/**
	 * Every element of words is cast to PlacedWord, so the list must hold only PlacedWord items.
	 * An empty list gives an empty word list, a total of "+0" and no title.
	 */
	public void showCombo(final List words)
	{
		final int w = words.size();
		engine.b(delayTimer);
		
		// Update the word list, one word per line
		StringBuffer sb = new StringBuffer();
		int score = 0;
		int i=0;
		for (Object pw : words)
		{
			if (i > 0)
			{
				sb.append("\n");
			}
			sb.append("\"" + ((PlacedWord)pw).word + "\"");
			score += ((PlacedWord)pw).score;
			
			// Show at most five words
			if (++i >= 5)
			{
				// With 7 words, the fifth pass appends "+ 2 more" and the loop stops, so six lines
				// show. With exactly 5 words, no extra line is added.
				if (w > 5)
				{
					sb.append("\n+ " + (w - 5) + " more");
				}
				break;
			}
		}
		listText.a(sb.toString());
		// The heights are measured only after the new text is set, because the vertical layout
		// below depends on them.
		float listHeight = listText.a_();
		
		// Also update the count
		countText.a("+" + score);
		float countHeight = countText.a_();
		float countWidth = countText.i();
		// center it horizontally
		float countX = (screenWidth - countWidth) / 2f;
		
		// Figure out where everything goes vertically
		float yPos;
		// Example: a camera 300 high with a title 80 high, a list 120 high and a total 40 high
		// gives yPos = (300-80-120-40)/2 = 30. The title goes at 30, the list at 110 and the total
		// at 230.
		if (w > 1)
		{
			// We have a combo!
			comboText.a(w + " COMBO!");
			float height = comboText.a_();
			yPos = (screenHeight - height - listHeight - countHeight) / 2f;
			float centerx = (screenWidth - comboText.i()) / 2f;
			comboText.a_(centerx, yPos);
			yPos += height;
			comboText.b(true);
		}
		else
		{
			// There is no combo, no text to show
			comboText.b(false);
			// With one word or none, only the list and the total are stacked, so they center on
			// their combined height alone.
			yPos = (screenHeight - listHeight - countHeight) / 2f;
		}
		
		// Position ready, make it visible
		listText.a_((screenWidth - listText.i()) / 2f, yPos);
		countText.a_(countX, yPos + listHeight);
		b(true);
		
		// delayTimer is handed to engine.a only after all positions are set. The matching engine.b
		// calls sit at the top of this method and in ComboHandler.
		delayTimer.n();
		engine.a(delayTimer);
		
		
	}
}
