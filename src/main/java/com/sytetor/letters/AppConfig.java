/*
 * Two shared constants: the StoreType in use and the accent value that ScoreHud reuses.
 */
package com.sytetor.letters;

import org.andengine.f.d.a;

public class AppConfig
{
	public static final StoreType store = StoreType.PLAY_STORE;

	public static final a accentColor = new a(1.0f, 0.8156f, 0.1451f);
}
