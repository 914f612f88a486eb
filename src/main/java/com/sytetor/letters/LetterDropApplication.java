/*
 * Initializes PurchasePreferences with the application context when the process starts, before any
 * activity such as TitleActivity reads it.
 */
package com.sytetor.letters;

import android.app.Application;

import com.sytetor.billing.PurchasePreferences;

public class LetterDropApplication extends Application
{
	@Override 
	public void onCreate()
	{
		PurchasePreferences.init(this.getApplicationContext());
	}
}
