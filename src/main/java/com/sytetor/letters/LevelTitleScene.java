/*
 * Shows a single "Level N" line, centered horizontally and placed so its bottom meets the camera's
 * full height. The constructor builds the text with a fixed initial string, adds it to the scene
 * and calls b(false). showLevel rewrites the text and repositions it, calls b(true), then runs n()
 * on delayTimer and passes it to engine.a. LevelTitleHandler is that object's callback.
 */
package com.sytetor.letters;

import android.graphics.Typeface;

import org.andengine.b.a.a.a;
import org.andengine.b.b.c.b;
import org.andengine.c.c_2;

public class LevelTitleScene extends a {
	private static final org.andengine.f.d.a accentColor = new org.andengine.f.d.a(1.0f, 0.745f, 0.745f, 1.0f);
	private static final org.andengine.f.d.a shadowColor = new org.andengine.f.d.a(0.5f, 0.086275f, 0.086275f, 1.0f);
	final org.andengine.b.a_2 engine;
	/**
	 * Built with 3 where ComboScene uses 2. It is package-visible so LevelTitleHandler can reach
	 * it.
	 */
	b delayTimer = new b(3, false, new LevelTitleHandler(this));
	
	private final org.andengine.opengl.a.a_2 titleFont;
	private final org.andengine.c.g.b_2 titleText;
	
	private final float screenWidth;
	private final float screenHeight;
	public LevelTitleScene(org.andengine.b.a_2 pEngine, org.andengine.b.a.a_2 camera, org.andengine.opengl.c.e pTextureManager, org.andengine.opengl.a.c pFontManager, org.andengine.opengl.d.e pVertexBufferObjectManager)
	{
		super();
		camera.a(this);
		engine = pEngine;
		b(camera);
		screenWidth = camera.e();
		screenHeight = camera.f();
		
		// Set up text
        org.andengine.opengl.c.a.a.a_2 pTexture = new org.andengine.opengl.c.a.a.a_2(pTextureManager, 256, 256, org.andengine.opengl.c.f.f);
        pTextureManager.a(pTexture);
        titleFont =
        		new org.andengine.opengl.a.g(pFontManager, pTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 75f, true, accentColor, 4f, shadowColor);
        		
        pFontManager.a(titleFont);
		titleText = new org.andengine.c.g.b_2(0, 0, titleFont, "Level 12", new org.andengine.c.g.c(org.andengine.f.b_2.CENTER), pVertexBufferObjectManager);
		this.b((c_2) titleText);
		
		// Hidden until a level is shown
		b(false);
	}
	
	/**
	 * Example: with a camera 480 wide and 800 high and text 200 by 80, the text lands at x =
	 * (480-200)/2 = 140 and y = 800-80 = 720.
	 */
	public void showLevel(int level)
	{
		titleText.a("Level " + level);
		titleText.b(true);
		// Center it horizontally
		float w = titleText.i();
		float h = titleText.a_();
		titleText.a_((screenWidth - w) / 2f, screenHeight - h);
		b(true);
		delayTimer.n();
		engine.a(delayTimer);
	}
}
